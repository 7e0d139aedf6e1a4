/*
 * Lists document categories from the server and lets each row be edited, removed or, while a new
 * document is being registered, selected. Editing and creating share one dialog, built by
 * abrirDialog, which can open a group picker through escolherGrupos. Each successful save or
 * removal reloads the list through setupCategorias. categorias and selecionada are the state the
 * adapter is rebuilt from after every change. In the registration flow the advance button unlocks
 * once a row is selected, and proximaPagina saves the document with that category's id.
 */
package com.talbelia.center.ui.activity.documentos

import android.view.View
import android.widget.ListAdapter
import com.talbelia.center.R
import com.talbelia.center.databinding.DialogCategoriaDocumentosBinding
import com.talbelia.center.databinding.DialogListViewBinding
import com.talbelia.center.extension.ativar
import com.talbelia.center.extension.desativar
import com.talbelia.center.helper.Alertas
import com.talbelia.center.model.CategoriaDocumentos
import com.talbelia.center.model.GrupoPessoa
import com.talbelia.center.ui.adapter.CategoriasDocumentosListViewAdapter
import com.talbelia.center.ui.adapter.GruposDocumentosListViewAdapter

/** Document categories: list, add, edit, delete; with "DOCUMENTOS", choosing one saves that new document. */
class CategoriasDocumentosActivity : BaseCategoriasDocumentosActivity() {

    /**
     * Positions given by the adapter index into this list.
     */
    private var categorias: List<CategoriaDocumentos> = listOf()
    /**
     * Only set in the document registration flow; the adapter receives it so it can mark the row.
     */
    private var selecionada: CategoriaDocumentos? = null

    override fun getResIdTitulo(): Int = R.string.categorias

    override fun getResIdTituloButton(): Int = R.string.nova_categoria

    /**
     * Builds a new adapter each time, so state changes appear by calling setAdapter again rather
     * than by notifying the old one.
     */
    override fun getAdapter(): ListAdapter = CategoriasDocumentosListViewAdapter(categorias, selecionada) { setupListener(it) }

    override fun setupCategorias() {
        // On the first load nothing is selected yet, so advancing stays blocked until setupClick
        // runs.
        if (selecionada == null) binding.avancarButton.desativar()
        manager.getCategorias({ loading.show() }, { loading.dismiss() }, {
            categorias = it
            // Looks the selection up again by id in the fresh list, so the new object is kept; for
            // example, a selected id 3 still present after a reload stays selected, and a removed
            // one turns selecionada to null.
            selecionada = it.find { categoria -> categoria.idCategoriaDocumentos == selecionada?.idCategoriaDocumentos }
            setAdapter(getAdapter())
        }, { msgErro(it.mesage) })
    }

    override fun setupClick(position: Int) {
        // Outside the registration flow, tapping a row selects nothing.
        if (!isCadastroDocumentos) return
        selecionada = categorias[position]
        binding.avancarButton.ativar()
        setAdapter(getAdapter())
    }

    override fun setupEdit(position: Int) = abrirDialog(categorias[position])

    override fun addButtonAction() = abrirDialog(CategoriaDocumentos())

    override fun setupDelete(position: Int) {
        // A category without an id cannot be removed, and the tap is silently ignored.
        val id = categorias[position].idCategoriaDocumentos ?: return
        // The callback gets true only when the user confirms; after removal the list is reloaded.
        Alertas.confirmaRemocao(this, getString(R.string.remover_categoria, categorias[position].nome)) { remover ->
            if (remover) manager.removerCategoria(id, {
                msgSucess(R.string.categoria_removida)
                setupCategorias()
            }, { msgErro(it.mesage) })
        }
    }

    override fun proximaPagina() {
        // Returns without saving when no document is being registered or when the selected
        // category has no id.
        val documento = documentos ?: return
        documento.idCategoriaDocumentos = selecionada?.idCategoriaDocumentos ?: return
        // The connection is checked only after a document and a category are both known.
        if (naoPossuiConexao()) return
        manager.salvar(documento, { loading.show() }, { loading.dismiss() }, { fecharFluxoCadastro() }, { msgErro(it.mesage) })
    }

    private fun abrirDialog(categoria: CategoriaDocumentos) {
        val dialogBinding = DialogCategoriaDocumentosBinding.inflate(layoutInflater)
        val dialog = Alertas.alerta(this, dialogBinding.root, R.style.Theme_App_Padrao)
        // A var, so the group picker can replace it and the save button sends the latest choice.
        var grupos = categoria.grupos ?: listOf()

        dialogBinding.apply {
            // A null id marks a category that was never saved, so the dialog is titled as a new
            // one.
            tituloTextView.setText(if (categoria.idCategoriaDocumentos == null) R.string.nova_categoria else R.string.editar_categoria)
            nomeCategoriaTextInputEditText.setText(categoria.nome)
            corCategoriaTextInputEditText.setText(categoria.cor)
            // Group names are joined with the default ", " separator, and null names appear as
            // empty strings.
            gruposCategoriaTextInputEditText.setText(grupos.joinToString { it.nome ?: "" })
            gruposCategoriaTextInputEditText.setOnClickListener {
                escolherGrupos(grupos) {
                    grupos = it
                    gruposCategoriaTextInputEditText.setText(it.joinToString { grupo -> grupo.nome ?: "" })
                }
            }
            voltarDialogCategoriaButton.setOnClickListener { dialog.dismiss() }
            includeDialogButtons.root.findViewById<View>(R.id.cancelarButton).setOnClickListener { dialog.dismiss() }
            includeDialogButtons.root.findViewById<View>(R.id.salvarButton).setOnClickListener {
                val nome = nomeCategoriaTextInputEditText.text.toString()
                // A blank name shows the error on the layout and keeps the dialog open without
                // calling the server.
                if (nome.isBlank()) {
                    nomeCategoriaTextInputLayout.error = getString(R.string.informe_nome_categoria)
                    return@setOnClickListener
                }
                val cor = corCategoriaTextInputEditText.text.toString()
                // The id and the subcategories are carried over unchanged; only the name, colour
                // and groups come from the dialog. A null id is sent for a new category.
                val editada = CategoriaDocumentos(categoria.idCategoriaDocumentos, nome, cor, grupos, categoria.subCategorias)
                // On failure the alert is shown on the dialog's own root, and the dialog stays
                // open so the input is not lost.
                manager.salvarCategoria(editada, {
                    dialog.dismiss()
                    msgSucess(R.string.categoria_salva)
                    setupCategorias()
                }, { Alertas.snackAlerta(root, it.mesage) })
            }
        }
    }

    private fun escolherGrupos(selecionados: List<GrupoPessoa>, escolhidos: (List<GrupoPessoa>) -> Unit) {
        // Groups are fetched every time the picker opens, and the list dialog is built only once
        // they arrive.
        manager.getGrupos({
            val listBinding = DialogListViewBinding.inflate(layoutInflater)
            val dialog = Alertas.alerta(this, listBinding.root, R.style.Theme_App_Padrao)
            listBinding.tituloTextView.setText(R.string.grupos)
            // The adapter receives the current selection and calls escolhidos with the new one,
            // which updates both the dialog's text and its grupos.
            listBinding.dialogListView.adapter = GruposDocumentosListViewAdapter(it, selecionados, escolhidos)
            listBinding.voltarDialogButton.setOnClickListener { dialog.dismiss() }
        }, { msgErro(it.mesage) })
    }
}
