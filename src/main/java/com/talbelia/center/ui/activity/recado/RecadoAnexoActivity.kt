/*
 * Screen step that saves a recado and then sends its attachments, reusing the attachment list and
 * adapter inherited from AnexoActivity. onCreate builds the layout and list. salvarClick saves the
 * recado through RecadoManger. Only when that save succeeds and anexos is not empty does it go on
 * to enviarAnexo with the returned idRecado.
 */
package com.talbelia.center.ui.activity.recado

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.talbelia.center.R
import com.talbelia.center.enums.TipoAnexo
import com.talbelia.center.extension.addAnimateWithText
import com.talbelia.center.extension.desativar
import com.talbelia.center.helper.Alertas
import com.talbelia.center.model.Recado
import com.talbelia.center.network.recado.RecadoManger
import com.talbelia.center.ui.activity.anexo.AnexoActivity
import kotlinx.android.synthetic.main.activity_anexo.*
import org.apache.commons.collections4.CollectionUtils

class RecadoAnexoActivity : AnexoActivity() {
    /**
     * Read lazily from the "RECADO" intent extra, so intent is already set when first used; a
     * missing extra yields an empty Recado rather than null.
     */
    private val recado: Recado by lazy { intent.getParcelableExtra<Recado>("RECADO") ?: Recado() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_anexo)
        setupToolbar()
        anexoTituloTextView.addAnimateWithText(descritivo)
        configuraRecyclerViewAnexo()
    }

    private val descritivo: String
        get() = getString(R.string.recado_anexo)

    override fun getTitulo(): String = getString(R.string.novo_recado)

    override fun getMsgSalvar(): String = getString(R.string.recado_salvo_sucesso)

    override fun getTipoAnexo(): TipoAnexo = TipoAnexo.RECADO

    private fun configuraRecyclerViewAnexo() {
        anexosRecyclerView.run {
            layoutManager = LinearLayoutManager(this@RecadoAnexoActivity)
            // Qualified because inside run a bare adapter would name the RecyclerView's own
            // property, assigning it to itself.
            adapter = this@RecadoAnexoActivity.adapter
        }
    }

    fun salvarClick(v: View) {
        if (naoPossuiConexao()) return

        val alertaCarregando = Alertas.carregando(this, getString(R.string.salvando_recado))
        val button = v as Button
        button.desativar(true)
        // Set before salvar so the saved recado carries a flag that matches the current anexos
        // list.
        setPossuiAnexo()
        RecadoManger().salvar(recado,
                { alertaCarregando.show() },
                { alertaCarregando.dismiss() },
                { if (anexos.isEmpty()) salvoComSucesso(v) else enviarAnexo(it.idRecado!!) },
                {
                    // Only the failure path re-enables the button, so after a successful save it
                    // stays disabled.
                    button.isEnabled = true
                    Toast.makeText(this, it, Toast.LENGTH_LONG).show()
                })
    }

    private fun setPossuiAnexo() {
        recado.possuiAnexo = CollectionUtils.isNotEmpty(anexos)
    }

    override fun validadarQtdAnexos() {}
}
