package com.talbelia.center.helper

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Spanned
import android.widget.Button
import com.google.android.material.textfield.TextInputEditText
import com.talbelia.center.R
import com.talbelia.center.extension.afterTextChanged

/**
 * Base of the wizard steps: title and description on top, avancarButton (when the layout has one) moves on
 * through prepararObjeto while the required fields are filled. Each step is started for a result, and
 * result 5 (Constantes.REQUEST_CLOSE_ACTIVITY) closes the whole chain.
 */
abstract class BasePorEtapasActivity : UploudPermissionsActivity() {

    abstract fun titleToolbar(): String

    abstract fun layoutRestId(): Int

    abstract fun getDescritivo(): Spanned

    open fun campoActionEnter(): TextInputEditText? = null

    abstract fun setCamposObrigatorios()

    abstract fun validarButtonRegras(): Boolean

    abstract fun prepararObjeto()

    abstract fun inicializaObjeto()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutRestId())
        initToolbar(titleToolbar())
        inicializaObjeto()
        inicializaComponentes()
    }

    open fun inicializaComponentes() {
        descritivo(descritivoSp = getDescritivo())
        val avancar = findViewById<Button?>(R.id.avancarButton) ?: return
        setCamposObrigatorios()
        camposObrigatorios.forEach { it.afterTextChanged { validarButton(validarButtonRegras()) } }
        validarButton(validarButtonRegras())
        avancar.setOnClickListener { if (!naoPossuiConexao()) prepararObjeto() }
        campoActionEnter()?.setOnEditorActionListener { _, _, _ -> avancar.isEnabled && avancar.performClick() }
    }

    protected fun avancarPagina(intent: Intent) = startActivityForResult(intent, 2)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Constantes.REQUEST_CLOSE_ACTIVITY) fecharFluxoCadastro()
    }

    // Own JVM names, apart from BaseActivity's camposObrigatorios setter; called with fields or with an array.
    @JvmName("camposObrigatoriosVararg")
    protected fun setCamposObrigatorios(vararg campos: TextInputEditText) = setCamposObrigatorios(arrayOf(*campos))

    @JvmName("camposObrigatoriosArray")
    protected fun setCamposObrigatorios(campos: Array<TextInputEditText>) {
        camposObrigatorios = campos
    }

    override fun setImagemSelecionada(bitmap: Bitmap) {}

    override fun abrirFile(data: Intent?) {}
}
