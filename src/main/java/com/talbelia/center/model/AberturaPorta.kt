package com.talbelia.center.model

import com.talbelia.center.enums.TipoAcionamento

// A door is named by its id, or by the text of its QR code.
class AberturaPorta(
    var idPorta: Int? = null,
    var qrCode: String? = null,
    var tipoAcionamento: TipoAcionamento? = null,
    var latitude: Double? = null,
    var longitude: Double? = null
)
