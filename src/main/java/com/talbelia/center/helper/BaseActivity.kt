/*
 * A base activity that subclasses extend for theming, app foreground and background tracking with
 * a biometric prompt, a toolbar, and form validation helpers. onCreate reads the saved theme name
 * from shared preferences and applies it; onResume reads it again and recreates the activity when
 * it has changed. onStart and onStop keep a companion-object counter of started activities that
 * all subclasses share, and a zero count at start outside a configuration change triggers
 * biometrics. The validation helpers look up fixed view ids, so a layout must contain those ids
 * for a helper to work.
 */
package com.talbelia.center.helper

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.text.Spanned
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.talbelia.center.R
import com.talbelia.center.enums.TipoVeiculo
import com.talbelia.center.extension.ativar
import com.talbelia.center.extension.addError
import com.talbelia.center.extension.desativar
import com.talbelia.center.extension.removerError
import com.talbelia.center.extension.isNotEmailValido
import com.talbelia.center.helper.Mask.MaskEditText
import com.talbelia.center.helper.Skin.SkinUtils
import org.apache.commons.lang3.StringUtils

open class BaseActivity : AppCompatActivity() {
    /**
     * Per-instance flag, so permissions are requested at most once per activity instance even when
     * the biometric success callback fires again.
     */
    private var isValidouPermissao: Boolean = false
    /**
     * Theme name applied in onCreate, kept so onResume can detect a newer saved theme.
     */
    private var temaCorrente: String = ""
    /**
     * A property named context would compile to a getContext() getter, clashing with the protected
     * getContext() below, so the JVM getter is renamed.
     */
    @get:JvmName("contexto")
    protected val context: Context = this
    /**
     * Lazy, so the dialog is built on first use rather than while the activity is being
     * constructed.
     */
    val loading: ProgressDialog by lazy { Alertas.carregando(context,"") }
    /**
     * Subclasses fill this in; with an empty array validarCamposPreenchidos returns true, because
     * none on an empty list is true.
     */
    protected var camposObrigatorios : Array<TextInputEditText> = arrayOf()

    // App-wide state used to detect when the app goes to background and comes back
    companion object {
        var isBackPressed: Boolean = false

        var isWindowFocused: Boolean = false

        var isAppWentToBg: Boolean = false

        var isAppForeground: Boolean = false

        var runningActivities: Int = 0

        var isMudandoConfiguracao: Boolean = false

        var isMain : Boolean = true
    }

    override fun onStart() {
        // Runs before super.onStart and sets isAppForeground only when a previous onStop marked
        // the app as having gone to background.
        applicationWillEnterForeground()
        super.onStart()
        if(runningActivities == 0 && !isMudandoConfiguracao){
            validarBiometria()
        }
        // The counter is shared by every subclass, so it reads 0 only when no activity of the app
        // is started. That is the first launch, a return from background, or a rotation or
        // recreate (the old instance stops first); biometrics is prompted only in the first two.
        runningActivities++
    }

    override fun onStop() {
        super.onStop()
        applicationdidenterbackground()
        // Saved so the next onStart, from the recreated instance, sees a zero count but skips the
        // biometric prompt.
        isMudandoConfiguracao = isChangingConfigurations
        runningActivities--
    }

    override fun onResume() {
        super.onResume()
        val temaAtual =  getSharedPreferences(Constantes.SHARED_PREF_NAME, MODE_PRIVATE).getString(Constantes.KEY_CURRENT_THEME, Constantes.PADRAO)
        // Example: the activity was created with PADRAO and VERDE is saved meanwhile, so the
        // strings differ and recreate runs onCreate again, which applies the green theme.
        if(temaCorrente != temaAtual){
            recreate()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getString returns a nullable type, so the elvis falls back to PADRAO.
        temaCorrente = getSharedPreferences(Constantes.SHARED_PREF_NAME, MODE_PRIVATE).getString(Constantes.KEY_CURRENT_THEME, Constantes.PADRAO) ?: Constantes.PADRAO
        setThemaApp(temaCorrente)
    }

    protected fun getContext(): Context = this

    protected fun initToolbar(title: String){
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeButtonEnabled(true)
            it.title = title
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        isWindowFocused = hasFocus
        // After a back press the focus loss is not counted: the flag is forced true so the
        // following onStop does not mark the app as backgrounded.
        if (isBackPressed && !hasFocus) {
            isBackPressed = false
            isWindowFocused = true
        }
        super.onWindowFocusChanged(hasFocus)
    }

    private fun applicationWillEnterForeground() {
        isAppForeground = isAppWentToBg
        if (isAppForeground) {
            isAppWentToBg = false
        }
    }
    private fun applicationdidenterbackground() {
        // Only an onStop that comes while the window is unfocused counts as leaving the app.
        if (!isWindowFocused) {
            isAppWentToBg = true
        }
    }

    fun corPrincipal(): Int{
        return ContextCompat.getColor(context, SkinUtils.getCorPrincial(context))
    }

    fun fontHtml(text: String): String {
        // The colour is the resolved integer formatted as decimal text, and the wrapped text is
        // lowercased first.
        return "<font color=%s>%s</font>".format(corPrincipal(),text.lowercase())
    }

    private fun setThemaApp(temaEscolhido: String) {
        window.navigationBarColor = resources.getColor(R.color.barra_fundo);
        // Uppercasing makes the match case-insensitive; any other name, PADRAO included, falls
        // through to the default theme.
        when(temaEscolhido.uppercase()){
            "VERMELHO" ->{ setTheme(R.style.Theme_App_Vermelho) }
            "AMARELO" ->{ setTheme(R.style.Theme_App_Amarelo) }
            "CINZA" ->{ setTheme(R.style.Theme_App_Cinza) }
            "PRETO" ->{ setTheme(R.style.Theme_App_Preto) }
            "VERDE" ->{ setTheme(R.style.Theme_App_Verde) }
            "LARANJA" ->{ setTheme(R.style.Theme_App_Laranja) }
            "DOURADO" ->{ setTheme(R.style.Theme_App_Dourado) }
            else -> { setTheme(R.style.Theme_App_Padrao)}
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home or up closes the activity, and super is still called so its result is returned.
        if (item.itemId == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    fun fecharFluxoCadastro(){
        // Sets the REQUEST_CLOSE_ACTIVITY result code for the caller to read before this activity
        // finishes.
        setResult(Constantes.REQUEST_CLOSE_ACTIVITY)
        finish()
    }

    /**
     * Example: with every required field filled and validarRegras true, btnSalvar false enables
     * avancarButton; one blank field disables it and returns false.
     */
    protected fun validarButton(validarRegras: Boolean = true, btnSalvar: Boolean = false) : Boolean {
        return if(validarCamposPreenchidos() && validarRegras){
            if(btnSalvar){
                findViewById<Button>(R.id.salvarButton).ativar(btnSalvar)
            }else{
                findViewById<Button>(R.id.avancarButton).ativar(btnSalvar)
            }
            true
        }else{
            if(btnSalvar){
                findViewById<Button>(R.id.salvarButton).desativar(btnSalvar)
            }else{
                findViewById<Button>(R.id.avancarButton).desativar(btnSalvar)
            }
            false
        }
    }

    private fun validarCamposPreenchidos(): Boolean{
        // Maps each required field to whether it is blank, so whitespace-only text counts as
        // empty; true when no field is blank.
        return camposObrigatorios.map { StringUtils.isBlank(it.text.toString()) }.none { it }
    }

    protected fun naoPossuiConexao(esconderTeclado: Boolean = true): Boolean {
        if(esconderTeclado){
            KeyboardUtils.hideKeyboard(this)
        }
        // Negates the helper, so the result is true when there is no connection.
        return !NetworkUtils.verificaConexaoMostraAlerta(window.decorView.rootView)
    }

    protected fun maskTelefone() {
        // The listener rewrites the phone field to the pattern as the user types.
        findViewById<TextInputEditText>(R.id.telefoneTextInputEditText).addTextChangedListener(MaskEditText.insert(findViewById<TextInputEditText>(R.id.telefoneTextInputEditText), "(##) #####-####"))
    }

    protected fun esconderTeclado() {
        KeyboardUtils.hideKeyboard(this)
    }

    protected fun isEmailValido(email: String): Boolean{
        // An empty or blank email is accepted and its error is cleared; only non-blank text that
        // fails the check gets an error.
        return if(StringUtils.isNotBlank(email) && email.isNotEmailValido()){
            findViewById<TextInputLayout>(R.id.emailTextInputLayout).addError(getString(R.string.error_email_invalido))
            false
        }else{
            findViewById<TextInputLayout>(R.id.emailTextInputLayout).removerError()
            true
        }
    }

    protected fun validarPlaca(tipoVeiculo: TipoVeiculo?): Boolean {
        // An empty plate passes at once and leaves any existing error untouched.
        if(findViewById<TextInputEditText>(R.id.placaTextInputEditText).text.toString().isEmpty()){
            return true
        }
        // Only CARRO and MOTO are checked; for any other type or null the error is cleared and the
        // method returns true.
        return if((TipoVeiculo.CARRO == tipoVeiculo || TipoVeiculo.MOTO == tipoVeiculo) && !Utils.validarPlaca(findViewById<TextInputEditText>(R.id.placaTextInputEditText).text.toString()))  {
            findViewById<TextInputLayout>(R.id.placaTextInputLayout).addError(getString(R.string.erro_placa_invalida))
            false
        }else{
            findViewById<TextInputLayout>(R.id.placaTextInputLayout).removerError()
            true
        }
    }

    protected fun descritivo(titulo: String = "", descritivo: String? = "", descritivoSp: Spanned?){
        // An empty title hides the view, but nothing here makes it visible again on a later call.
        if(titulo.isEmpty()) { findViewById<TextView>(R.id.tituloTextView).visibility = View.GONE }
        findViewById<TextView>(R.id.tituloTextView).text = titulo

        if(descritivoSp != null){ findViewById<TextView>(R.id.descritivoTextView).text = descritivoSp }
        else{ findViewById<TextView>(R.id.descritivoTextView).text = descritivo }

        findViewById<TextView>(R.id.descritivoTextView).animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
    }

    // Asks permissions once after the first callback; the second callback shows the prompt again
    private fun validarBiometria() {
        val biometria = BiometriaHelper(context)
        biometria.showBiometricPrompt(this, {
            if(!isValidouPermissao){
                UtilsPermissao.askPermissions(this)
                isValidouPermissao = true
            }
        },{
            // The failure callback calls this method again, so the prompt keeps reappearing until
            // the success callback runs.
            validarBiometria()
        })
    }

    fun setMain(main: Boolean) {
        // Writes the companion flag, so the value is shared by every activity of the app.
        isMain = main
    }
}
