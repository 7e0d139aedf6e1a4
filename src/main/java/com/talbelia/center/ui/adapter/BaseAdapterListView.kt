package com.talbelia.center.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

/** A ListView adapter that inflates resId for every row and lets setView fill it. */
abstract class BaseAdapterListView : BaseAdapter() {
    abstract val list: List<Any>
    abstract val resId: Int

    abstract fun setView(view: View, i: Int)

    override fun getCount(): Int = list.size

    override fun getItem(i: Int): Any = list[i]

    override fun getItemId(i: Int): Long = i.toLong()

    override fun getView(i: Int, convertView: View?, parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(resId, parent, false).also { setView(it, i) }
}
