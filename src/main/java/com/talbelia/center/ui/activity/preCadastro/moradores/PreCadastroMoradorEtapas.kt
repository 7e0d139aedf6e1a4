/*
 * Five screens take a housemate through the self-registration: identification, complementary data,
 * contact, security and responsible-for-unit. Each reuses the person's field-binding functions
 * (identificacao, complementar, contato, seguranca) on morador, and its etapa() names the step
 * that comes next. The contact step skips the server check when no e-mail is typed. The security
 * step reads the face photo back on RESULT_OK. The last step adds the housemate to pessoa, saves
 * pessoa and closes the steps.
 */
package com.talbelia.center.ui.activity.preCadastro.moradores

import android.content.Intent
import android.view.View
import com.talbelia.center.R
import com.talbelia.center.enums.PreCadastroEtapas
import com.talbelia.center.model.FotoFacial
import com.talbelia.center.model.PessoaPreCadastro
import com.talbelia.center.ui.activity.camera.ModuloFacial
import com.talbelia.center.ui.activity.preCadastro.etapa.PreCadastroMoradorPorEtapaActivity
import com.talbelia.center.ui.activity.preCadastro.pessoa.contato
import com.talbelia.center.ui.activity.preCadastro.pessoa.fisica.complementar
import com.talbelia.center.ui.activity.preCadastro.pessoa.fisica.identificacao
import com.talbelia.center.ui.activity.preCadastro.pessoa.seguranca
import kotlinx.android.synthetic.main.activity_pre_cadastro_responsavel_unidade.*

// The housemate's steps: the person's own step screens, filled into the housemate that travels between them.

class PreCadastroMoradorIdentificacaoActivity : PreCadastroMoradorPorEtapaActivity() {
    override fun layoutRestId() = R.layout.activity_pre_cadastro_fisica_identificacao
    override fun tituloTextView(): String = getString(R.string.pre_cadastro_morador_titulo)
    override fun descritivoTextView(): String = getString(R.string.pre_cadastro_identificacao_descricao)
    override fun etapa() = PreCadastroEtapas.MORADOR_COMPLEMENTARES
    // The name is always required; surname, CPF and RG are required as config says. A typed
    // document the layout marks invalid holds Avançar.
    override fun setupComponents() = identificacao(morador, config) { validarButton(*it) }
}

class PreCadastroMoradorComplementarActivity : PreCadastroMoradorPorEtapaActivity() {
    override fun layoutRestId() = R.layout.activity_pre_cadastro_fisica_complementar
    override fun tituloTextView(): String = getString(R.string.pre_cadastro_morador_titulo)
    override fun descritivoTextView(): String = getString(R.string.pre_cadastro_complementar_descricao)
    override fun etapa() = PreCadastroEtapas.MORADOR_CONTATO
    /**
     * Only the birth date can be required here, through config.isDtNascObrigatorio.
     */
    override fun setupComponents() = complementar(morador, config) { validarButton(*it) }
}

/** The e-mail is optional for a housemate; a typed one must be free and differ from the person's. */
class PreCadastroMoradorContatoActivity : PreCadastroMoradorPorEtapaActivity() {
    override fun layoutRestId() = R.layout.activity_pre_cadastro_contato
    override fun tituloTextView(): String = getString(R.string.pre_cadastro_morador_titulo)
    override fun descritivoTextView(): String = getString(R.string.pre_cadastro_contato_descricao)
    override fun etapa() = PreCadastroEtapas.MORADOR_SEGURANCA
    /**
     * false keeps the housemate's e-mail out of the required values. While validarEmail(true,
     * morador) returns false, the button state is not recomputed at all.
     */
    override fun setupComponents() = contato(morador, config, false, { validarEmail(true, morador) }) { validarButton(*it) }

    override fun setupButton() {
        super.setupButton()
        // A null, empty or spaces-only e-mail goes straight on with no server check. Any other
        // e-mail goes through validarEmailDuplicado with false.
        findViewById<View>(R.id.avancarButton).setOnClickListener { if (morador.email.isNullOrBlank()) proximaPagina(etapa()) else validarEmailDuplicado(morador, false) }
    }
}

class PreCadastroMoradorSegurancaActivity : PreCadastroMoradorPorEtapaActivity() {
    override fun layoutRestId() = R.layout.activity_pre_cadastro_seguranca
    override fun tituloTextView(): String = getString(R.string.pre_cadastro_morador_titulo)
    override fun descritivoTextView(): String = getString(R.string.pre_cadastro_seguranca_descricao)
    override fun etapa() = PreCadastroEtapas.PESSOA_FOTO_FACIAL_MORADOR
    /**
     * false hides the login password block, so only the key word and duress password are asked,
     * and only where the config enables them.
     */
    override fun setupComponents() = seguranca(morador, config, false) { validarButton(*it) }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After super runs, any RESULT_OK stores FotoFacial's photo for the housemate module and
        // opens the unit step directly.
        if (resultCode == RESULT_OK) {
            morador.fotoFacial = FotoFacial.get(ModuloFacial.PRE_CADASTRO_MORADOR)
            proximaPagina(PreCadastroEtapas.MORADOR_RESPONSAVEL_UNIDADE)
        }
    }
}

/** Last housemate step: adds the housemate to the person and closes the steps (result 5). */
class PreCadastroMoradorResponsavelUnidadeActivity : PreCadastroMoradorPorEtapaActivity() {
    /**
     * Avançar starts enabled, since nothing on this step is required.
     */
    override var isAtivarBtnAvancar = true
    override fun layoutRestId() = R.layout.activity_pre_cadastro_responsavel_unidade
    override fun tituloTextView(): String = getString(R.string.pre_cadastro_morador_titulo)
    override fun descritivoTextView(): String = getString(R.string.pre_cadastro_responsavel_descricao)
    override fun etapa() = PreCadastroEtapas.MORADORES
    /**
     * There are no fields to bind. The checkbox is read only when leaving.
     */
    override fun setupComponents() {}

    override fun proximaPagina(etapas: PreCadastroEtapas) {
        // Stored as the text of the checkbox state: "true" or "false".
        morador.responsavel = preCadastroResponsavelCheckBox.isChecked.toString()
        // Adds and never replaces, so each completion of these steps makes moradores one longer.
        // The updated pessoa is then saved.
        pessoa.moradores.add(morador)
        PessoaPreCadastro.salvar(pessoa)
        fecharFluxoCadastro()
    }
}
