/*
 * Binds each MenuSCond to a row_menu TextView. A tap goes to MenuItemDelegate.retornar with the
 * item itself, not its position.
 */
package com.talbelia.center.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talbelia.center.R
import com.talbelia.center.interfaces.MenuItemDelegate
import com.talbelia.center.model.MenuSCond

/** The drawer's entries, icon and name; a tap hands the entry to the delegate. */
class MenuListAdapter(private val context: Context, private val itens: MutableList<MenuSCond>, private val delegate: MenuItemDelegate) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The inflated root is cast to TextView on bind, so row_menu must be a lone TextView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(context).inflate(R.layout.row_menu, parent, false)) {}

    override fun getItemCount() = itens.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = itens[position]
        (holder.itemView as TextView).apply {
            text = item.nome
            // item.icone is placed as a Drawable at the start edge (left, or right in
            // right-to-left layouts) at its own intrinsic size. A null icone leaves the row
            // without an icon.
            setCompoundDrawablesRelativeWithIntrinsicBounds(item.icone, null, null, null)
            setOnClickListener { delegate.retornar(item) }
        }
    }
}
