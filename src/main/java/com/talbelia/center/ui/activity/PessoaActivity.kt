package com.talbelia.center.ui.activity

import android.view.View
import android.widget.CheckBox
import com.talbelia.center.R
import com.talbelia.center.extension.afterTextChanged
import com.talbelia.center.helper.BaseEdicaoActivity
import com.talbelia.center.model.Perfil
import com.talbelia.center.model.Pessoa
import com.talbelia.center.model.SegurancaPessoa
import kotlinx.android.synthetic.main.activity_dados_pessoais.cpfLinearLayout
import kotlinx.android.synthetic.main.activity_dados_pessoais.cpfTextInputEditText
import kotlinx.android.synthetic.main.activity_dados_pessoais.emailTextInputEditText
import kotlinx.android.synthetic.main.activity_dados_pessoais.rgLinearLayout
import kotlinx.android.synthetic.main.activity_dados_pessoais.rgTextInputEditText
import kotlinx.android.synthetic.main.include_pessoa_campos.*
import kotlinx.android.synthetic.main.include_pessoa_contato.*

/**
 * Base of the screens that edit a person (the user's own data, a housemate), whose layouts hold the e-mail,
 * CPF and RG fields of activity_dados_pessoais and the include_pessoa_campos / include_pessoa_contato ones:
 * setEditTexts fills the fields from pessoa, prepararPessoa reads them back before the subclass saves.
 */
abstract class PessoaActivity : BaseEdicaoActivity() {

    var pessoa = Pessoa()

    // Assigned both as a property and through setSegurancaPessoa(..).
    @set:JvmName("atribuiSegurancaPessoa")
    var segurancaPessoa = SegurancaPessoa()

    val perfil: Perfil by lazy { Perfil.getPerfilAtual(context) }

    fun setSegurancaPessoa(segurancaPessoa: SegurancaPessoa) {
        this.segurancaPessoa = segurancaPessoa
    }

    override fun setCamposObrigatorios() = setCamposObrigatorios(nomeTextInputEditText)

    override fun setCamposRegras() = setCamposRegras(cpfTextInputEditText, rgTextInputEditText, emailTextInputEditText)

    override fun validarButtonRegras() =
        cpfLinearLayout.isDocValid() && rgLinearLayout.isDocValid() && isEmailValido(emailTextInputEditText.text.toString())

    // Runs once the person has loaded, which also ends the loading shown meanwhile.
    override fun inicializaComponentes() {
        super.inicializaComponentes()
        loading.dismiss()
    }

    open fun setEditTexts() {
        nomeTextInputEditText.setText(pessoa.nome)
        sobrenomeTextInputEditText.setText(pessoa.sobrenome)
        emailTextInputEditText.setText(pessoa.email)
        cpfLinearLayout.texto = pessoa.cpf
        rgLinearLayout.texto = pessoa.rg
        nacionalidadeTextInputEditText.setText(pessoa.nacionalidade)
        telefoneTextInputEditText.setText(pessoa.telefone)
        celularTextInputEditText.setText(pessoa.celular)
        profissaoTextInputEditText.setText(pessoa.profissao)
        palavraChaveTextInputEditText.setText(segurancaPessoa.palavraChave)
        senhaCoacaoTextInputEditText.setText(segurancaPessoa.senhaCoacao)
    }

    open fun prepararPessoa() {
        pessoa.nome = nomeTextInputEditText.text.toString()
        pessoa.sobrenome = sobrenomeTextInputEditText.text.toString()
        pessoa.email = emailTextInputEditText.text.toString()
        pessoa.cpf = cpfLinearLayout.texto
        pessoa.rg = rgLinearLayout.texto
        pessoa.nacionalidade = nacionalidadeTextInputEditText.text.toString()
        pessoa.telefone = telefoneTextInputEditText.text.toString()
        pessoa.celular = celularTextInputEditText.text.toString()
        pessoa.profissao = profissaoTextInputEditText.text.toString()
        segurancaPessoa.palavraChave = palavraChaveTextInputEditText.text.toString()
        segurancaPessoa.senhaCoacao = senhaCoacaoTextInputEditText.text.toString()
        pessoa.segurancaPessoa = segurancaPessoa
        findViewById<CheckBox?>(R.id.criarUsuarioCheckBox)?.let { pessoa.criarUsuario = it.isEnabled && it.isChecked }
    }

    override fun prepararObjeto() = prepararPessoa()

    // A user login needs an e-mail, so the check is enabled only while there is one.
    fun configuraCheckCriarUsuario() {
        val check = findViewById<CheckBox>(R.id.criarUsuarioCheckBox)
        check.isChecked = pessoa.criarUsuario
        emailTextInputEditText.afterTextChanged { check.isEnabled = it.isNotBlank() }
    }

    fun setupPessoaEstrangeira() {
        nacionalidadeTextInputLayout.visibility = if (pessoa.isEstrangeira) View.VISIBLE else View.GONE
    }
}
