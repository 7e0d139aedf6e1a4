/*
 * Shows an LGPD acceptance that was recorded earlier. onCreate inflates the binding, sets the
 * toolbar and requests the acceptance by the id passed in the intent. The loading dialog is shown
 * and dismissed around that request. On success the record is stored, its dates are filled in, and
 * each include's button opens its document link in a web view. On failure a snackbar is anchored
 * on the acceptance date view.
 */
package com.talbelia.center.ui.activity.lgpd

import android.app.Activity
import android.os.Bundle
import com.talbelia.center.R
import com.talbelia.center.databinding.ActivityLgpdAceiteVisualizarBinding
import com.talbelia.center.helper.Alertas
import com.talbelia.center.helper.BaseActivity
import com.talbelia.center.helper.WebViewHelper
import com.talbelia.center.model.LGPDAceite
import com.talbelia.center.model.TipoDocumentoAdmin
import com.talbelia.center.network.lgpd.LGPDManager

class LGPDAceiteVisualizarActivity : BaseActivity() {

    private val binding by lazy { ActivityLgpdAceiteVisualizarBinding.inflate(layoutInflater) }
    /**
     * When the "LGPD_ID" extra is missing this falls back to 0, and 0 is still sent to
     * LGPDManager.
     */
    private val lgpdId by lazy { intent.getIntExtra("LGPD_ID", 0) }
    /**
     * Starts empty and is replaced only in doOnSuccess, so setupComponents, and through it the
     * link buttons, read fetched data.
     */
    private var lgpd = LGPDAceite()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initToolbar(TipoDocumentoAdmin.descLGPD())
        getLGPD()
    }

    private fun getLGPD() {
        LGPDManager().get(lgpdId,
            doOnStart = {
                loading.show()
            },
            doOnComplete = {
                loading.dismiss()
            },
            doOnSuccess = {
                lgpd = it
                setupComponents()
            },
            doOnError = {
                Alertas.snackAlerta(binding.dataAceiteTextView, getString(R.string.erro_lgpd))
            }
        )
    }

    private fun setupComponents() {
        binding.dataAceiteTextView.text = lgpd.data
        binding.politicaInclude.dataVigenciaTextView.text = lgpd.dataVigenciaPolicitaPrivacidade
        binding.termosInclude.dataVigenciaTextView.text = lgpd.dataVigenciaTermosUso

        // false selects the privacy policy link, while the terms button below relies on the
        // default true.
        binding.politicaInclude.acesarButton.setOnClickListener { acessarLink(false) }
        binding.termosInclude.acesarButton.setOnClickListener { acessarLink() }
    }

    // Opens the terms of use by default, otherwise the privacy policy
    private fun acessarLink(isTermosUso: Boolean = true) {
        val linkTermosUso =
            if (isTermosUso) lgpd.linkTermosUso
            else lgpd.linkPoliticaPrivacidade

        // When the chosen link is null the click does nothing.
        linkTermosUso?.let { WebViewHelper(context as Activity).webView(it) }
    }
}
