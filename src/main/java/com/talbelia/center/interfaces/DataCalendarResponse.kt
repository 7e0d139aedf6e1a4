/*
 * Functional interface, so callers can pass a lambda that takes the date string.
 */
package com.talbelia.center.interfaces

fun interface DataCalendarResponse {
    fun clickOk(data: String)
}
