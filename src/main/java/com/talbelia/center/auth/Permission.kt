package com.talbelia.center.auth

import com.talbelia.center.model.Conta

object Permission {

    // Codes are <module>_<C|R|U|D>, e.g. 120_R; they come with the selected account's roles.
    fun hasPermission(codigo: String): Boolean = Conta.getContaSelecionada()?.roles?.contains(codigo) == true
}
