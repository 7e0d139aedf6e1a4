/*
 * Builds a dropdown-item ArrayAdapter over the list, where each row shows the element's toString.
 */
package com.talbelia.center.ui.adapter

import android.content.Context
import android.widget.ArrayAdapter

class SpinnerAdapter<T>(context: Context, itens: ArrayList<T>) {
    val adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, itens)
}
