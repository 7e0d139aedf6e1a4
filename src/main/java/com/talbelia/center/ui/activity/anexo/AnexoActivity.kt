/*
 * Subclasses supply the title, the save message and the attachment type, and react to changes in
 * the list through validadarQtdAnexos. Files come from the system document picker and are checked
 * for duplicate names and size. Upload turns them into multipart parts, which are kept in
 * AnexoListAdapter. enviarAnexo later sends all parts for the saved record's id, deletes the
 * temporary copies and closes the flow after the success message.
 */
package com.talbelia.center.ui.activity.anexo

import android.content.Intent
import android.view.View
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.talbelia.center.R
import com.talbelia.center.enums.TipoAnexo
import com.talbelia.center.helper.Alertas
import com.talbelia.center.helper.BaseActivity
import com.talbelia.center.helper.Upload
import com.talbelia.center.model.AnexoTemp
import com.talbelia.center.network.anexo.AnexoManger
import com.talbelia.center.ui.adapter.AnexoListAdapter

/** Last step of a new record: the files picked here are uploaded once the record is saved (layout activity_anexo). */
abstract class AnexoActivity : BaseActivity() {
    /**
     * This request code ties onActivityResult to the picker started in adicionarAnexoClick.
     */
    private val codigoAnexo = 101

    abstract fun getTitulo(): String
    abstract fun getMsgSalvar(): String
    abstract fun getTipoAnexo(): TipoAnexo
    abstract fun validadarQtdAnexos()

    /**
     * The adapter is lazy, so getTipoAnexo, answered by the subclass, is first called after
     * construction. The removal callback refers back to this same adapter.
     */
    protected val adapter: AnexoListAdapter by lazy {
        AnexoListAdapter(getTipoAnexo(), this, true, confirmarRemocao = { anexo ->
            Alertas.confirmaRemocao(this, getString(R.string.confirmacao_anexo_removido)) { remover ->
                if (remover && anexo != null) {
                    adapter.remover(anexo)
                    validadarQtdAnexos()
                }
            }
        }, acessarAnexo = {})
    }

    /**
     * The list is read through the adapter on each access, so it follows additions and removals.
     */
    protected val anexos: List<AnexoTemp> get() = adapter.listaAnexos

    protected fun setupToolbar() = initToolbar(getTitulo())

    /**
     * Opens the document picker for any MIME type, limited to files that can be opened as streams.
     */
    fun adicionarAnexoClick(v: View) = startActivityForResult(
        Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*"), codigoAnexo)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Results for other requests, a cancelled pick and a pick without a URI are all ignored.
        if (requestCode != codigoAnexo || resultCode != RESULT_OK || uri == null) return
        // The name is shortened before the comparison, so duplicates are judged on the shortened
        // name.
        val nome = Upload.reduzTamanhoNomeArquivo(Upload.getFileName(this, uri))
        // These are the sizes of the parts already listed. Parts whose length is not known are
        // left out of the total.
        val tamanhos = anexos.mapNotNull { it.body?.body()?.contentLength() }.toMutableList()
        when {
            // A duplicate is refused first: measuring it copies over the listed file's copy, then deletes it.
            anexos.any { it.nome == nome } -> Alertas.alerta(this, getString(R.string.anexo_ja_add_lista, nome))
            !Upload.isTamanhoPermitido(this, uri, nome) -> Alertas.alerta(this, Upload.msgLimiteTamanho(this, false))
            // When this check gives false, no branch of the when remains, so nothing is added
            // here.
            Upload.validarTamanhoMaximoAnexos(this, uri, nome, tamanhos) ->
                Upload.prepareFilePart(this, uri, nome)?.let {
                    adapter.add(AnexoTemp(body = it, nome = nome))
                    validadarQtdAnexos()
                } ?: Alertas.alerta(this, getString(R.string.falha_carregar_arquivo))
        }
    }

    /**
     * Sends every listed part to the record with this id in one call; entries without a body are
     * skipped.
     */
    protected fun enviarAnexo(id: Int) {
        val view = findViewById<View>(android.R.id.content)
        // The temporary copies are deleted only after success, so they remain after a failure. The
        // error message goes to a snackbar on the content view.
        AnexoManger().enviar(getTipoAnexo(), id, anexos.mapNotNull { it.body }, { loading.show() }, { loading.dismiss() }, {
            Upload.removerArquivosTemp()
            salvoComSucesso(view)
        }, { Alertas.snackErro(view, it.mesage) })
    }

    // The whole flow closes (result 5) once the message is gone.
    protected fun salvoComSucesso(v: View) {
        Alertas.snackSucessoReturn(v, getMsgSalvar()).addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) = fecharFluxoCadastro()
        })
    }
}
