/*
 * Binds the company name and CNPJ fields to the shared pessoa. After every change, one check runs
 * again and decides whether Avançar is enabled.
 */
package com.talbelia.center.ui.activity.preCadastro.pessoa.juridica

import com.talbelia.center.R
import com.talbelia.center.enums.PreCadastroEtapas
import com.talbelia.center.ui.activity.preCadastro.etapa.PreCadastroPorEtapaActivity
import com.talbelia.center.ui.activity.preCadastro.etapa.ligar
import kotlinx.android.synthetic.main.activity_pre_cadastro_juridica_identificacao.*

/** The company: corporate name (kept as nome) and CNPJ, both required. */
class PreCadastroJuridicaIdentificacaoActivity : PreCadastroPorEtapaActivity() {

    override fun layoutRestId() = R.layout.activity_pre_cadastro_juridica_identificacao

    override fun tituloTextView(): String = getString(R.string.pre_cadastro_identificacao_titulo)

    override fun descritivoTextView(): String = getString(R.string.pre_cadastro_juridica_descricao)

    override fun etapa() = PreCadastroEtapas.PESSOA_JURIDICA_COMPLEMENTARES

    override fun setupComponents() {
        // orEmpty turns a null CNPJ into an empty string, so validarButton gets a String even
        // before any CNPJ is typed.
        val validar: () -> Unit = { validarButton(pessoa.nome, pessoa.cpfCnpj.orEmpty()) }
        // The name is trimmed before it is stored, so "  ACME  " is kept as "ACME" and a name of
        // only spaces becomes empty.
        preCadastroNomeEditText.ligar(pessoa.nome, validar) { pessoa.nome = it.trim() }
        preCadastroCnpjEditText.ligar(pessoa.cpfCnpj, validar) { pessoa.cpfCnpj = it.trim() }
        // The check runs once after binding, so the button matches any values pessoa already holds
        // before the first edit.
        validar()
    }
}
