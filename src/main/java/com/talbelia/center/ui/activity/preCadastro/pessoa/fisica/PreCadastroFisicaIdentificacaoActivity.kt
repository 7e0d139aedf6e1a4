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

/** Name, surname, CPF and RG of p: the name always, the others as config requires; the documents typed must be valid. */
fun Activity.identificacao(p: PessoaPreCadastro, config: ConfigPsim, validarButton: (Array<String>) -> Boolean) {
    val validar: () -> Unit = {
        val documentos = cpfLinearLayout.valid && rgLinearLayout.valid
        validarButton(if (documentos) exigidos(true to p.nome, config.isSobrenomeObrigatorio to p.sobrenome,
            config.isCpfCnpjObrigatorios to p.cpfCnpj, config.isRgObrigatorio to p.documento) else arrayOf(""))
    }
    preCadastroNomeEditText.ligar(p.nome, validar) { p.nome = it.trim() }
    preCadastroSobrenomeEditText.ligar(p.sobrenome, validar) { p.sobrenome = it.trim() }
    cpfLinearLayout.execute(p, config.configuracoes, validar)
    rgLinearLayout.execute(p, config.configuracoes, validar)
    validar()
}
