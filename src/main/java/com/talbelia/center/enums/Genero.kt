/*
 * Two values, FEMEA then MACHO, so their ordinals are 0 and 1.
 */
package com.talbelia.center.enums

enum class Genero { FEMEA, MACHO }
