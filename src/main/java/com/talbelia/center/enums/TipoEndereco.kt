/*
 * Three kinds, RESIDENCIAL, COMERCIAL and ENTREGA, with ordinals 0, 1 and 2.
 */
package com.talbelia.center.enums

enum class TipoEndereco { RESIDENCIAL, COMERCIAL, ENTREGA }
