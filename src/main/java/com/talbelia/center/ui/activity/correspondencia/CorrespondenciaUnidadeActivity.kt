/*
 * Lists the units of the division given in the intent and stores the one chosen on the mail item
 * before the recipient step. unidades keeps the loaded rows, so proximaTela can turn the selected
 * itemId back into a Unidade.
 */
package com.talbelia.center.ui.activity.correspondencia

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.talbelia.center.R
import com.talbelia.center.model.Unidade
import com.talbelia.center.network.correspondencia.CorrespondenciaManger

/** New-mail step: the receiving unit, among those of the chosen division (extra DIVISAO_ID). */
class CorrespondenciaUnidadeActivity : CadastroCorrespondenciaPorEtapas() {

    /**
     * Empty until the load succeeds.
     */
    private var unidades = listOf<Unidade>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_correspondencia_seleciona_itens)
        setup()
    }

    override fun getDescritivo() = getString(R.string.correspondencia_escolha, Unidade.rotuloUnidade(this))

    override fun mostrarTitulo() = true

    override fun getItens() {
        // A missing DIVISAO_ID is sent as 0.
        CorrespondenciaManger().getUnidades(
            idDivisao = intent.getIntExtra("DIVISAO_ID", 0),
            finalizaCarregamentoCallback = { findViewById<View>(R.id.correspondenciaSelecionaItensProgressBar).visibility = View.GONE },
            sucessoCallback = {
                unidades = it
                setItens(it)
            }
        )
    }

    override fun proximaTela() {
        if (naoPossuiConexao()) return
        // first throws when no loaded unit has the selected id, so it depends on the list being
        // loaded.
        correspondencia.unidade = unidades.first { it.idUnidade == itemId }
        // The recipient step reads this unit's idUnidade to fetch its residents.
        startActivityForResult(Intent(this, CorrespondenciaDestinatarioActivity::class.java).putExtra("CORRESPONDENCIA", correspondencia), 2)
    }
}
