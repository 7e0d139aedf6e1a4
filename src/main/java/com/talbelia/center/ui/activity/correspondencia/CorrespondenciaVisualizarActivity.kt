/*
 * Shows one mail item's receipt details and, if it was delivered, its delivery details below them.
 * When a locker password comes in the intent, a text built from that password replaces the receipt
 * details.
 */
package com.talbelia.center.ui.activity.correspondencia

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.talbelia.center.R
import com.talbelia.center.helper.BaseActivity
import com.talbelia.center.model.Correspondencia

/** A mail item read-only, with its delivery once delivered; from the new-mail steps, how to register it in a smart locker. */
class CorrespondenciaVisualizarActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_correspondencia_visualizar)
        initToolbar(getString(R.string.correspondencia))
        val correspondencia = intent.getParcelableExtra("CORRESPONDENCIA") ?: Correspondencia()
        // Null unless the caller supplied SENHA_LOGIN_LOCKER.
        val senhaLocker = intent.getStringExtra("SENHA_LOGIN_LOCKER")
        findViewById<TextView>(R.id.correspondenciaDadosRecebimentoTextView).text =
            if (senhaLocker != null) getString(R.string.correspondencia_senha_locker, senhaLocker) else correspondencia.dadosRecebimento(this)
        // The delivery view is made visible only for delivered items; otherwise it keeps whatever
        // visibility the layout gives it.
        if (correspondencia.entregue) findViewById<TextView>(R.id.correspondenciaDadosEntregaTextView).apply {
            text = correspondencia.dadosEntrega(this@CorrespondenciaVisualizarActivity)
            visibility = View.VISIBLE
        }
    }
}
