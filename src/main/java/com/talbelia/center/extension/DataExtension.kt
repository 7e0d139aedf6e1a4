package com.talbelia.center.extension

import java.text.SimpleDateFormat
import java.util.Locale

fun formatter(): SimpleDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

// The server sends dates as yyyy-MM-dd, optionally followed by the time.
fun String.convertDateStringToStringDateFormated(): String =
    formatter().format(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(take(10))!!)
