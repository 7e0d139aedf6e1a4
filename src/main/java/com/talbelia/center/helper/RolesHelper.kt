package com.talbelia.center.helper

import com.talbelia.center.auth.Permission

object RolesHelper {

    // 123 is the "meus dados" module (housemates, vehicles, pets).
    fun permissaoCriarMeusDados(): Boolean = Permission.hasPermission("123_C")
}
