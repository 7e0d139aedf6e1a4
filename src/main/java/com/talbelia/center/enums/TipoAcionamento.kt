/*
 * Two kinds, KEY and QRCODE; valueOf accepts only these exact upper-case names.
 */
package com.talbelia.center.enums

enum class TipoAcionamento { KEY, QRCODE }
