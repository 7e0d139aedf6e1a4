/*
 * Builds category rows for a ListView. Each row shows the name in the category colour and tints
 * the selected category. Edit and delete icons appear only when Documentos.iscriar() is true.
 */
package com.talbelia.center.ui.adapter

import android.view.View
import android.widget.TextView
import com.talbelia.center.R
import com.talbelia.center.enums.ListenerEnum
import com.talbelia.center.extension.colorWithAlpha
import com.talbelia.center.model.CategoriaDocumentos
import com.talbelia.center.model.Documentos

/** Categories with their colour; the row, edit and delete report (position, ListenerEnum). */
class CategoriasDocumentosListViewAdapter(
    override val list: List<CategoriaDocumentos>,
    private val selecionada: CategoriaDocumentos?,
    private val listener: (Pair<Int, ListenerEnum>) -> Unit
) : BaseAdapterListView() {

    override val resId: Int
        get() = R.layout.row_categoria_documentos

    override fun setView(view: View, i: Int) {
        val categoria = list[i]
        view.findViewById<TextView>(R.id.categoriaNomeTextView).apply {
            text = categoria.nome
            setTextColor(categoria.corInt)
        }
        // Selection is by identity: only the very object passed as selecionada gets the background
        // at alpha 15f. Every row is freshly inflated, so no tint carries over from another row.
        if (categoria === selecionada) view.setBackgroundColor(colorWithAlpha(categoria.corInt, 15f))
        view.setOnClickListener { listener(i to ListenerEnum.CLICK) }

        // One visibility value is shared by both icons.
        val editavel = if (Documentos.iscriar()) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.editarImageView).apply {
            visibility = editavel
            setOnClickListener { listener(i to ListenerEnum.EDIT) }
        }
        view.findViewById<View>(R.id.removerImageView).apply {
            visibility = editavel
            setOnClickListener { listener(i to ListenerEnum.DELETE) }
        }
    }
}
