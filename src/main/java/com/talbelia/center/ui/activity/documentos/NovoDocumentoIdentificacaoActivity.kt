/*
 * Screen where the user enters a subject and a description for a new document before choosing its
 * category. The advance button stays disabled until both fields have text. Each edit of the
 * description updates a remaining-characters counter. On advance, both values go into a new
 * Documentos, which is passed as the "DOCUMENTOS" extra that BaseCategoriasDocumentosActivity
 * reads to enter registration mode.
 */
package com.talbelia.center.ui.activity.documentos

import android.content.Intent
import android.os.Bundle

import com.talbelia.center.R
import com.talbelia.center.databinding.ActivityDocumentoIdentificacaoBinding
import com.talbelia.center.extension.afterTextChanged
import com.talbelia.center.extension.animationLeft
import com.talbelia.center.extension.ativar
import com.talbelia.center.extension.desativar
import com.talbelia.center.helper.BaseActivity
import com.talbelia.center.helper.Constantes
import com.talbelia.center.model.Documentos

class NovoDocumentoIdentificacaoActivity : BaseActivity() {

    // region Propriedades
    private val binding by lazy { ActivityDocumentoIdentificacaoBinding.inflate(layoutInflater) }

    /**
     * The counter starts at this value and shows it minus the description length, so 120 typed
     * characters display 2880.
     */
    private val totalCaracteres = 3000
    // endregion

    // region Inicializacao
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The request code is not checked. Any child returning REQUEST_CLOSE_ACTIVITY closes this
        // screen and passes the same code back to its caller.
        if (resultCode == Constantes.REQUEST_CLOSE_ACTIVITY) {
            setResult(Constantes.REQUEST_CLOSE_ACTIVITY)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val titulo = getString(R.string.documentos)
        initToolbar(titulo)

        inicializarComponents()
    }

    private fun inicializarComponents() {
        configuraBtnAvancar()
        binding.caracteresRestantes.caracterTextView.text = totalCaracteres.toString()
        binding.tituloTextView.animationLeft()
        binding.conteudoTextView.animationLeft()
        observable()
    }

    private fun configuraBtnAvancar() {
        binding.avancarButton.setOnClickListener { avancarClick() }
        // The button starts disabled because both fields are empty when the screen opens.
        binding.avancarButton.desativar()
    }

    private fun observable() {
        binding.assuntoEditText.afterTextChanged { validarBtnAvancar() }
        // Only the description affects the counter. Both fields re-run the button validation.
        binding.descricaoEditText.afterTextChanged {
            validarBtnAvancar()
            setarValorCaracteres()
        }
    }
    // endregion

    // region Comum
    private fun validarBtnAvancar() {
        val assunto = binding.assuntoEditText.text.toString()
        val descricao = binding.descricaoEditText.text.toString()

        // Any non-empty text counts, including spaces only.
        if (assunto.isNotEmpty() && descricao.isNotEmpty())
            binding.avancarButton.ativar()
        else
            binding.avancarButton.desativar()
    }

    private fun setarValorCaracteres() {
        val total = totalCaracteres - binding.descricaoEditText.text.toString().length
        binding.caracteresRestantes.caracterTextView.text = total.toString()
    }

    private fun avancarClick() {
        // If naoPossuiConexao() returns true, the click does nothing and no Documentos is built.
        if (naoPossuiConexao()) return

        val documentos = Documentos()
        documentos.descricao = binding.descricaoEditText.text.toString()
        documentos.nome = binding.assuntoEditText.text.toString()

        val intent = Intent(this, CategoriasDocumentosActivity::class.java)
        // The key must match the one BaseCategoriasDocumentosActivity reads. A different key would
        // leave its documentos null and the registration layout off.
        intent.putExtra("DOCUMENTOS", documentos)
        startActivityForResult(intent, 2)
    }
    // endregion
}
