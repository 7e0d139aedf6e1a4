package com.talbelia.center.extension

import java.text.SimpleDateFormat
import java.util.Locale

fun formatter(): SimpleDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
