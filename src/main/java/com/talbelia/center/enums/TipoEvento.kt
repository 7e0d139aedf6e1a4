/*
 * Two kinds, PANICO and INCENDIO; name gives exactly these upper-case strings.
 */
package com.talbelia.center.enums

enum class TipoEvento { PANICO, INCENDIO }
