package com.talbelia.center.model

import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment

/** A drawer entry: its fixed id, name, icon and the screen it opens. */
data class MenuSCond(val id: Int, val nome: String, val icone: Drawable?, val fragment: Fragment)
