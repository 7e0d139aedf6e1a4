/*
 * The security step stores the password, key word and duress password in pessoa and gates Avançar
 * on them. The shared seguranca function hides the password block when comSenha is false, and the
 * key-word block when the config disables it. Only fields that are both visible and required are
 * checked. When the face capture returns RESULT_OK, the photo is taken from FotoFacial and the
 * units step opens.
 */
package com.talbelia.center.ui.activity.preCadastro.pessoa

import android.app.Activity
import android.content.Intent
import android.view.View
import com.talbelia.center.R
import com.talbelia.center.enums.PreCadastroEtapas
import com.talbelia.center.model.ConfigPsim
import com.talbelia.center.model.FotoFacial
import com.talbelia.center.model.PessoaPreCadastro
import com.talbelia.center.ui.activity.camera.ModuloFacial
import com.talbelia.center.ui.activity.preCadastro.etapa.PreCadastroPorEtapaActivity
import com.talbelia.center.ui.activity.preCadastro.etapa.exigidos
import com.talbelia.center.ui.activity.preCadastro.etapa.ligar
import kotlinx.android.synthetic.main.activity_pre_cadastro_seguranca.*

/** The password, and the key word and duress password where the condominium uses them; then the face photo. */
class PreCadastroSegurancaActivity : PreCadastroPorEtapaActivity() {

    override fun layoutRestId() = R.layout.activity_pre_cadastro_seguranca

    override fun tituloTextView(): String = getString(R.string.pre_cadastro_seguranca_titulo)

    override fun descritivoTextView(): String = getString(R.string.pre_cadastro_seguranca_descricao)

    override fun etapa() = PreCadastroEtapas.PESSOA_FOTO_FACIAL

    override fun setupComponents() = seguranca(pessoa, config, true) { validarButton(*it) }

    // The face capture ends with RESULT_OK, its photo (null when skipped) in FotoFacial.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result, such as leaving the capture with back, keeps the user on this step.
        if (resultCode == RESULT_OK) {
            pessoa.fotoFacial = FotoFacial.get(ModuloFacial.PRE_CADASTRO)
            proximaPagina(PreCadastroEtapas.UNIDADES)
        }
    }
}

/** comSenha asks for the login password, typed twice. */
fun Activity.seguranca(pessoa: PessoaPreCadastro, config: ConfigPsim, comSenha: Boolean, validarButton: (Array<String>) -> Boolean) {
    if (!comSenha) preCadastroSenhaLinearLayout.visibility = View.GONE
    if (!config.isHabilitarPalavraChaveSenhaCoacao) preCadastroPalavraChaveLinearLayout.visibility = View.GONE
    // Example: comSenha on, key word enabled and required, duress password optional. exigidos
    // gives [senha, palavraChave]. If the password is "abc" and the confirmation "abd", the check
    // gets [""] instead, which holds Avançar.
    val validar: () -> Unit = {
        val senhaConfere = !comSenha || pessoa.senha == preCadastroConfirmarSenhaEditText.text.toString()
        val habilitada = config.isHabilitarPalavraChaveSenhaCoacao
        // A password that differs from its confirmation holds Avançar as a blank field would.
        validarButton(if (senhaConfere) exigidos(comSenha to pessoa.senha, (habilitada && config.isPalavraChaveObrigatoria) to pessoa.palavraChave,
            (habilitada && config.isSenhaCoacaoObrigatoria) to pessoa.senhaCoacao) else arrayOf(""))
    }
    preCadastroSenhaEditText.ligar(pessoa.senha, validar) { pessoa.senha = it }
    // The confirmation starts filled with the stored password, so returning to this step finds the
    // two equal. Its edits are only compared, never stored.
    preCadastroConfirmarSenhaEditText.ligar(pessoa.senha, validar) { }
    preCadastroPalavraChaveEditText.ligar(pessoa.palavraChave, validar) { pessoa.palavraChave = it }
    preCadastroSenhaCoacaoEditText.ligar(pessoa.senhaCoacao, validar) { pessoa.senhaCoacao = it }
    validar()
}
