/*
 * Runs the login screen. It binds a LoginViewModel through data binding and watches its observable
 * fields, so the login button is enabled only while the typed e-mail and password pass validation.
 * Taps lead to password recovery or account pre-registration, or pass to the view model's login
 * after the keyboard is hidden and a connectivity check succeeds. Every resume asks the version
 * service whether an update exists and, if so, sets up the update dialog. The mixpanel tracker is
 * created in onCreate and flushed in onDestroy.
 */
package com.talbelia.center.ui.activity

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import com.talbelia.center.R
import com.talbelia.center.databinding.ActivityLoginBinding
import com.talbelia.center.helper.KeyboardUtils
import com.talbelia.center.helper.NetworkUtils
import com.talbelia.center.helper.Skin.SkinUtils
import com.talbelia.center.helper.Utils
import com.talbelia.center.helper.VersaoAppHelper
import com.talbelia.center.helper.mixpanel.MixpanelAction
import com.talbelia.center.helper.mixpanel.MixpanelEvent
import com.talbelia.center.helper.mixpanel.MixpanelUtils
import com.talbelia.center.network.versaoApp.VersaoAppManger
import com.talbelia.center.ui.activity.preCadastro.pessoa.PreCadastroContaActivity
import com.talbelia.center.viewModel.LoginViewModel

class LoginActivity : AppCompatActivity() {
    private lateinit var binding: ActivityLoginBinding
    var mixpanel: MixpanelUtils? = null

    /**
     * Flipped on each tap of the eye icon, and both the icon and the password field's visibility
     * are derived from it.
     */
    private var mostrarSenha: Boolean = false
    var progressDialog: ProgressDialog? = null

    /**
     * Cached copies of the view model's e-mail and password, refreshed by the property callbacks.
     * Because they are built with string templates, a null field value is stored as the text
     * "null" and counts as non-empty.
     */
    private var emailString: String = ""
    private var senhaString: String = ""

    override fun onDestroy() {
        // Relies on onCreate having assigned mixpanel, because of the non-null assertion.
        mixpanel!!.flush()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only on first open, so the update check
        // repeats each time.
        verificarAtualizacao()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        binding.viewModel = LoginViewModel()
        // Flushes the binding immediately so the layout reflects the new view model before the
        // callbacks below are attached.
        binding.executePendingBindings()

        mixpanel = MixpanelUtils(this)
        mixpanel!!.track(MixpanelEvent.login, nomeClass, MixpanelAction.abrindoTela)

        // Callbacks are registered before the button is first disabled, so later field changes
        // re-run validation from a known disabled state.
        inicializarButton()
        bindLoadingState()
        setBtnLoginInvalido()
        setupMostrarSenha()
    }

    /**
     * Property initializers run during construction, before onCreate, so this value is already set
     * when the tracking call above uses it.
     */
    private val nomeClass: String = "LoginActivity"

    private fun inicializarButton() {
        val btnResetPassword = findViewById<Button>(R.id.btn_reset_password)
        btnResetPassword.setOnClickListener {
            esqueciMinhaSenha()
        }

        val btnRegister = findViewById<Button>(R.id.btn_criar_conta)
        btnRegister.setOnClickListener {
            criarConta()
        }
    }

    fun onLoginClick(v: View?) {
        KeyboardUtils.hideKeyboard(this)

        // Login is delegated to the view model only when the connectivity check returns true, and
        // v is asserted non-null.
        if (NetworkUtils.verificaConexaoMostraAlerta(v!!)) {
            binding.viewModel?.onLoginClick(this, v)
        }
    }

    private fun esqueciMinhaSenha() {
        KeyboardUtils.hideKeyboard(this)
        val intent: Intent = Intent(this, RecuperarSenhaActivity::class.java)
        startActivity(intent)
    }

    private fun setBtnLoginInvalido() {
        val btnLogin = findViewById<Button>(R.id.btn_login)
        // The disabled state uses the skin's accent text color, and validaUsuarioSenha switches it
        // to white when enabling.
        btnLogin.setTextColor(ContextCompat.getColor(this, SkinUtils.getCorAccent(this)))
        findViewById<Button>(R.id.btn_login).isEnabled = false
    }

    private fun bindLoadingState() {
        val viewModel = binding.viewModel
        viewModel?.run {
            // Loading and login-completion changes are handled by separate callback objects that
            // receive both the view model and this activity.
            loadingState.addOnPropertyChangedCallback(
                LoadingStateCallback(
                    viewModel,
                    this@LoginActivity
                )
            )

            viewModel.isLoginDone().addOnPropertyChangedCallback(
                LoginDoneCallback(
                    viewModel,
                    this@LoginActivity
                )
            )

            email.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                    emailString = "${viewModel.email.get()}"
                    validaUsuarioSenha()
                }

            })

            senha.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                    senhaString = "${viewModel.senha.get()}"
                    validaUsuarioSenha()
                }
            })
            // Each change of the view model's error value is sent to Mixpanel as a
            // login-validation event carrying that error.
            viewModel.erro.addOnPropertyChangedCallback(object :
                Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                    mixpanel!!.track(
                        MixpanelEvent.login, nomeClass, MixpanelAction.validarLogin,
                        viewModel.erro.get()
                    )
                }
            })
        }
    }

    private fun validaUsuarioSenha() {
        // Enables login only when both fields are non-empty and the e-mail is valid.
        if (emailString.isNotEmpty() && senhaString.isNotEmpty() &&
            !Utils.isEmailInvalido(emailString)
        ) {
            findViewById<Button>(R.id.btn_login).setTextColor(ContextCompat.getColor(this, R.color.white))
            findViewById<Button>(R.id.btn_login).isEnabled = true
        } else {
            setBtnLoginInvalido()
        }
    }

    private fun setupMostrarSenha() {
        val botaoMostrarSenha: ImageView = findViewById(R.id.mostrar_senha_image_view)

        botaoMostrarSenha.setOnClickListener {
            // The flag is flipped first so the icon and the field both read the new state.
            mostrarSenha = !mostrarSenha
            trocaDeImagemMostrarSenha()
            Utils.mostrarCampoSenha(binding.senha, mostrarSenha)
        }
    }

    private fun trocaDeImagemMostrarSenha() {
        val botaoMostrarSenha: ImageView = findViewById(R.id.mostrar_senha_image_view)
        botaoMostrarSenha.setImageDrawable(getDrawbleMostrarSenha())
    }

    private fun getDrawbleMostrarSenha(): Drawable? {
        return getDrawable(
            if (mostrarSenha) R.drawable.ic_visibility else R.drawable.ic_visibility_off
        )
    }

    private fun criarConta() {
        val intent = Intent(this, PreCadastroContaActivity::class.java)
        startActivity(intent)
    }

    private fun verificarAtualizacao() {
        val habilitado = VersaoAppHelper.isVerificarAtualizacao();

        if (habilitado) {
            // The integrator code string is parsed with toInt, which throws NumberFormatException
            // if the resource is not numeric.
            val codIntegrador = getString(R.string.cod_integrador).toInt()
            val versaoApp = VersaoAppHelper.getVersao(this)
            val versaoAppManger = VersaoAppManger()
            // The success callback receives a boolean that is true when an update exists; the
            // trailing lambda only logs errors.
            versaoAppManger.existeAtualizacao(codIntegrador,
                versaoApp, "ANDROID",
                null, null, {
                    if (it) {
                        showDialog()
                    }
                }
            ) {
                Log.println(Log.ERROR, "LoginActivity", "Erro ao tentar chamar endpoint para verificar atualização de versão: $it")
            }
        }
    }

    private fun showDialog() {
        // When the helper returns no dialog, the method exits without wiring any button.
        val dialog: Dialog = VersaoAppHelper.getDialog(this) ?: return
        val btnAtualizarApp = dialog.findViewById<View>(R.id.atualizarAppButton)
        // The update button opens the store intent built by the helper and then dismisses the
        // dialog.
        btnAtualizarApp.setOnClickListener {
            startActivity(VersaoAppHelper.getIntentPlayStore(it.context))
            dialog.dismiss();
        }
    }

}
