/*
 * Hosts the shared subject fragment with this screen as its delegate. Avançar is enabled only when
 * both subject and description are filled, and it passes the recado on to the attachments step.
 */
package com.talbelia.center.ui.activity.recado

import android.content.Intent
import android.os.Bundle
import com.talbelia.center.R
import com.talbelia.center.extension.addAnimateWithText
import com.talbelia.center.helper.BaseActivity
import com.talbelia.center.helper.Constantes
import com.talbelia.center.interfaces.RecadoDelegate
import com.talbelia.center.model.Recado
import com.talbelia.center.ui.fragment.recadoAbas.RecadoAssuntoFragment
import kotlinx.android.synthetic.main.activity_recado_assunto.*

// Subject and description of the new recado, typed in the same tab the recado screen shows.
class RecadoAssuntoActivity : BaseActivity(), RecadoDelegate {
    // Reads the same RECADO extra as the other steps, falling back to a blank Recado when none was
    // passed.
    private val recado: Recado by lazy { intent.getParcelableExtra<Recado>("RECADO") ?: Recado() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recado_assunto)
        initToolbar(getString(R.string.novo_recado))
        recadoAssuntoTextView.addAnimateWithText(getString(R.string.recado_assunto))
        // The fragment gets this screen as its delegate, so its edits arrive in atualizaRecado.
        supportFragmentManager.beginTransaction()
            .replace(R.id.recadoAssuntoContainer, RecadoAssuntoFragment.create(recado, this)).commit()
        avancarButton.setOnClickListener {
            // Without a connection the tap does nothing. Otherwise the recado is passed on as it
            // stands at the tap.
            if (!naoPossuiConexao())
                startActivityForResult(Intent(this, RecadoAnexoActivity::class.java).putExtra("RECADO", recado), 2)
        }
    }

    override fun atualizaRecado(recado: Recado) {
        avancarButton.isEnabled = !recado.assunto.isNullOrBlank() && !recado.descricao.isNullOrBlank()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A closing result from the attachments step closes this screen as well.
        if (resultCode == Constantes.REQUEST_CLOSE_ACTIVITY) fecharFluxoCadastro()
    }
}
