/*
 * Attachment tab for a Documentos, built on BaseAnexoFragment. It supplies the document's
 * attachments and edit lock, opens and deletes stored attachments through DocumentosManager, and
 * uploads new ones through AnexoManger. A new attachment is an adapter entry with no idAnexo yet.
 * enviarAnexos takes the saved document's id and calls salvo at once when nothing is new.
 * Otherwise it uploads, clears the temporary files and ends in salvoComSucesso.
 */
package com.talbelia.center.ui.fragment.documentos

import com.talbelia.center.R
import com.talbelia.center.enums.TipoAnexo
import com.talbelia.center.helper.Alertas
import com.talbelia.center.helper.Upload
import com.talbelia.center.interfaces.DocumentosDelegate
import com.talbelia.center.model.AnexoTemp
import com.talbelia.center.model.Documentos
import com.talbelia.center.network.anexo.AnexoManger
import com.talbelia.center.network.documentos.DocumentosManager
import com.talbelia.center.ui.fragment.BaseAnexoFragment

// Attachments tab of a document; picked files are uploaded when the document is saved.
class DocumentosAnexoFragment : BaseAnexoFragment() {
    var documentos = Documentos()

    /**
     * Entries without idAnexo are picks not uploaded yet. Entries among them without a body are
     * skipped.
     */
    private fun novos() = adapter?.listaAnexos.orEmpty().filter { it.idAnexo == null }.mapNotNull { it.body }

    override fun atualizarFiles() {
        // The host activity is told only when something new is pending, and only if it implements
        // DocumentosDelegate.
        if (novos().isNotEmpty()) (activity as? DocumentosDelegate)?.atualizaDocumentos(documentos)
    }

    override fun getAnexos() = documentos.anexos

    override fun isNaoPodeEditar() = documentos.isNaoPodeEditar

    override fun getAnexo(nome: String) {
        // The attachment is matched by name and the first match wins. An unknown name, or a match
        // without idRecadoAnexo, returns without a request.
        val id = documentos.anexos?.find { it.nome == nome }?.idRecadoAnexo ?: return
        DocumentosManager().getAnexo(id, { Upload.abrirAnexo(requireContext(), it.nome, it.base64.orEmpty()) },
            { Alertas.alerta(context, it.mesage) })
    }

    override fun removerAnexo(anexo: AnexoTemp, sucess: () -> Unit) =
        DocumentosManager().removerAnexo(anexo.idAnexo!!, { sucess() }, { Alertas.alerta(context, it.mesage) })

    // With files to upload, the screen closes once they are stored.
    fun enviarAnexos(idDocumento: Int, salvo: () -> Unit) {
        val partes = novos()
        // With nothing to upload, only salvo runs and salvoComSucesso is not called here.
        if (partes.isEmpty()) return salvo()
        AnexoManger().enviar(TipoAnexo.DOCUMENTO, idDocumento, partes, null, null, {
            Upload.removerArquivosTemp()
            salvoComSucesso(getString(R.string.documento_salvo))
        }, { Alertas.alerta(context, it.mesage) })
    }
}
