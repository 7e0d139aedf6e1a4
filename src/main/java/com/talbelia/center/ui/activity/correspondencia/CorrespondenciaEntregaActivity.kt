/*
 * Loads the residents of the mail item's unit into a spinner, then sends the item to the server
 * together with the resident picked there. moradores is filled by the load callback and read by
 * entregar, and the spinner position indexes into it because the adapter is built from the same
 * list. On success a confirmation snackbar appears, and the registration flow is closed only when
 * that snackbar is dismissed.
 */
package com.talbelia.center.ui.activity.correspondencia

import android.os.Bundle
import android.widget.TextView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.talbelia.center.R
import com.talbelia.center.extension.ativar
import com.talbelia.center.extension.desativar
import com.talbelia.center.helper.Alertas
import com.talbelia.center.helper.BaseActivity
import com.talbelia.center.model.Correspondencia
import com.talbelia.center.model.Pessoa
import com.talbelia.center.model.PessoaCorrespondencia
import com.talbelia.center.network.correspondencia.CorrespondenciaManger
import com.talbelia.center.network.pessoa.PessoaManger
import com.talbelia.center.ui.adapter.CorrespondenciaEditarListAdapter
import kotlinx.android.synthetic.main.activity_entregar_correspondencia.*

/** Hands a mail item to a resident of its unit; once delivered it ends with result 5, closing the edit screen too. */
class CorrespondenciaEntregaActivity : BaseActivity() {

    // Falls back to an empty Correspondencia when the extra is missing; being lazy, it is read on
    // first use in onCreate.
    private val correspondencia by lazy { intent.getParcelableExtra("CORRESPONDENCIA") ?: Correspondencia() }
    // Kept in the same order as the spinner adapter, so a spinner position is also an index here.
    private var moradores = listOf<PessoaCorrespondencia>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_entregar_correspondencia)
        initToolbar(getString(R.string.entregar_correspondencia))
        findViewById<TextView>(R.id.correspondenciaDadosRecebimentoTextView).text = correspondencia.dadosRecebimento(this)
        // Kept disabled until the residents arrive, so entregar cannot run before moradores is
        // filled.
        entregarCorrespondenciaButton.desativar(true)
        entregarCorrespondenciaButton.setOnClickListener { entregar() }
        PessoaManger().getPessoasUnidade(
            idUnidade = correspondencia.unidade?.idUnidade ?: 0,
            sucessoCallback = { pessoas ->
                moradores = pessoas.map { PessoaCorrespondencia(it.idPessoa, Pessoa.nomeSobrenome(it)) }
                retiradaPorSpinner.adapter = CorrespondenciaEditarListAdapter(this, moradores).adapter
                entregarCorrespondenciaButton.ativar(true)
            },
            falhaCallback = { Alertas.snackErro(entregarCorrespondenciaButton, it) }
        )
    }

    private fun entregar() {
        if (naoPossuiConexao()) return
        val dialogo = Alertas.carregando(this, getString(R.string.entregando_correspondencia))
        // The first two lambdas show and dismiss the loading dialog around the request; the last
        // one reports the failure message on a snackbar and leaves the screen open.
        CorrespondenciaManger().entregar(correspondencia, moradores[retiradaPorSpinner.selectedItemPosition], { dialogo.show() }, { dialogo.dismiss() }, {
            Alertas.snackSucessoReturn(entregarCorrespondenciaButton, getString(R.string.correspondencia_entregue))
                .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                    // Closing on dismissal instead of right away lets the confirmation stay
                    // visible for its full duration.
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) = fecharFluxoCadastro()
                })
        }, { Alertas.snackErro(entregarCorrespondenciaButton, it) })
    }
}
