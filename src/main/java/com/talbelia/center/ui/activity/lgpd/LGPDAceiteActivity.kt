/*
 * Asks the server for the acceptance still pending; if there is none, it finishes with RESULT_OK
 * at once, otherwise it shows the validity dates and links of both documents and enables
 * accepting. termos is filled by mostrar and sent by aceitar. If the load fails, an alert appears
 * and the accept button stays disabled.
 */
package com.talbelia.center.ui.activity.lgpd

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.talbelia.center.R
import com.talbelia.center.databinding.ActivityLgpdAceiteVisualizarBinding
import com.talbelia.center.extension.ativar
import com.talbelia.center.extension.desativar
import com.talbelia.center.helper.Alertas
import com.talbelia.center.helper.BaseActivity
import com.talbelia.center.helper.WebViewHelper
import com.talbelia.center.model.LGPDAceite
import com.talbelia.center.model.TipoDocumentoAdmin
import com.talbelia.center.network.lgpd.LGPDManager

/**
 * The selected account's pending privacy policy and terms of use. Accepting stores the acceptance and
 * finishes with RESULT_OK, as does having nothing pending; leaving without accepting gives RESULT_CANCELED.
 */
class LGPDAceiteActivity : BaseActivity() {

    private val binding by lazy { ActivityLgpdAceiteVisualizarBinding.inflate(layoutInflater) }
    private val aceitarButton by lazy { findViewById<Button>(R.id.aceitarButton) }
    /**
     * Stays the empty default until mostrar runs; the button is disabled until then, so the
     * default is never sent from it.
     */
    private var termos = LGPDAceite()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initToolbar(TipoDocumentoAdmin.descLGPD())

        // The pending label is set before the request and is not changed by this code afterwards.
        binding.dataAceiteTextView.setText(R.string.lgpd_pendente)
        aceitarButton.visibility = View.VISIBLE
        // Enabled only in mostrar, once there are terms to accept.
        aceitarButton.desativar()
        aceitarButton.setOnClickListener { aceitar() }

        LGPDManager().getPendente({ loading.show() }, { loading.dismiss() }, {
            // A null result means nothing is pending, so the screen closes as if accepted.
            if (it == null) concluir() else mostrar(it)
        }, { Alertas.snackAlerta(binding.dataAceiteTextView, getString(R.string.erro_lgpd)) })
    }

    private fun mostrar(pendentes: LGPDAceite) {
        termos = pendentes
        binding.politicaInclude.dataVigenciaTextView.text = termos.dataVigenciaPolicitaPrivacidade
        binding.termosInclude.dataVigenciaTextView.text = termos.dataVigenciaTermosUso
        // With a null link, tapping the button does nothing.
        binding.politicaInclude.acesarButton.setOnClickListener { termos.linkPoliticaPrivacidade?.let { WebViewHelper(this).webView(it) } }
        binding.termosInclude.acesarButton.setOnClickListener { termos.linkTermosUso?.let { WebViewHelper(this).webView(it) } }
        aceitarButton.ativar()
    }

    private fun aceitar() {
        if (naoPossuiConexao()) return
        // On failure the screen stays open with the button enabled, so accepting can be retried.
        LGPDManager().aceitar(termos, { loading.show() }, { loading.dismiss() }, { concluir() },
            { Alertas.snackErro(binding.dataAceiteTextView, it.mesage) })
    }

    private fun concluir() {
        // The result is set before finish so the caller receives RESULT_OK.
        setResult(RESULT_OK)
        finish()
    }
}
