/*
 * The individual's complementary step stores the birth date, the name the person goes by and the
 * profession into pessoa as typed. The complementar function is shared with the housemate step.
 * Only the birth date can hold Avançar, and only when config.isDtNascObrigatorio is on. Edits to
 * any of the three fields rerun that check.
 */
package com.talbelia.center.ui.activity.preCadastro.pessoa.fisica

import android.app.Activity
import com.talbelia.center.R
import com.talbelia.center.enums.PreCadastroEtapas
import com.talbelia.center.helper.Mask.MaskEditText
import com.talbelia.center.model.ConfigPsim
import com.talbelia.center.model.PessoaPreCadastro
import com.talbelia.center.ui.activity.preCadastro.etapa.PreCadastroPorEtapaActivity
import com.talbelia.center.ui.activity.preCadastro.etapa.exigidos
import com.talbelia.center.ui.activity.preCadastro.etapa.ligar
import kotlinx.android.synthetic.main.activity_pre_cadastro_fisica_complementar.*

class PreCadastroFisicaComplementarActivity : PreCadastroPorEtapaActivity() {

    override fun layoutRestId() = R.layout.activity_pre_cadastro_fisica_complementar

    override fun tituloTextView(): String = getString(R.string.pre_cadastro_complementar_titulo)

    override fun descritivoTextView(): String = getString(R.string.pre_cadastro_complementar_descricao)

    override fun etapa() = PreCadastroEtapas.PESSOA_CONTATO

    override fun setupComponents() = complementar(pessoa, config) { validarButton(*it) }
}

/** Birth date (required as config says), the name pessoa is called by and profession. */
fun Activity.complementar(pessoa: PessoaPreCadastro, config: ConfigPsim, validarButton: (Array<String>) -> Boolean) {
    val validar: () -> Unit = { validarButton(exigidos(config.isDtNascObrigatorio to pessoa.dataNascimento)) }
    // Added before ligar, so the stored date set back into the field also passes through the mask.
    // pessoa keeps the field's text as afterTextChanged reports it.
    preCadastroDataNascimentoEditText.addTextChangedListener(MaskEditText.insert(preCadastroDataNascimentoEditText, "##/##/####"))
    preCadastroDataNascimentoEditText.ligar(pessoa.dataNascimento, validar) { pessoa.dataNascimento = it }
    preCadastroNomeTratamentoEditText.ligar(pessoa.nomeTratamento, validar) { pessoa.nomeTratamento = it }
    preCadastroProfissaoEditText.ligar(pessoa.profissao, validar) { pessoa.profissao = it }
    // Runs once at start, so a required, still-empty date holds Avançar.
    validar()
}
