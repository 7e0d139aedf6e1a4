/*
 * The person's contact step binds the e-mail and the two phone fields to pessoa and keeps Avançar
 * in line with what config requires. The contato function is shared with the housemate step. It
 * stores each edit into pessoa and reruns the check, which leaves the button untouched while
 * emailValido returns false. For the person, Avançar runs validarEmailDuplicado before going on.
 */
package com.talbelia.center.ui.activity.preCadastro.pessoa

import android.app.Activity
import android.widget.EditText
import com.talbelia.center.R
import com.talbelia.center.enums.PreCadastroEtapas
import com.talbelia.center.extension.afterTextChanged
import com.talbelia.center.model.ConfigPsim
import com.talbelia.center.model.PessoaPreCadastro
import com.talbelia.center.ui.activity.preCadastro.etapa.PreCadastroPorEtapaActivity
import com.talbelia.center.ui.activity.preCadastro.etapa.exigidos
import com.talbelia.center.ui.activity.preCadastro.etapa.ligar
import kotlinx.android.synthetic.main.activity_pre_cadastro_contato.*

class PreCadastroContatoActivity : PreCadastroPorEtapaActivity() {

    override fun layoutRestId() = R.layout.activity_pre_cadastro_contato

    override fun tituloTextView(): String = getString(R.string.pre_cadastro_contato_titulo)

    override fun descritivoTextView(): String = getString(R.string.pre_cadastro_contato_descricao)

    override fun etapa() = PreCadastroEtapas.PESSOA_SEGURANCA

    // true makes the person's e-mail required.
    override fun setupComponents() = contato(pessoa, config, true, { validarEmail(true, pessoa) }) { validarButton(*it) }

    // Avançar first asks the server whether the e-mail is taken.
    override fun setupButton() {
        super.setupButton()
        avancarButton.setOnClickListener { validarEmailDuplicado() }
    }
}

/** E-mail (valid; required as emailObrigatorio says) and the phones of pessoa, each required as config says. */
fun Activity.contato(pessoa: PessoaPreCadastro, config: ConfigPsim, emailObrigatorio: Boolean, emailValido: () -> Boolean, validarButton: (Array<String>) -> Boolean) {
    // Example: landline required, mobile optional, e-mail required. exigidos gives [email,
    // telefone], so both must be non-blank. While emailValido is false, the button keeps its last
    // state.
    val validar: () -> Unit = {
        if (emailValido()) validarButton(exigidos(emailObrigatorio to pessoa.email, config.isTelefoneObrigatorio to pessoa.telefone, config.isCelularObrigatorio to pessoa.celular))
    }
    preCadastroFisicaEmailEditText.ligar(pessoa.email, validar) { pessoa.email = it.trim() }
    telefoneLinearLayout.execute(pessoa.telefone)
    celularLinearLayout.execute(pessoa.celular, false)
    // Index 0 is the landline layout, so setTelefone gets true for it and false for the mobile.
    listOf(telefoneLinearLayout, celularLinearLayout).forEachIndexed { i, campo ->
        campo.findViewById<EditText>(R.id.telefoneTextInputEditText).afterTextChanged {
            campo.setTelefone(pessoa, i == 0)
            validar()
        }
    }
    validar()
}
