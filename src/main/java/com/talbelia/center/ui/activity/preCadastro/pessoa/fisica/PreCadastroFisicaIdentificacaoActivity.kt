/*
 * The individual's identification step stores name, surname, CPF and RG into pessoa, with Avançar
 * gated by config. The shared identificacao function trims name and surname. It gives the CPF and
 * RG layouts pessoa, the configurations and the check through execute, and rechecks on every
 * change. If either layout reports its document invalid, Avançar is held even when that document
 * is optional.
 */
package com.talbelia.center.ui.activity.preCadastro.pessoa.fisica

import android.app.Activity
import com.talbelia.center.R
import com.talbelia.center.enums.PreCadastroEtapas
import com.talbelia.center.model.ConfigPsim
import com.talbelia.center.model.PessoaPreCadastro
import com.talbelia.center.ui.activity.preCadastro.etapa.PreCadastroPorEtapaActivity
import com.talbelia.center.ui.activity.preCadastro.etapa.exigidos
import com.talbelia.center.ui.activity.preCadastro.etapa.ligar
import kotlinx.android.synthetic.main.activity_pre_cadastro_fisica_identificacao.*

class PreCadastroFisicaIdentificacaoActivity : PreCadastroPorEtapaActivity() {

    override fun layoutRestId() = R.layout.activity_pre_cadastro_fisica_identificacao

    override fun tituloTextView(): String = getString(R.string.pre_cadastro_identificacao_titulo)

    override fun descritivoTextView(): String = getString(R.string.pre_cadastro_identificacao_descricao)

    override fun etapa() = PreCadastroEtapas.PESSOA_FISICA_COMPLEMENTARES

    override fun setupComponents() = identificacao(pessoa, config) { validarButton(*it) }
}

/** Name, surname, CPF and RG of pessoa: the name always, the others as config requires; the documents typed must be valid. */
fun Activity.identificacao(pessoa: PessoaPreCadastro, config: ConfigPsim, validarButton: (Array<String>) -> Boolean) {
    val validar: () -> Unit = {
        val documentos = cpfLinearLayout.valid && rgLinearLayout.valid
        validarButton(if (documentos) exigidos(true to pessoa.nome, config.isSobrenomeObrigatorio to pessoa.sobrenome,
            config.isCpfCnpjObrigatorios to pessoa.cpfCnpj, config.isRgObrigatorio to pessoa.documento) else arrayOf(""))
    }
    preCadastroNomeEditText.ligar(pessoa.nome, validar) { pessoa.nome = it.trim() }
    preCadastroSobrenomeEditText.ligar(pessoa.sobrenome, validar) { pessoa.sobrenome = it.trim() }
    cpfLinearLayout.execute(pessoa, config.configuracoes, validar)
    rgLinearLayout.execute(pessoa, config.configuracoes, validar)
    validar()
}
