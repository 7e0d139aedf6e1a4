/*
 * Step of the staged recado registration where the user picks divisions. It loads them through
 * RecadoManger, builds the heading text, and on advance stores the selected ids in recado before
 * opening the next step. The RECADO_UNIDADE flag changes the heading and sends the flow to the
 * unidade screen instead of the assunto screen.
 */
package com.talbelia.center.ui.activity.recado

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.talbelia.center.R
import com.talbelia.center.helper.BaseActivity
import com.talbelia.center.model.Unidade
import com.talbelia.center.network.recado.RecadoManger
import kotlinx.android.synthetic.main.activity_recado_seleciona_itens.*
import java.util.Locale

class RecadoDivisaoActivity : CadastroRecadoPorEtapasActivity() {

    private val isUnidade: Boolean by lazy { intent.getBooleanExtra("RECADO_UNIDADE", false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recado_seleciona_itens)
        setup()
    }

    override fun getDescritivo(): String {
        // Labels are lowercased with Locale.ROOT so the result does not follow device language
        // rules; each then gets "(s)" appended, e.g. a label X becomes "x(s)".
        val divisao = Unidade.rotuloDivisao(this).toLowerCase(Locale.ROOT)
        val unidade = Unidade.rotuloUnidade(this).toLowerCase(Locale.ROOT)

        return if (isUnidade)
            String.format(getString(R.string.divisao_unidade_recado),
                    "$unidade(s)".fontHtml(), "$divisao(s)".fontHtml())
        else
            String.format(getString(R.string.divisao_recado), "$divisao(s)".fontHtml())
    }


    override fun getItens() {
        // The first callback is empty; the second hides the progress bar, loaded items go to
        // setItens and failures to msgFalha.
        RecadoManger().getDivisoes({},
                { recadoSelecionaItensProgressBar.visibility = View.GONE },
                this::setItens,
                { msgFalha() })
    }

    override fun avancarClick() {
        if (naoPossuiConexao()) return

        recado.divisoesId = getItensId()
        Intent(this, proximaTela()).run {
            putExtra("RECADO", recado)
            // Opened for a result with request code 2, with recado already carrying the chosen
            // divisoesId.
            startActivityForResult(this, 2)
        }
    }

    private fun proximaTela(): Class<out BaseActivity> =
            if (isUnidade) RecadoUnidadeActivity::class.java else RecadoAssuntoActivity::class.java
}
