/*
 * Three kinds, CHAMADO, RECADO and DOCUMENTO, with ordinals 0, 1 and 2.
 */
package com.talbelia.center.enums

enum class TipoAnexo { CHAMADO, RECADO, DOCUMENTO }
