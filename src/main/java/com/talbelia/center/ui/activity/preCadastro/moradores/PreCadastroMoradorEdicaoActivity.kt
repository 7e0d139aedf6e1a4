/*
 * Edits one resident of a pre-registration record inside the step-by-step edit flow. It picks the
 * resident from the inherited pessoa by an intent position, copies its values into the form, and
 * writes each edit straight back into that same object. Most edits end in validarCampos, which
 * combines the CPF and RG widget validity with the e-mail check and then either passes the
 * required-field values to validarButtonSalvar or disables the save button. Saving copies the
 * phone widgets into the resident, checks a non-empty e-mail for duplicates through
 * PreCadastroManager, and then persists the whole pessoa.
 */
package com.talbelia.center.ui.activity.preCadastro.moradores

import android.graphics.Bitmap
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatCheckBox
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.talbelia.center.R
import com.talbelia.center.extension.afterTextChanged
import com.talbelia.center.extension.desativar
import com.talbelia.center.helper.Alertas
import com.talbelia.center.helper.DataCalendarioHelper
import com.talbelia.center.helper.ImageHelper
import com.talbelia.center.helper.TextInputLayoutHelper
import com.talbelia.center.helper.Utils
import com.talbelia.center.model.PessoaPreCadastro
import com.talbelia.center.network.preCadastro.PreCadastroManager
import com.talbelia.center.ui.activity.preCadastro.etapa.PreCadastroEdicaoPorEtapaActivity
import com.talbelia.center.viewModel.CPFLinearLayout
import com.talbelia.center.viewModel.RGLinearLayout
import com.talbelia.center.viewModel.TelefoneLinearLayout
import de.hdodenhof.circleimageview.CircleImageView
import org.apache.commons.lang3.StringUtils

class PreCadastroMoradorEdicaoActivity : PreCadastroEdicaoPorEtapaActivity() {
    /**
     * Created on first use and then reused, so the show and dismiss callbacks in
     * validarEmailDuplicado always act on the same dialog.
     */
    private val loadingMorador by lazy { Alertas.carregando(this, getString(R.string.salvando_morador)) }
    /**
     * Set in inicializarComponents; any listener or callback that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var morador: PessoaPreCadastro

    override fun layoutRestId(): Int {
        return R.layout.activity_morador_precadastro
    }

    override fun inicializarComponents() {
        // A missing extra falls back to index 0, and an index outside pessoa.moradores throws
        // IndexOutOfBoundsException on the next line. The resident is the object held in that
        // list, so edits to it are carried along when salvarMorador saves pessoa.
        val posicao = intent.getIntExtra("PRE_CADASTRO_POSICAO", 0)
        morador = pessoa.moradores[posicao]
        // Only foreign residents get the nationality field made visible here, matching campos(),
        // which requires nacionalidade only in that case.
        if (morador.isEstrangeira) {
            findViewById<TextInputEditText>(R.id.nacionalidadeTextInputEditText).visibility = View.VISIBLE
        }
        setValores()
        validarSeguranca()
        hints()
        acoesCheckBoxCriarUsuario()
        // Sets the initial button state from the required-field list alone, after the steps above
        // have already run validarCampos through the CPF/RG callbacks and
        // acoesCheckBoxCriarUsuario.
        val campos = campos()
        val view = findViewById<Button>(R.id.btn_salvar)
        validarButtonSalvar(campos, view)
    }

    private fun setValores() {
        findViewById<CPFLinearLayout>(R.id.cpfLinearLayout)
                .execute(morador, config.configuracoes) {
                    validarCampos()
                }
        findViewById<RGLinearLayout>(R.id.rgLinearLayout)
                .execute(morador, config.configuracoes) {
                    validarCampos()
                }
        findViewById<TelefoneLinearLayout>(R.id.telefoneLinearLayout).execute(morador.telefone)
        findViewById<TelefoneLinearLayout>(R.id.celularLinearLayout).execute(morador.celular, false)
        findViewById<TextInputEditText>(R.id.moram_comigo_nome).setText(morador.nome)
        findViewById<TextInputEditText>(R.id.moram_comigo_sobrenome).setText(morador.sobrenome)
        findViewById<TextInputEditText>(R.id.moram_comigo_nome_tratamento).setText(morador.nomeTratamento)
        findViewById<TextInputEditText>(R.id.moram_comigo_email).setText(morador.email)
        findViewById<TextInputEditText>(R.id.moram_comigo_profissao).setText(morador.profissao)
        findViewById<TextInputEditText>(R.id.moram_comigo_data_nascimento).setText(morador.dataNascimento)
        findViewById<TextInputEditText>(R.id.moram_comigo_palavra_chave).setText(morador.palavraChave)
        findViewById<TextInputEditText>(R.id.moram_comigo_senha_coacao).setText(morador.senhaCoacao)
        findViewById<AppCompatCheckBox>(R.id.morador_check_responsavel_unidade).isChecked = isResponsavelUnidade()
        findViewById<TextInputEditText>(R.id.nacionalidadeTextInputEditText).setText(morador.nacionalidade)
        configuraFoto()
    }

    private fun configuraFoto() {
        // Without a stored base64 photo, the image view and picker button keep their layout
        // defaults.
        if (!morador.foto.isNullOrEmpty()) {
            val bitmap = ImageHelper.base64ToBitmap(morador.foto!!)
            findViewById<CircleImageView>(R.id.moram_comigo_foto).setImageBitmap(bitmap)
            findViewById<CircleImageView>(R.id.moram_comigo_foto).visibility = View.VISIBLE
            findViewById<Button>(R.id.moram_comigo_foto_btn).visibility = View.GONE
        }
    }

    private fun validarSeguranca() {
        // When the feature is off, both fields stay hidden, hints() leaves their hints alone, and
        // campos() does not require them.
        if (!config.isHabilitarPalavraChaveSenhaCoacao) {
            findViewById<TextInputLayout>(R.id.morador_palavra_chave_input_layout).visibility = View.GONE
            findViewById<TextInputLayout>(R.id.morador_senha_coacao_input_layout).visibility = View.GONE
        }
    }

    private fun isResponsavelUnidade(): Boolean {
        // Any value other than the exact string "false", null included, counts as responsible.
        // Example: null gives true, "false" gives false.
        return morador.responsavel != "false"
    }

    private fun hints() {
        if (config.isSobrenomeObrigatorio) {
            findViewById<TextInputLayout>(R.id.morador_sobrenome_text_input).hint = getString(R.string.sobrenome_obrigatorio)
        }
        if (config.isDtNascObrigatorio) {
            findViewById<TextInputLayout>(R.id.moram_comigo_data_nascimento_input).hint = getString(R.string.data_nascimento_obrigatoria)
        }
        if (config.isHabilitarPalavraChaveSenhaCoacao) {
            if (config.isPalavraChaveObrigatoria) {
                findViewById<TextInputLayout>(R.id.morador_palavra_chave_input_layout).hint = getString(R.string.palavra_chave_obrigatoria)
            }
            if (config.isSenhaCoacaoObrigatoria) {
                findViewById<TextInputLayout>(R.id.morador_senha_coacao_input_layout).hint = getString(R.string.senha_coacao_obrigatoria)
            }
        }
    }

    /**
     * At startup the default reads the stored flag. The checkbox listener passes the new state
     * instead, and setting isChecked to the value it already has does not fire the listener again.
     */
    private fun acoesCheckBoxCriarUsuario(criarUsuario: Boolean = morador.criarUsuario) {
        findViewById<AppCompatCheckBox>(R.id.morador_check_criar_usuario).isChecked = criarUsuario
        // Stored before validation because campos() and validarEmail both read
        // morador.criarUsuario.
        morador.criarUsuario = criarUsuario
        if (criarUsuario) {
            findViewById<TextInputLayout>(R.id.morador_email_text_input).hint = getString(R.string.email_obrigatorio)
            validarCampos()
        } else {
            validarCampos()
            findViewById<TextInputLayout>(R.id.morador_email_text_input).hint = getString(R.string.email)
        }
    }

    /**
     * Collects the current values of the fields that are required. A required field is added only
     * when its value is non-null. Example: if the surname is required, null adds nothing, while ""
     * adds an empty entry.
     */
    private fun campos(): ArrayList<String> {
        val campos = ArrayList<String>()
        campos.add(morador.nome)
        val sobrenome = morador.sobrenome
        if (sobrenome != null && config.isSobrenomeObrigatorio) {
            campos.add(sobrenome)
        }
        val cpfCnpj = morador.cpfCnpj
        if ((cpfCnpj != null) && config.isCpfCnpjObrigatorios) {
            campos.add(cpfCnpj)
        }
        val rg = morador.documento
        if ((rg != null) && config.isRgObrigatorio) {
            campos.add(rg)
        }
        val telefone = morador.telefone
        if ((telefone != null) && config.isTelefoneObrigatorio) {
            campos.add(telefone)
        }
        val celular = morador.celular
        if ((celular != null) && config.isCelularObrigatorio) {
            campos.add(celular)
        }
        val dataNascimento = morador.dataNascimento
        if ((dataNascimento != null) && config.isDtNascObrigatorio) {
            campos.add(dataNascimento)
        }
        // When a user is to be created, a null e-mail is replaced in the model by an empty string,
        // so the list always carries an entry for it.
        if (morador.criarUsuario) {
            if (morador.email == null) {
                morador.email = StringUtils.EMPTY
            }
            campos.add(morador.email!!)
        }
        if (config.isHabilitarPalavraChaveSenhaCoacao) {
            if (config.isPalavraChaveObrigatoria) {
                campos.add(morador.palavraChave.orEmpty())
            }
            if (config.isSenhaCoacaoObrigatoria) {
                campos.add(morador.senhaCoacao.orEmpty())
            }
        }
        if (morador.isEstrangeira) {
            // A foreign resident with a null nacionalidade throws here.
            campos.add(morador.nacionalidade!!)
        }
        return campos
    }

    // Shows the e-mail error when the condition matches; otherwise clears it and re-checks the save button.
    private fun validarEmail(): Boolean {
        // A blank e-mail is accepted only while no user is being created. A non-blank e-mail shows
        // the error whenever Utils.isEmailInvalido returns true.
        return if ((morador.criarUsuario && StringUtils.isBlank(morador.email))
                || (StringUtils.isNotBlank(morador.email) && Utils.isEmailInvalido(morador.email))
        ) {
            TextInputLayoutHelper.setError(findViewById(R.id.morador_email_text_input), getString(R.string.error_email_invalido))
            false
        } else {
            TextInputLayoutHelper.removerError(findViewById(R.id.morador_email_text_input))
            val campos = campos()
            val view = findViewById<Button>(R.id.btn_salvar)
            validarButtonSalvar(campos, view)
            true
        }
    }

    override fun setupComponents() {
        // Each required text field writes back to the resident and revalidates at once.
        findViewById<TextInputEditText>(R.id.moram_comigo_nome).afterTextChanged { s ->
            morador.nome = s
            validarCampos()
        }
        findViewById<TextInputEditText>(R.id.moram_comigo_sobrenome).afterTextChanged { s ->
            morador.sobrenome = s
            validarCampos()
        }
        findViewById<TextInputEditText>(R.id.moram_comigo_email).afterTextChanged { s ->
            morador.email = s
            validarCampos()
        }
        findViewById<TextInputEditText>(R.id.moram_comigo_palavra_chave).afterTextChanged { s ->
            morador.palavraChave = s
            validarCampos()
        }
        findViewById<TextInputEditText>(R.id.moram_comigo_senha_coacao).afterTextChanged { s ->
            morador.senhaCoacao = s
            validarCampos()
        }
        findViewById<TextInputEditText>(R.id.nacionalidadeTextInputEditText).afterTextChanged { s ->
            morador.nacionalidade = s
            validarCampos()
        }
        // Stored as the string "true" or "false", which is the form isResponsavelUnidade compares
        // against.
        findViewById<AppCompatCheckBox>(R.id.morador_check_responsavel_unidade)
                .setOnCheckedChangeListener { _, isChecked ->
                    morador.responsavel = isChecked.toString()
                }
        // The phone listeners only revalidate when that phone is required. They do not write to
        // the resident; salvaAtualizaMorador copies the phone widgets into it.
        findViewById<TelefoneLinearLayout>(R.id.celularLinearLayout)
                .findViewById<TextInputEditText>(R.id.telefoneTextInputEditText)
                .afterTextChanged {
                    if (config.isCelularObrigatorio) {
                        validarCampos()
                    }
                }
        findViewById<TelefoneLinearLayout>(R.id.telefoneLinearLayout)
                .findViewById<TextInputEditText>(R.id.telefoneTextInputEditText)
                .afterTextChanged {
                    if (config.isTelefoneObrigatorio) {
                        validarCampos()
                    }
                }
        findViewById<AppCompatCheckBox>(R.id.morador_check_criar_usuario)
                .setOnCheckedChangeListener { _, isChecked -> acoesCheckBoxCriarUsuario(isChecked) }
        // The title and profession never appear in campos(), so their listeners only write back
        // and skip validation.
        findViewById<TextInputEditText>(R.id.moram_comigo_nome_tratamento).afterTextChanged { s ->
            morador.nomeTratamento = s
        }
        findViewById<TextInputEditText>(R.id.moram_comigo_profissao).afterTextChanged { s ->
            morador.profissao = s
        }
    }

    private fun validarCampos() {
        // All three results are computed before they are combined, so validarEmail always runs and
        // shows or clears its error even when the CPF or RG is invalid.
        val cpfValido = findViewById<CPFLinearLayout>(R.id.cpfLinearLayout).valid
        val rgValido = findViewById<RGLinearLayout>(R.id.rgLinearLayout).valid
        val emailValido = validarEmail()
        if (cpfValido && rgValido && emailValido) {
            val campos = campos()
            val view = findViewById<Button>(R.id.btn_salvar)
            validarButtonSalvar(campos, view)
        } else {
            findViewById<Button>(R.id.btn_salvar).desativar()
        }
    }

    override fun setImagemSelecionada(bitmap: Bitmap) {
        findViewById<CircleImageView>(R.id.moram_comigo_foto).visibility = View.VISIBLE
        findViewById<Button>(R.id.moram_comigo_foto_btn).visibility = View.GONE
        findViewById<CircleImageView>(R.id.moram_comigo_foto)
                .setImageBitmap(bitmap)
        // Kept in the model as base64, the same form configuraFoto decodes when the screen opens.
        morador.foto = ImageHelper.bitmapToBase64(bitmap)
    }

    fun selecionaFoto(v: View?) {
        // The View parameter is not used; it only gives the method the signature a layout onClick
        // handler needs.
        showPictureDialog()
    }

    fun salvaAtualizaMorador(v: View) {
        // The phone values are copied from the widgets first, so both save paths below include
        // them.
        findViewById<TelefoneLinearLayout>(R.id.telefoneLinearLayout)
                .setTelefone(morador)
        findViewById<TelefoneLinearLayout>(R.id.celularLinearLayout)
                .setTelefone(morador, false)
        // An empty or missing e-mail skips the server duplicate check.
        if (morador.email.isNullOrEmpty()) {
            salvarMorador()
            return
        }
        validarEmailDuplicado()
    }

    fun validarEmailDuplicado() {
        // Passes the loading dialog's show and dismiss actions along with the handler that
        // receives the duplicate result.
        PreCadastroManager(config.tenantSchema)
                .isEmailDuplicado(morador.email!!,
                        { loadingMorador.show() },
                        { loadingMorador.dismiss() },
                        { emailExiste: Boolean -> this.sucessValidarEmail(emailExiste) })
    }

    private fun sucessValidarEmail(emailExiste: Boolean) {
        // Saving needs both that the server reports the e-mail as unused and that it differs from
        // the e-mail on PessoaPreCadastro.get(). Example: a resident e-mail equal to that record's
        // e-mail is rejected even when the server returns false.
        if (!emailExiste && PessoaPreCadastro.get().email != morador.email) {
            salvarMorador()
            return
        }
        // On rejection the field is cleared, and the e-mail listener from setupComponents then
        // writes the new text back to the resident.
        Alertas.snackAlerta(findViewById(R.id.btn_salvar), getString(R.string.email_duplicado))
        findViewById<TextInputEditText>(R.id.moram_comigo_email)
                .setText(null)
    }

    private fun salvarMorador() {
        // Saves the whole pessoa rather than the resident alone, because the resident is edited in
        // place inside pessoa.moradores.
        PessoaPreCadastro.salvar(pessoa)
        snackFecharFluxoCadastro(Alertas.snackSucessoReturn(findViewById(R.id.btn_salvar), getString(R.string.morador_atualizar_sucesso)))
    }

    fun selecionaDataNascimento(v: View?) {
        val textoCampo = getString(R.string.data_nascimento)
        // The dialog starts at this fixed date, so older birth dates can be picked.
        val dataInicialDialog = "01/01/1900"
        DataCalendarioHelper.showDataDialog(this, textoCampo, dataInicialDialog, true, false, false) { selectedDate: String? ->
            if (!DataCalendarioHelper.isMaiorDataAtual(findViewById(R.id.btn_salvar), selectedDate!!)) {
                findViewById<TextInputEditText>(R.id.moram_comigo_data_nascimento).setText(selectedDate)
                morador.dataNascimento = findViewById<TextInputEditText>(R.id.moram_comigo_data_nascimento)
                        .text.toString()
                validarCampos()
            }
        }
    }
}
