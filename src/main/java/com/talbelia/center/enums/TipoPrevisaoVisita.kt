/*
 * Two kinds, VISITANTE and PRESTADOR; valueOf accepts only these exact names.
 */
package com.talbelia.center.enums

enum class TipoPrevisaoVisita { VISITANTE, PRESTADOR }
