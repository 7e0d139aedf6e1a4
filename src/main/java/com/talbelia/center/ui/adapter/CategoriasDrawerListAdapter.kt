/*
 * Feeds an expandable list with document categories as group rows and their subcategory names as
 * child rows, each tinted with its category's colour. getGroupView and getChildView reuse recycled
 * rows through view-holder tags, repaint text, icons and highlight, and attach click listeners.
 * Each listener records the selected (group, child) pair, resets every tracked row to off-white,
 * tints the clicked one, then calls one of the three constructor callbacks. Every binding and
 * click path calls setCor before reading cor.
 */
package com.talbelia.center.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.talbelia.center.R
import com.talbelia.center.databinding.RowGroupCategoriaDocumentosBinding
import com.talbelia.center.databinding.RowItemCategoriaDocumentosBinding
import com.talbelia.center.extension.colorWithAlpha
import com.talbelia.center.model.CategoriaDocumentos
import com.talbelia.center.model.SubCategoriaDocumentos
import java.util.SortedMap
import kotlin.properties.Delegates

/**
 * titleList fixes the group order and dataList maps each category to its child labels. posicao
 * gets the group position on an arrow tap, categoria gets the category on a group tap, and
 * subcategoria gets the subcategory whose index matches the tapped child.
 */
class CategoriasDrawerListAdapter(
        context: Context,
        private val titleList: List<CategoriaDocumentos>,
        private val dataList: SortedMap<CategoriaDocumentos, List<String>>,
        private val posicao: ((Int) -> Unit),
        private val categoria: ((CategoriaDocumentos) -> Unit),
        private val subcategoria: ((SubCategoriaDocumentos) -> Unit)
) : BaseExpandableListAdapter() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Each row binding overwrites this with its own category's colour, so it holds the colour of
     * whichever row was drawn or clicked last. Reading it before any setCor throws
     * IllegalStateException.
     */
    private var cor by Delegates.notNull<Int>()
    /** The highlighted row as (group, child), child -1 for a group row; null when none is. */
    private var selecionada: Pair<Int, Int>? = null
    /**
     * Holds only the most recently inflated binding. Each holder keeps its own view references, so
     * a later inflation overwriting this does not disturb earlier rows.
     */
    private lateinit var groupBinding: RowGroupCategoriaDocumentosBinding
    private lateinit var itemBinding: RowItemCategoriaDocumentosBinding

    /**
     * A view is added only when its row is first inflated, never on recycling. These lists are
     * what the click handlers reset, so they hold every row view ever created.
     */
    private val listGroupView: MutableList<View> = mutableListOf()
    private val listItemView: MutableList<View> = mutableListOf()

    /**
     * Caches the views of one inflated row in the row's tag, so a recycled row needs no lookups.
     */
    inner class GroupViewHolder {
        internal var label: TextView? = null
        internal var arrow: ImageView? = null
        internal var icon: ImageView? = null
        internal var constraintLayout: ConstraintLayout? = null
        internal var linearLayout: LinearLayout? = null
    }

    inner class ItemViewHolder {
        internal var label: TextView? = null
        internal var icon: ImageView? = null
        internal var linearLayout: LinearLayout? = null
    }

    override fun getChild(listPosition: Int, expandedListPosition: Int): Any {
        // A SortedMap finds the key through its ordering. A missing entry throws here, but
        // getChildrenCount reports 0 children for it.
        return this.dataList[this.titleList[listPosition]]!![expandedListPosition]
    }

    override fun getChildId(listPosition: Int, expandedListPosition: Int): Long {
        // Child ids repeat across groups, which is allowed because hasStableIds returns false.
        return expandedListPosition.toLong()
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        val (holder, view) = this.getHolderItem(convertView)

        if (convertView == null) {
            holder.linearLayout?.let { this.listItemView.add(it) }
        }

        val expandedListText = getChild(groupPosition, childPosition) as String
        holder.label?.text = expandedListText

        // The icon takes the colour of this row's own category.
        this.setCor(this.getCategoria(groupPosition))
        holder.icon?.setColorFilter(this.cor)
        // A recycled row may have shown another position, so its highlight is set again.
        holder.linearLayout?.let { this.setupRowClick(listOf(it), it, this.selecionada == groupPosition to childPosition) }

        // Tapping a child selects (group, child), tints only that child, clears every group row,
        // and reports the matching subcategory.
        holder.linearLayout?.setOnClickListener {
            val categoriaDocumento = this.getCategoria(groupPosition)
            this.setCor(categoriaDocumento)
            this.selecionada = groupPosition to childPosition
            this.setupRowClick(this.listItemView, it)
            this.setupRowClick(this.listGroupView, it, false)
            // The child index is used directly in subCategorias, so the labels in dataList must
            // follow the same order. When subCategorias is null, no callback fires.
            categoriaDocumento.subCategorias?.get(childPosition)?.apply { subcategoria(this) }
        }

        return view
    }

    override fun getChildrenCount(listPosition: Int): Int {
        // A category absent from dataList yields 0 children instead of throwing.
        return this.dataList[this.titleList[listPosition]]?.size ?: 0
    }

    override fun getGroup(listPosition: Int): Any {
        return this.titleList[listPosition]
    }

    override fun getGroupCount(): Int {
        return this.titleList.size
    }

    override fun getGroupId(listPosition: Int): Long {
        return listPosition.toLong()
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        val (holder, view) = this.getHolderGroup(convertView)

        val categoriaDocumento = this.getCategoria(groupPosition)

        if (convertView == null) {
            holder.constraintLayout?.let { this.listGroupView.add(it) }
        }
        holder.label?.text = categoriaDocumento.nome
        // Visibility depends on subCategorias, not on dataList. A null or empty list hides the
        // arrow.
        holder.arrow?.visibility =
            if (categoriaDocumento.subCategorias.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        // Both images follow the expansion state: an expanded group shows ic_folder_down and
        // ic_btn_select_down.
        holder.icon?.setImageResource(if (isExpanded) R.drawable.ic_folder_down else R.drawable.ic_folder)
        holder.arrow?.setImageResource(if (isExpanded) R.drawable.ic_btn_select_down else R.drawable.ic_btn_select)

        this.setCor(categoriaDocumento)
        holder.arrow?.setColorFilter(this.cor)
        holder.icon?.setColorFilter(this.cor)
        // A recycled row may have shown another position, so its highlight is set again.
        holder.constraintLayout?.let { this.setupRowClick(listOf(it), it, this.selecionada == groupPosition to -1) }

        // The arrow area clears every highlight and only reports the group position
        holder.linearLayout?.setOnClickListener {
            // Inside apply, this is the ConstraintLayout, so adapter members need the labelled
            // this. The layout is passed with isColor false, so it only supplies a context and
            // nothing gets tinted.
            holder.constraintLayout?.apply {
                this@CategoriasDrawerListAdapter.selecionada = null
                this@CategoriasDrawerListAdapter.setupRowClick(this@CategoriasDrawerListAdapter.listGroupView, this, false)
                this@CategoriasDrawerListAdapter.setupRowClick(this@CategoriasDrawerListAdapter.listItemView, this, false)
                this@CategoriasDrawerListAdapter.posicao(groupPosition)
            }
        }

        // Selecting a group stores child -1, which no child position can match, so no child is
        // redrawn as highlighted.
        holder.constraintLayout?.setOnClickListener {
            this.setCor(categoriaDocumento)
            this.selecionada = groupPosition to -1
            this.setupRowClick(this.listGroupView, it)
            this.setupRowClick(this.listItemView, it, false)
            this.categoria(categoriaDocumento)
        }

        return view
    }

    private fun getCategoria(listPosition: Int): CategoriaDocumentos {
        // The cast always holds, since titleList is typed as a list of CategoriaDocumentos.
        return getGroup(listPosition) as CategoriaDocumentos
    }

    private fun setCor(categoriaDocumentos: CategoriaDocumentos) {
        this.cor = categoriaDocumentos.corInt
    }

    // Resets every row in the list to the default background and optionally highlights the clicked one
    private fun setupRowClick(listView: List<View>, view: View, isColor: Boolean = true) {
        // Every tracked view is reset before the new highlight, so at most one row stays tinted
        // after a click.
        listView.forEach { it.setBackgroundColor(ContextCompat.getColor(view.context, R.color.off_white)) }
        if (isColor) {
            // The highlight uses cor, so the caller must first call setCor for the clicked row's
            // category. Every click handler does this first.
            view.setBackgroundColor(colorWithAlpha(this.cor, 15f))
        }
    }

    /**
     * For a null view, it inflates a new binding, fills a holder from it and stores the holder in
     * the root's tag. Otherwise it reads the holder back from the recycled view's tag.
     */
    private fun getHolderGroup(view: View?): Pair<GroupViewHolder, View> {
        val holder: GroupViewHolder
        var viewConvert = view
        if (viewConvert == null) {
            this.groupBinding = RowGroupCategoriaDocumentosBinding.inflate(this.inflater)
            viewConvert = this.groupBinding.root

            holder = GroupViewHolder()
            holder.apply {
                label = this@CategoriasDrawerListAdapter.groupBinding.listTitle
                icon = this@CategoriasDrawerListAdapter.groupBinding.categoriaDocumentosImageView
                arrow = this@CategoriasDrawerListAdapter.groupBinding.icSelectImageView
                constraintLayout = this@CategoriasDrawerListAdapter.groupBinding.constraintLayout
                linearLayout = this@CategoriasDrawerListAdapter.groupBinding.icSelectLinearLayout
            }
            viewConvert.tag = holder
        } else {
            holder = viewConvert.tag as GroupViewHolder
        }
        return Pair(holder, viewConvert)
    }

    /**
     * Works like getHolderGroup but for child rows, which have no arrow or ConstraintLayout.
     */
    private fun getHolderItem(view: View?): Pair<ItemViewHolder, View> {
        val holder: ItemViewHolder
        var viewConvert = view
        if (viewConvert == null) {
            this.itemBinding = RowItemCategoriaDocumentosBinding.inflate(this.inflater)
            viewConvert = this.itemBinding.root

            holder = ItemViewHolder()
            holder.apply {
                label = this@CategoriasDrawerListAdapter.itemBinding.expandedListItem
                icon = this@CategoriasDrawerListAdapter.itemBinding.categoriaDocumentosImageView
                linearLayout = this@CategoriasDrawerListAdapter.itemBinding.linear
            }
            viewConvert.tag = holder
        } else {
            holder = viewConvert.tag as ItemViewHolder
        }
        return Pair(holder, viewConvert)
    }

    /**
     * Ids are plain positions and change when the data changes, so they are not declared stable.
     */
    override fun hasStableIds(): Boolean {
        return false
    }

    /**
     * Every child is selectable. Highlighting and callbacks come from the row's own click
     * listener.
     */
    override fun isChildSelectable(listPosition: Int, expandedListPosition: Int): Boolean {
        return true
    }
}
