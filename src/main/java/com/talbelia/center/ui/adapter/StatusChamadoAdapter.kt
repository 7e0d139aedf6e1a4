/*
 * Builds the same dropdown ArrayAdapter as SpinnerAdapter, but over a StatusChamado array, with
 * each status shown by its toString.
 */
package com.talbelia.center.ui.adapter

import android.content.Context
import android.widget.ArrayAdapter
import com.talbelia.center.enums.StatusChamado

class StatusChamadoAdapter(context: Context, status: Array<StatusChamado>) {
    val adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, status)
}
