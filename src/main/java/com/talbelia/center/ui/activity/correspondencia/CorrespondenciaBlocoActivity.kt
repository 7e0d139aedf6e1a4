/*
 * Fetches the divisions from RecadoManger.getDivisoes and hands them to the inherited setItens.
 * proximaTela opens the unit step for a result, passing the chosen itemId as DIVISAO_ID along with
 * the inherited correspondencia.
 */
package com.talbelia.center.ui.activity.correspondencia

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.talbelia.center.R
import com.talbelia.center.model.Unidade
import com.talbelia.center.network.recado.RecadoManger

/** New-mail step: the division (block) of the receiving unit. */
class CorrespondenciaBlocoActivity : CadastroCorrespondenciaPorEtapas() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_correspondencia_seleciona_itens)
        setup()
    }

    /**
     * The word used for a division comes from Unidade.rotuloDivisao instead of being fixed here.
     */
    override fun getDescritivo() = getString(R.string.correspondencia_escolha, Unidade.rotuloDivisao(this))

    override fun mostrarTitulo() = true

    override fun getItens() {
        RecadoManger().getDivisoes(
            finalizaCarregamentoCallback = { findViewById<View>(R.id.correspondenciaSelecionaItensProgressBar).visibility = View.GONE },
            sucessoCallback = { setItens(it) }
        )
    }

    override fun proximaTela() {
        // Nothing happens without a connection.
        if (naoPossuiConexao()) return
        // itemId is the division picked in the inherited list.
        val intent = Intent(this, CorrespondenciaUnidadeActivity::class.java).putExtra("DIVISAO_ID", itemId)
        startActivityForResult(intent.putExtra("CORRESPONDENCIA", correspondencia), 2)
    }
}
