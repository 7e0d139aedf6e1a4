package com.talbelia.center.model

// Pending terms come in the same shape, with idLgpdTermo and no id or data yet.
class LGPDAceite {
    var id: Int? = null
    var idLgpdTermo: Int? = null
    var data: String? = null
    var dataVigenciaPolicitaPrivacidade: String? = null
    var dataVigenciaTermosUso: String? = null
    var linkPoliticaPrivacidade: String? = null
    var linkTermosUso: String? = null
}
