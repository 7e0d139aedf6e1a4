/*
 * Five grades, MINI through GIGANTE, declared in that order with ordinals 0 to 4.
 */
package com.talbelia.center.enums

enum class Porte { MINI, PEQUENO, MEDIO, GRANDE, GIGANTE }
