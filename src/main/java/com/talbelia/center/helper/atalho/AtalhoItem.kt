package com.talbelia.center.helper.atalho

import android.graphics.drawable.Drawable

/** A shortcut card: idAtalho (Constantes.ATALHO_*, 1 cameras, 2 doors) picks the screen it opens. */
data class AtalhoItem(val idAtalho: Int, val nome: String, val icone: Drawable?)
