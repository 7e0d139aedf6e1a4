/*
 * String and Float extensions for e-mail checks, digit-only documents and distances.
 */
package com.talbelia.center.extension

import com.talbelia.center.helper.Utils

fun String.isNotEmailValido(): Boolean = Utils.isEmailInvalido(this)

fun String.limparCaracteresCpfCnpj(): String = filter { it.isDigit() }

// Location.distanceTo already measures in metres.
fun Float.distanceInMeter(): Float = this
