/*
 * Attachment tab for a Recado, built on BaseAnexoFragment. It supplies the recado's attachments
 * and edit lock, opens and deletes stored attachments through RecadoManger, and uploads new picks
 * through AnexoManger. Given the saved recado's id, enviarAnexos shows the recado-updated message
 * through salvoComSucesso. That happens at once when nothing is new, or after a successful upload
 * and temp-file cleanup. A failure shows an alert instead.
 */
package com.talbelia.center.ui.fragment.recadoAbas

import com.talbelia.center.R
import com.talbelia.center.enums.TipoAnexo
import com.talbelia.center.helper.Alertas
import com.talbelia.center.helper.Upload
import com.talbelia.center.model.Anexo
import com.talbelia.center.model.AnexoTemp
import com.talbelia.center.model.Recado
import com.talbelia.center.network.anexo.AnexoManger
import com.talbelia.center.network.recado.RecadoManger
import com.talbelia.center.ui.fragment.BaseAnexoFragment

// Attachments tab of a recado (fragment_recado_anexo); it keeps the recado only in a field.
class RecadoAnexoFragment : BaseAnexoFragment() {
    var recado = Recado()

    override fun atualizarFiles() {
        // possuiAnexo follows the adapter's whole list, stored and new entries alike. A null
        // adapter gives false.
        recado.possuiAnexo = adapter?.listaAnexos?.isNotEmpty() == true
    }

    override fun getAnexos(): List<Anexo>? = recado.anexos

    override fun isNaoPodeEditar() = recado.isNaoPodeEditar

    override fun getAnexo(nome: String) {
        // The first attachment with this name is used. No match, or no idRecadoAnexo, returns
        // without a request.
        val id = recado.anexos?.find { it.nome == nome }?.idRecadoAnexo ?: return
        RecadoManger().getAnexo(id, { Upload.abrirAnexo(requireContext(), it.nome, it.base64.orEmpty()) },
            { Alertas.alerta(context, it) })
    }

    override fun removerAnexo(anexo: AnexoTemp, sucess: () -> Unit) =
        RecadoManger().removerAnexo(anexo.idAnexo!!, sucess) { Alertas.alerta(context, it) }

    fun enviarAnexos(idRecado: Int) {
        val msg = getString(R.string.recado_atualizado)
        // New parts are entries with no idAnexo that carry a body.
        val partes = adapter?.listaAnexos.orEmpty().filter { it.idAnexo == null }.mapNotNull { it.body }
        if (partes.isEmpty()) return salvoComSucesso(msg)
        AnexoManger().enviar(TipoAnexo.RECADO, idRecado, partes, null, null, {
            Upload.removerArquivosTemp()
            salvoComSucesso(msg)
        }, { Alertas.alerta(context, it.mesage) })
    }
}
