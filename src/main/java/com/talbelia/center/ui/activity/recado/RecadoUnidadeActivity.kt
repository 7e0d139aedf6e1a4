/*
 * Builds its list from getUnidades. Avançar stores the checked unit ids on the recado and opens
 * the subject step with it.
 */
package com.talbelia.center.ui.activity.recado

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.talbelia.center.R
import com.talbelia.center.model.Unidade
import com.talbelia.center.network.recado.RecadoManger
import kotlinx.android.synthetic.main.activity_recado_seleciona_itens.*

// Units of the divisions chosen in the step before.
class RecadoUnidadeActivity : CadastroRecadoPorEtapasActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recado_seleciona_itens)
        // setContentView must come before setup, which uses the layout's views.
        setup()
    }

    override fun getDescritivo(): String =
        getString(R.string.divisao_recado, "${Unidade.rotuloUnidade(this)}(s)".fontHtml())

    override fun getItens() {
        // A null divisoesId becomes an empty list. The progress bar is hidden when the call ends,
        // and a failure shows msgFalha.
        RecadoManger().getUnidades(recado.divisoesId.orEmpty(), {},
                { recadoSelecionaItensProgressBar.visibility = View.GONE },
                this::setItens,
                { msgFalha() })
    }

    override fun avancarClick() {
        if (naoPossuiConexao()) return
        // The checked ids are written into recado just before it goes into the next intent.
        recado.unidadesId = getItensId()
        startActivityForResult(Intent(this, RecadoAssuntoActivity::class.java).putExtra("RECADO", recado), 2)
    }
}
