package com.talbelia.center.model

import java.util.Locale

class TipoDocumentoAdmin {
    companion object {
        @JvmStatic
        fun isPtBr(): Boolean = Locale.getDefault().let { it.language == "pt" && it.country == "BR" }

        @JvmStatic
        fun descLGPD(): String = if (isPtBr()) "LGPD" else "GDPR"
    }
}
