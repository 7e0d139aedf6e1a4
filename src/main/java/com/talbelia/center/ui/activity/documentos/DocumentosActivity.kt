/*
 * Lists documents filtered by a category or subcategory picked from an expandable list in the
 * navigation drawer. categoria and subCategoria hold the current filter, and filtrar always sets
 * both, so a new pick replaces the previous one. getDocumentos reads them for the title and for
 * the request. onResume reloads both the drawer and the list, so returning from another screen
 * shows fresh data, while pull-to-refresh reloads only the documents. Creating documents and
 * managing categories are offered only when Documentos.iscriar() allows it.
 */
package com.talbelia.center.ui.activity.documentos

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talbelia.center.R
import com.talbelia.center.databinding.ContentDocumentosBinding
import com.talbelia.center.extension.getDp
import com.talbelia.center.helper.Alertas
import com.talbelia.center.helper.BaseActivity
import com.talbelia.center.model.CategoriaDocumentos
import com.talbelia.center.model.Documentos
import com.talbelia.center.model.SubCategoriaDocumentos
import com.talbelia.center.network.documentos.DocumentosManager
import com.talbelia.center.ui.adapter.CategoriasDrawerListAdapter

/** Documents of the category or subcategory chosen in the drawer (all at first); a row opens the document. */
class DocumentosActivity : BaseActivity() {

    /**
     * Bound lazily to the included content view, so it is first used after setContentView.
     */
    private val content by lazy { ContentDocumentosBinding.bind(findViewById(R.id.content)) }
    private val drawer by lazy { findViewById<DrawerLayout>(R.id.drawerLayout) }
    private val categoriasListView by lazy { findViewById<ExpandableListView>(R.id.categoriasExpandableListView) }
    private val manager = DocumentosManager()
    /**
     * A single adapter whose list is replaced on each load.
     */
    private val adapter = DocumentosAdapter()
    /**
     * With both fields null, no filter is applied and the title falls back to the generic one.
     */
    private var categoria: CategoriaDocumentos? = null
    private var subCategoria: SubCategoriaDocumentos? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_documentos)
        initToolbar(getString(R.string.documentos))

        content.recyclerView.layoutManager = LinearLayoutManager(this)
        content.recyclerView.adapter = adapter
        // The refresh indicator is turned off by the first callback given in getDocumentos.
        content.swipeRefresh.setOnRefreshListener { getDocumentos() }
        content.icMenuImageView.setOnClickListener { drawer.openDrawer(GravityCompat.START) }

        // The same visibility applies to the new-document button and to the category management
        // button.
        val criar = if (Documentos.iscriar()) View.VISIBLE else View.GONE
        content.fabDoc.root.visibility = criar
        content.fabDoc.root.setOnClickListener { abrir(NovoDocumentoIdentificacaoActivity::class.java) }
        findViewById<View>(R.id.gerenciarCategoriasButton).apply {
            visibility = criar
            setOnClickListener { abrir(CategoriasDocumentosActivity::class.java) }
        }
    }

    override fun onResume() {
        super.onResume()
        getCategorias()
        getDocumentos()
    }

    /**
     * Without a connection the screen is not opened; onResume reloads the data on return either
     * way.
     */
    private fun abrir(activity: Class<*>) {
        if (naoPossuiConexao()) return
        startActivityForResult(Intent(this, activity), 2)
    }

    private fun getCategorias() {
        // The empty lambdas mean the category load shows no loading indicator.
        manager.getCategorias({}, {}, { categorias ->
            val subCategorias = categorias.associateWith { categoria -> categoria.subCategorias.orEmpty().map { it.nome ?: "" } }.toSortedMap()
            // A group tap toggles its expansion; picking a category filters by it alone, and
            // picking a subcategory filters by it alone.
            categoriasListView.setAdapter(CategoriasDrawerListAdapter(this, categorias, subCategorias,
                posicao = {
                    if (categoriasListView.isGroupExpanded(it)) categoriasListView.collapseGroup(it)
                    else categoriasListView.expandGroup(it)
                },
                categoria = { filtrar(it, null) },
                subcategoria = { filtrar(null, it) }))
        }, { Alertas.snackErro(content.root, it.mesage) })
    }

    private fun filtrar(categoria: CategoriaDocumentos?, subCategoria: SubCategoriaDocumentos?) {
        this.categoria = categoria
        this.subCategoria = subCategoria
        // The drawer closes before the filtered list is requested.
        drawer.closeDrawer(GravityCompat.START)
        getDocumentos()
    }

    private fun getDocumentos() {
        // Takes the subcategory name first, then the category name, then the generic title; for
        // example, a category named Atas with no subcategory shows "Atas".
        content.documentosTextView.text = subCategoria?.nome ?: categoria?.nome ?: getString(R.string.documentos)
        // Sends the nullable ids as they are, so a null leaves that criterion out of the filter.
        manager.getDocumentos(categoria?.idCategoriaDocumentos, subCategoria?.idSubCategoriaDocumentos, { content.swipeRefresh.isRefreshing = false }, {
            adapter.documentos = it
            // The whole list is replaced, so the full data-set notification is used.
            adapter.notifyDataSetChanged()
        }, { Alertas.snackErro(content.root, it.mesage) })
    }

    /**
     * Inner, so rows can start activities using the outer activity as context.
     */
    private inner class DocumentosAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var documentos: List<Documentos> = listOf()

        override fun getItemCount(): Int = documentos.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                // Rows are plain full-width TextViews with 16dp padding on every side.
                setPadding(16.getDp(), 16.getDp(), 16.getDp(), 16.getDp())
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val documento = documentos[position]
            (holder.itemView as TextView).text = documento.nome
            holder.itemView.setOnClickListener {
                // The document is passed as a parcel, and its screen reads it back with !!.
                startActivity(Intent(this@DocumentosActivity, DocumentoActivity::class.java).putExtra("DOCUMENTOS", documento))
            }
        }
    }
}
