package com.talbelia.center.ui.activity.camera

import com.talbelia.center.helper.Constantes

/** Who asked for the face photo, and the key it is kept under until that flow ends. */
enum class ModuloFacial(val chave: String) {
    MORADOR(Constantes.SP_FOTO_FACIAL),
    PRE_CADASTRO(Constantes.SP_FOTO_FACIAL),
    PRE_CADASTRO_MORADOR(Constantes.SP_FOTO_FACIAL_MORADOR)
}
