/*
 * Takes the ticket built in the category step from the "CHAMADO" extra and fills in its subject,
 * description and visibility. It then passes the ticket to ChamadoAnexoActivity for a result. The
 * continue button is enabled only while both text fields hold non-blank text, and a counter shows
 * how many characters remain. A REQUEST_CLOSE_ACTIVITY result from the next step closes this step
 * too.
 */
package com.talbelia.center.ui.activity.chamado

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.talbelia.center.R
import com.talbelia.center.databinding.ActivityChamadoAssuntoBinding
import com.talbelia.center.extension.afterTextChanged
import com.talbelia.center.helper.BaseActivity
import com.talbelia.center.helper.Constantes
import com.talbelia.center.model.Chamado

// Second step of a new ticket: subject, description (up to 1000 characters) and whether other residents see it.
class ChamadoAssuntoActivity : BaseActivity() {
    /**
     * This is lazy because intent is read only after creation; a missing extra gives an empty
     * Chamado.
     */
    private val chamado: Chamado by lazy { intent.getParcelableExtra<Chamado>("CHAMADO") ?: Chamado() }
    /**
     * Used only for the counter, which shows 1000 minus the length typed, so 250 characters shows
     * 750.
     */
    private val totalCaracteres = 1000

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityChamadoAssuntoBinding>(this, R.layout.activity_chamado_assunto)
        initToolbar(getString(R.string.nova_ocorrencia))
        binding.caracteresRestantes.caracterTextView.text = totalCaracteres.toString()
        // The button stays disabled until validar sees both fields filled.
        binding.chamadoSelecionaItensButton.isEnabled = false
        binding.chamadoCadastroAssunto.afterTextChanged { validar(binding) }
        binding.chamadoCadastroEditText.afterTextChanged {
            // Every character counts, spaces included.
            binding.caracteresRestantes.caracterTextView.text = (totalCaracteres - it.length).toString()
            validar(binding)
        }
        binding.chamadoSelecionaItensButton.setOnClickListener {
            // The Chamado fields are copied only when the user continues, not on each keystroke.
            if (naoPossuiConexao()) return@setOnClickListener
            chamado.assunto = binding.chamadoCadastroAssunto.text.toString()
            chamado.descricao = binding.chamadoCadastroEditText.text.toString()
            chamado.publico = binding.chamadoPublicoCheck.isChecked
            // onActivityResult does not check request code 2; only the result code matters there.
            startActivityForResult(Intent(this, ChamadoAnexoActivity::class.java).putExtra("CHAMADO", chamado), 2)
        }
    }

    private fun validar(binding: ActivityChamadoAssuntoBinding) {
        binding.chamadoSelecionaItensButton.isEnabled =
            !binding.chamadoCadastroAssunto.text.isNullOrBlank() && !binding.chamadoCadastroEditText.text.isNullOrBlank()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the close from later steps back up the chain.
        if (resultCode == Constantes.REQUEST_CLOSE_ACTIVITY) fecharFluxoCadastro()
    }
}
