package com.talbelia.center.model

import android.content.Context

/** What the account lets residents do with their own data; read when asked, as it is built before the screen. */
class MoradorValidacoes(private val context: Context) {

    fun verificaEditarMeusDados(): Boolean = Configuracoes.get(context)?.moradorEditaMeusDados == true

    fun isCrudMorador(modulo: String): Boolean = Configuracoes.get(context)?.crudMorador?.contains(modulo) == true
}
