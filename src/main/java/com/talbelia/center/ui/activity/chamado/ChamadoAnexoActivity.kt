/*
 * Saves a new ticket and then, if the user picked any files, uploads them to it. It reuses the
 * attachment screen from AnexoActivity, supplying the title texts and the attachment type CHAMADO,
 * and disables the attachment count check. The ticket comes from the launching intent. salvarClick
 * saves the ticket first, because the attachments need the id that the server returns.
 */
package com.talbelia.center.ui.activity.chamado

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import com.talbelia.center.R
import com.talbelia.center.enums.TipoAnexo
import com.talbelia.center.extension.addAnimateWithText
import com.talbelia.center.extension.desativar
import com.talbelia.center.helper.Alertas
import com.talbelia.center.model.Chamado
import com.talbelia.center.network.chamado.ChamadoManager
import com.talbelia.center.ui.activity.anexo.AnexoActivity
import kotlinx.android.synthetic.main.activity_anexo.*

class ChamadoAnexoActivity : AnexoActivity() {

    // When the intent has no CHAMADO parcel, an empty Chamado is saved instead.
    private val chamado: Chamado by lazy { intent.getParcelableExtra<Chamado>("CHAMADO") ?: Chamado() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_anexo)

        setupToolbar()
        anexoTituloTextView.addAnimateWithText(getDescritivo())
        configuraRecyclerViewAnexo()
    }

    private fun getDescritivo(): String = getString(R.string.chamado_anexo)

    override fun getTitulo(): String = getString(R.string.nova_ocorrencia)

    override fun getMsgSalvar(): String = getString(R.string.ocorrencia_salva_sucesso)

    override fun getTipoAnexo() = TipoAnexo.CHAMADO

    override fun validadarQtdAnexos() {
        // Não necessário
    }

    private fun configuraRecyclerViewAnexo() {
        anexosRecyclerView.layoutManager = LinearLayoutManager(this)
        anexosRecyclerView.adapter = adapter
    }

    fun salvarClick(v: View) {
        if (naoPossuiConexao()) return

        val dialog = Alertas.carregando(this, getString(R.string.salvando_chamado))
        val button = v as Button
        // Disabled during the request; it is re-enabled only on the error path.
        button.desativar(true)

        ChamadoManager().salvar(chamado, {
            dialog.show()
        }, {
            dialog.dismiss()
        }, {
            // With no attachments the flow ends here; otherwise the returned idChamado is used to
            // upload them.
            if (anexos.isEmpty()) {
                salvoComSucesso(v)
            } else {
                enviarAnexo(it.idChamado!!)
            }
        }, {
            // Shows only the first error message; the dialog's button action re-enables the save
            // button and leaves the screen.
            Alertas.alerta(this, it.primeiraMensagemErro, {},
                { _: DialogInterface, _: Int ->
                    button.desativar(false)
                    onBackPressed()
                })
        })
    }
}
