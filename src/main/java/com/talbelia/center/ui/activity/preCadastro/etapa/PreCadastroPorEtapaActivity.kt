/*
 * Base for the step screens of the pre-registration flow. onCreate inflates the subclass layout,
 * loads the shared person and config, then sets up the toolbar, the Advance button, the subclass
 * components and the texts, in that order. The person is kept in PessoaPreCadastro storage and
 * re-read on each resume, while the config is passed from step to step as an intent extra.
 * Advancing saves the person and starts the activity mapped from the step enum. A close result
 * from a later step finishes each step in turn back to the caller. Helpers enable or disable
 * Advance from field checks and run a remote duplicate-email check.
 */
package com.talbelia.center.ui.activity.preCadastro.etapa

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.talbelia.center.R
import com.talbelia.center.enums.PreCadastroEtapas
import com.talbelia.center.extension.ativar
import com.talbelia.center.extension.desativar
import com.talbelia.center.helper.Alertas
import com.talbelia.center.helper.Constantes
import com.talbelia.center.helper.TextInputLayoutHelper
import com.talbelia.center.helper.UploudPermissionsActivity
import com.talbelia.center.helper.Utils
import com.talbelia.center.model.ConfigPsim
import com.talbelia.center.model.PessoaPreCadastro
import com.talbelia.center.network.preCadastro.PreCadastroManager
import com.talbelia.center.ui.activity.camera.IntroFaceDetectorActivity
import com.talbelia.center.ui.activity.camera.ModuloFacial
import com.talbelia.center.ui.activity.preCadastro.moradores.PreCadastroMoradorComplementarActivity
import com.talbelia.center.ui.activity.preCadastro.moradores.PreCadastroMoradorContatoActivity
import com.talbelia.center.ui.activity.preCadastro.moradores.PreCadastroMoradorIdentificacaoActivity
import com.talbelia.center.ui.activity.preCadastro.moradores.PreCadastroMoradorResponsavelUnidadeActivity
import com.talbelia.center.ui.activity.preCadastro.moradores.PreCadastroMoradorSegurancaActivity
import com.talbelia.center.ui.activity.preCadastro.moradores.PreCadastroMoradoresActivity
import com.talbelia.center.ui.activity.preCadastro.pessoa.PreCadastroContatoActivity
import com.talbelia.center.ui.activity.preCadastro.pessoa.PreCadastroSegurancaActivity
import com.talbelia.center.ui.activity.preCadastro.pessoa.PreCadastroTipoPessoaActivity
import com.talbelia.center.ui.activity.preCadastro.pessoa.fisica.PreCadastroFisicaComplementarActivity
import com.talbelia.center.ui.activity.preCadastro.pessoa.fisica.PreCadastroFisicaIdentificacaoActivity
import com.talbelia.center.ui.activity.preCadastro.pessoa.juridica.PreCadastroJuridicaComplementarActivity
import com.talbelia.center.ui.activity.preCadastro.pessoa.juridica.PreCadastroJuridicaIdentificacaoActivity
import com.talbelia.center.ui.activity.preCadastro.unidades.PreCadastroBlocoActivity
import com.talbelia.center.ui.activity.preCadastro.unidades.PreCadastroUnidadeActivity
import com.talbelia.center.ui.activity.preCadastro.unidades.PreCadastroUnidadesActivity
import com.talbelia.center.ui.activity.preCadastro.veiculos.PreCadastroVeiculoComplementarActivity
import com.talbelia.center.ui.activity.preCadastro.veiculos.PreCadastroVeiculoDadosActivity
import com.talbelia.center.ui.activity.preCadastro.veiculos.PreCadastroVeiculoTipoActivity
import com.talbelia.center.ui.activity.preCadastro.veiculos.PreCadastroVeiculosActivity
import org.apache.commons.lang3.StringUtils

abstract class PreCadastroPorEtapaActivity : UploudPermissionsActivity() {
    /**
     * This is read only once, by setupButton during onCreate. Changing it afterwards has no effect
     * unless ativarBtnAvancar or desativarBtnAvancar is called.
     */
    protected open var isAtivarBtnAvancar: Boolean = false
    protected lateinit var pessoa: PessoaPreCadastro
    protected lateinit var config: ConfigPsim

    override fun setImagemSelecionada(bitmap: Bitmap) {
        TODO("Not yet implemented")
    }

    override fun abrirFile(data: Intent?) {
        TODO("Not yet implemented")
    }
    override fun onResume() {
        super.onResume()
        // Re-reads the stored person so that changes saved by a later step through proximaPagina
        // are seen when the user comes back.
        pessoa = PessoaPreCadastro.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutRestId())
        // This must run before setupComponents and setupTexts, which may read the lateinit pessoa
        // and config; reading either before assignment throws.
        atualizarObjetos()
        setupToolbar()
        setupButton()
        setupComponents()
        setupTexts()
    }

    protected open fun atualizarObjetos() {
        try {
            pessoa = PessoaPreCadastro.get()
            config = intent.getParcelableExtra<ConfigPsim>("CONFIG_PSIM") ?: ConfigPsim()
        }
        catch (e: Exception) {
            config = ConfigPsim()
        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.let { bar ->
            bar.setDisplayHomeAsUpEnabled(true)
            bar.setHomeButtonEnabled(true)
            bar.setTitle(getString(R.string.pre_cadastro))
        }
    }

    abstract fun layoutRestId(): Int
    abstract fun etapa(): PreCadastroEtapas
    abstract fun setupComponents()
    abstract fun tituloTextView(): String
    abstract fun descritivoTextView(): String

    protected open fun setupButton() {
        // Applies the initial state, then wires Advance to the step returned by etapa().
        // Subclasses may override this to validate before advancing.
        situacaoButtonAvancar()
        findViewById<Button>(R.id.avancarButton).setOnClickListener {
            proximaPagina(etapa())
        }
    }

    private fun situacaoButtonAvancar() {
        if (isAtivarBtnAvancar) {
            ativarBtnAvancar()
        } else {
            desativarBtnAvancar()
        }
    }

    private fun setupTexts() {
        findViewById<TextView>(R.id.tituloTextView).apply {
            text = tituloTextView()
        }

        findViewById<TextView>(R.id.descritivoTextView).apply {
            text = descritivoTextView()
            // The title and description come from the subclass, and only the description slides in
            // from the left.
            animation = AnimationUtils.loadAnimation(this@PreCadastroPorEtapaActivity, android.R.anim.slide_in_left)
        }
    }

    protected fun mostrarLoading() {
        loading.show()
    }

    protected fun fecharLoading () {
        // The isShowing guard makes a second call, or a call without a prior show, do nothing.
        if (loading.isShowing)
            loading.dismiss()
    }

    protected fun erro(erro: String) {
        // Used as the error callback of the duplicate-email check, so the loading shown at its
        // start is closed here.
        Alertas.alerta(this, erro)
        fecharLoading()
    }

    //region Button
    protected fun ativarBtnAvancar() {
        findViewById<Button>(R.id.avancarButton).ativar()
    }

    protected fun desativarBtnAvancar() {
        findViewById<Button>(R.id.avancarButton).desativar()
    }

    /**
     * Advance is enabled only when no value is blank, and whitespace-only counts as blank. For
     * example, validarButton("Ana", " ") finds one blank value, disables the button and returns
     * false. With no arguments the list stays empty, so it enables the button and returns true.
     */
    protected fun validarButton(vararg campos: String): Boolean {
        val vazios = ArrayList<String>()

        campos.forEach {
            if (StringUtils.isBlank(it)) {
                vazios.add(it)
            }
        }

        return if (vazios.isNotEmpty()) {
            desativarBtnAvancar()
            false
        } else {
            ativarBtnAvancar()
            true
        }
    }
    //endregion

    //region Email
    protected fun validarEmail(validar: Boolean, pessoa: PessoaPreCadastro = this.pessoa): Boolean {
        return if (validar && (!StringUtils.isNotBlank(pessoa.email) || !Utils.isEmailInvalido(pessoa.email))) {
            ativarBtnAvancar()
            TextInputLayoutHelper.removerError(findViewById<TextInputLayout>(R.id.preCadastroFisicaEmailInput))
            true
        } else {
            TextInputLayoutHelper.setError(findViewById<TextInputLayout>(R.id.preCadastroFisicaEmailInput), getString(R.string.error_email_invalido))
            desativarBtnAvancar()
            false
        }
    }

    /**
     * pessoa.email must be set before calling, because `!!` throws on null. The lambdas, in order, show
     * the loading, close it, handle the duplicate result and report the error message.
     */
    fun validarEmailDuplicado(pessoa: PessoaPreCadastro = this.pessoa, isPessoa: Boolean = true) {
        // A new manager is built on each call for the tenant schema in config. Nothing is
        // returned, so the outcome reaches the screen only through the callbacks.
        PreCadastroManager(config.tenantSchema).isEmailDuplicado(
            pessoa.email!!,
            {mostrarLoading()},
            {fecharLoading()},
            {sucessValidarEmail(it, pessoa, isPessoa)},
            {erro(it)}
        )
    }

    private fun sucessValidarEmail(emailExiste: Boolean, pessoa: PessoaPreCadastro, isPessoa: Boolean) {
        // On a duplicate, the email is cleared both on the object and in the field, so the user
        // must type it again. Otherwise the flow advances to the step given by etapa().
        if (emailExiste || emailMoradorExiste(pessoa.email, isPessoa)) {
            Alertas.snackAlerta(findViewById<TextInputEditText>(R.id.preCadastroFisicaEmailEditText), getString(R.string.email_duplicado))
            pessoa.email = null
            findViewById<TextInputEditText>(R.id.preCadastroFisicaEmailEditText).setText(null)
        } else {
            proximaPagina(etapa())
        }
    }

    private fun emailMoradorExiste(email: String?, isPessoa: Boolean) : Boolean {
        // Only a resident check (isPessoa false) adds the local comparison.
        if (isPessoa) {
            return false
        } else {
            // Compares against the saved PessoaPreCadastro, not against the one checked.
            return (PessoaPreCadastro.get().email == email)
        }
    }
    //endregion

    protected open fun proximaPagina(etapas: PreCadastroEtapas) {
        // Saving first lets the next step, which loads the person with PessoaPreCadastro.get(),
        // see what this step changed.
        PessoaPreCadastro.salvar(pessoa)
        val intent = retornarIntent(etapas)
        intent.putExtra("CONFIG_PSIM", config)
        // Request code 2 is never checked in onActivityResult; only the result code decides
        // whether this step closes.
        startActivityForResult(intent, 2)
    }

    protected fun snackFecharFluxoCadastro(snackbar: Snackbar) {
        // The flow closes on any dismissal of the snackbar, whatever the dismiss event is.
        snackbar.addCallback(object: BaseTransientBottomBar.BaseCallback<Snackbar>() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                super.onDismissed(transientBottomBar, event)
                fecharFluxoCadastro()
            }
        })
    }

    fun retornarIntent(etapa: PreCadastroEtapas): Intent {
        // The when has no else branch, so a new PreCadastroEtapas value will not compile until it
        // is mapped here. Both facial steps go through IntroFaceDetectorActivity and differ only
        // in the ModuloFacial passed.
        return when (etapa) {
            PreCadastroEtapas.TIPO_PESSOA -> Intent(this, PreCadastroTipoPessoaActivity::class.java)
            PreCadastroEtapas.PESSOA_FISICA_IDENTIFICACAO -> Intent(this, PreCadastroFisicaIdentificacaoActivity::class.java)
            PreCadastroEtapas.PESSOA_FISICA_COMPLEMENTARES -> Intent(this, PreCadastroFisicaComplementarActivity::class.java)
            PreCadastroEtapas.PESSOA_CONTATO -> Intent(this, PreCadastroContatoActivity::class.java)
            PreCadastroEtapas.PESSOA_JURIDICA_IDENTIFICACAO -> Intent(this, PreCadastroJuridicaIdentificacaoActivity::class.java)
            PreCadastroEtapas.PESSOA_JURIDICA_COMPLEMENTARES -> Intent(this, PreCadastroJuridicaComplementarActivity::class.java)
            PreCadastroEtapas.PESSOA_FOTO_FACIAL -> IntroFaceDetectorActivity.getIntentFacial(this, ModuloFacial.PRE_CADASTRO)
            PreCadastroEtapas.PESSOA_SEGURANCA -> Intent(this, PreCadastroSegurancaActivity::class.java)
            PreCadastroEtapas.UNIDADES -> Intent(this, PreCadastroUnidadesActivity::class.java)
            PreCadastroEtapas.BLOCO -> Intent(this, PreCadastroBlocoActivity::class.java)
            PreCadastroEtapas.UNIDADE -> Intent(this, PreCadastroUnidadeActivity::class.java)
            PreCadastroEtapas.MORADORES -> Intent(this, PreCadastroMoradoresActivity::class.java)
            PreCadastroEtapas.MORADOR_IDENTIFICACAO -> Intent(this, PreCadastroMoradorIdentificacaoActivity::class.java)
            PreCadastroEtapas.MORADOR_COMPLEMENTARES -> Intent(this, PreCadastroMoradorComplementarActivity::class.java)
            PreCadastroEtapas.MORADOR_CONTATO -> Intent(this, PreCadastroMoradorContatoActivity::class.java)
            PreCadastroEtapas.PESSOA_FOTO_FACIAL_MORADOR -> IntroFaceDetectorActivity.getIntentFacial(this, ModuloFacial.PRE_CADASTRO_MORADOR)
            PreCadastroEtapas.MORADOR_SEGURANCA -> Intent(this, PreCadastroMoradorSegurancaActivity::class.java)
            PreCadastroEtapas.MORADOR_RESPONSAVEL_UNIDADE -> Intent(this, PreCadastroMoradorResponsavelUnidadeActivity::class.java)
            PreCadastroEtapas.VEICULOS -> Intent(this, PreCadastroVeiculosActivity::class.java)
            PreCadastroEtapas.VEICULO_TIPO -> Intent(this, PreCadastroVeiculoTipoActivity::class.java)
            PreCadastroEtapas.VEICULO_DADOS_FABRICANTE -> Intent(this, PreCadastroVeiculoDadosActivity::class.java)
            PreCadastroEtapas.VEICULO_DADOS_COMPLEMENTARES -> Intent(this, PreCadastroVeiculoComplementarActivity::class.java)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When a later step finished with this code, this step returns the same code and finishes,
        // so the whole chain of steps unwinds back to the caller.
        if (resultCode == Constantes.REQUEST_CLOSE_ACTIVITY_PRE_CADASTRO) {
            setResult(Constantes.REQUEST_CLOSE_ACTIVITY_PRE_CADASTRO)
            finish()
        }
    }

    fun fecharFluxoPreCadastro() {
        // Starts that unwinding from the current step. The caller receives the code and, if it is
        // also a step, repeats it.
        setResult(Constantes.REQUEST_CLOSE_ACTIVITY_PRE_CADASTRO)
        finish()
    }
}
