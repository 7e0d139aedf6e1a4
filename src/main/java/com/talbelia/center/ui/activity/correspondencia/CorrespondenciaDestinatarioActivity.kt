/*
 * Lists the residents of the unit already set on the mail item, with an extra entry in front for
 * the whole unit, and records the picked one as the item's recipient. The inherited step flow
 * calls getItens to load rows and proximaTela to advance. destinatarios holds the rows passed to
 * setItens, so proximaTela can map the selected itemId back to a person before opening the
 * observation step.
 */
package com.talbelia.center.ui.activity.correspondencia

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.talbelia.center.R
import com.talbelia.center.helper.Alertas
import com.talbelia.center.model.Pessoa
import com.talbelia.center.model.PessoaCorrespondencia
import com.talbelia.center.network.pessoa.PessoaManger

/** New-mail step: the resident it is for, or everyone of the unit (the first entry, without idPessoa). */
class CorrespondenciaDestinatarioActivity : CadastroCorrespondenciaPorEtapas() {

    /**
     * Empty until the load succeeds; proximaTela searches it by itemId.
     */
    private var destinatarios = listOf<PessoaCorrespondencia>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_correspondencia_seleciona_itens)
        setup()
    }

    override fun getDescritivo() = getString(R.string.correspondencia_escolha, getString(R.string.destinatario))

    override fun mostrarTitulo() = true

    override fun getItens() {
        // When the item has no unit yet, the request goes out with idUnidade 0.
        PessoaManger().getPessoasUnidade(
            idUnidade = correspondencia.unidade?.idUnidade ?: 0,
            sucessoCallback = { pessoas ->
                findViewById<View>(R.id.correspondenciaSelecionaItensProgressBar).visibility = View.GONE
                destinatarios = listOf(PessoaCorrespondencia(nomePessoa = getString(R.string.encaminhar_para_todos))) +
                    pessoas.map { PessoaCorrespondencia(it.idPessoa, Pessoa.nomeSobrenome(it)) }
                setItens(destinatarios)
            },
            falhaCallback = { Alertas.snackErro(findViewById(R.id.correspondenciaSelecionaItensTextView), it) }
        )
    }

    override fun proximaTela() {
        if (naoPossuiConexao()) return
        // The whole-unit entry has a null idPessoa and so never matches, which leaves destinatario
        // null; for example, an itemId of 7 matches the resident whose idPessoa is 7.
        correspondencia.destinatario = destinatarios.firstOrNull { it.idPessoa != null && it.idPessoa == itemId }
        // The filled item travels to the next step as the "CORRESPONDENCIA" extra, under request
        // code 2.
        startActivityForResult(Intent(this, CorrespondenciaObservacaoActivity::class.java).putExtra("CORRESPONDENCIA", correspondencia), 2)
    }
}
