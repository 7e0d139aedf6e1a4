/*
 * Shows a single document in two tabs, identification and attachments, and saves it. The
 * identification fragment reports edits through atualizaDocumentos, which enables saving only
 * while the name is filled. salvar sends documentos and then, with the id the server returns, has
 * the attachments fragment upload its files. The same documentos object is given to both fragments
 * and to the save call.
 */
package com.talbelia.center.ui.activity.documentos

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.talbelia.center.R
import com.talbelia.center.extension.ativar
import com.talbelia.center.extension.desativar
import com.talbelia.center.helper.Alertas
import com.talbelia.center.helper.BaseActivity
import com.talbelia.center.interfaces.DocumentosDelegate
import com.talbelia.center.model.Documentos
import com.talbelia.center.network.documentos.DocumentosManager
import com.talbelia.center.ui.adapter.PortariaAbasAdapter
import com.talbelia.center.ui.fragment.documentos.DocumentosAnexoFragment
import com.talbelia.center.ui.fragment.documentos.DocumentosIdentificacaoFragment

/** One document ("DOCUMENTOS") in tabs; its author saves the edits of the identification tab and the attachments picked. */
class DocumentoActivity : BaseActivity(), DocumentosDelegate {

    /**
     * The !! makes the "DOCUMENTOS" extra required; it is first read in onCreate.
     */
    private val documentos by lazy { intent.getParcelableExtra<Documentos>("DOCUMENTOS")!! }
    private val salvarButton by lazy { findViewById<Button>(R.id.salvarButton) }
    /**
     * Kept as a field so salvar can reach the same fragment instance that is shown in the tab.
     */
    private val anexos = DocumentosAnexoFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_documento)
        initToolbar(getString(R.string.documentos))

        val abas = PortariaAbasAdapter(supportFragmentManager)
        // This activity is passed as the delegate that receives the fragment's edits.
        abas.addItem(DocumentosIdentificacaoFragment.create(documentos, this), getString(R.string.identificacao))
        anexos.documentos = documentos
        abas.addItem(anexos, getString(R.string.documento_anexos))
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = abas
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(viewPager)

        // Documents flagged isNaoPodeEditar never show the save button.
        salvarButton.visibility = if (documentos.isNaoPodeEditar) View.GONE else View.VISIBLE
        // Stays disabled until the identification fragment reports a name.
        salvarButton.desativar(true)
        salvarButton.setOnClickListener { salvar() }
    }

    override fun atualizaDocumentos(documentos: Documentos) {
        // A null or blank name disables the button; any other text enables it.
        if (documentos.nome.isNullOrBlank()) salvarButton.desativar(true) else salvarButton.ativar(true)
    }

    private fun salvar() {
        if (naoPossuiConexao()) return
        DocumentosManager().salvar(documentos, { loading.show() }, { loading.dismiss() }, {
            // The upload needs the saved document's id, and the !! assumes the server returned
            // one; once it finishes, the button is disabled again until the next edit.
            anexos.enviarAnexos(it.idDocumento!!) {
                salvarButton.desativar(true)
                Alertas.snackSucesso(salvarButton, getString(R.string.documento_salvo))
            }
        }, { Alertas.snackErro(salvarButton, it.mesage) })
    }
}
