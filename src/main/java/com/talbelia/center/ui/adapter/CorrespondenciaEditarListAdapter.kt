/*
 * Removes the nulls from the items and wraps the rest in SpinnerAdapter's dropdown adapter.
 */
package com.talbelia.center.ui.adapter

import android.content.Context

class CorrespondenciaEditarListAdapter(context: Context, itens: List<*>) {
    val adapter = SpinnerAdapter(context, ArrayList<Any>(itens.filterNotNull())).adapter
}
