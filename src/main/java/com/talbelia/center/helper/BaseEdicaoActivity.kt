/*
 * onCreate sets the layout, then the toolbar title, then calls inicializaComponentes. That method
 * asks the subclass for its required and rule fields and attaches a watcher to each, so every edit
 * re-runs validarButtonRegras. It also wires the save and photo buttons. Subclasses supply the
 * title, loading text, layout and save action, and the show helpers report load and save outcomes
 * as snackbars anchored on salvarButton.
 */
package com.talbelia.center.helper

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.Button
import com.google.android.material.textfield.TextInputEditText
import com.talbelia.center.R
import com.talbelia.center.enums.DocumentoEnum
import com.talbelia.center.extension.afterTextChanged
import com.talbelia.center.model.TipoDocumentoAdmin

/**
 * Base of the edit screens: the layout's salvarButton saves (prepararObjeto) and is enabled while the
 * required fields are filled and validarButtonRegras holds; userImageViewBtn, when present, picks a photo.
 */
abstract class BaseEdicaoActivity : UploudPermissionsActivity() {

    // Read both as loadingSave and as getLoadingSave().
    @get:JvmName("dialogoSalvar")
    val loadingSave: ProgressDialog by lazy { Alertas.carregando(context, msgLoading()) }

    /**
     * Empty until a subclass calls one of the setCamposRegras overloads, so screens without rule
     * fields attach no extra watchers.
     */
    private var camposRegras: Array<out TextInputEditText> = arrayOf()

    abstract fun titleToolbar(): String

    abstract fun msgLoading(): String

    abstract fun layoutRestId(): Int

    abstract fun setCamposObrigatorios()

    open fun setCamposRegras() {}

    abstract fun validarButtonRegras(): Boolean

    abstract fun prepararObjeto()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutRestId())
        initToolbar(titleToolbar())
        inicializaComponentes()
    }

    open fun inicializaComponentes() {
        setCamposObrigatorios()
        setCamposRegras()
        (camposObrigatorios + camposRegras).forEach { it.afterTextChanged { validarButton(validarButtonRegras(), true) } }
        validarButton(validarButtonRegras(), true)
        // salvarButton must exist in the layout, since a missing one fails here; userImageViewBtn
        // is optional and skipped when absent.
        findViewById<Button>(R.id.salvarButton).setOnClickListener { prepararObjeto() }
        findViewById<View?>(R.id.userImageViewBtn)?.setOnClickListener { showPictureDialog() }
    }

    /**
     * The property getter is renamed dialogoSalvar so that this function can hold the JVM name
     * getLoadingSave without a clash; both return the same lazily created dialog.
     */
    fun getLoadingSave() = loadingSave

    // Own JVM names, apart from BaseActivity's camposObrigatorios setter; called with fields or with an array.
    @JvmName("camposObrigatoriosVararg")
    protected fun setCamposObrigatorios(vararg campos: TextInputEditText) = setCamposObrigatorios(arrayOf(*campos))

    @JvmName("camposObrigatoriosArray")
    protected fun setCamposObrigatorios(campos: Array<TextInputEditText>) {
        camposObrigatorios = campos
    }

    @JvmName("camposRegrasVararg")
    protected fun setCamposRegras(vararg campos: TextInputEditText) {
        camposRegras = campos
    }

    @JvmName("camposRegrasArray")
    protected fun setCamposRegras(campos: Array<TextInputEditText>) {
        camposRegras = campos
    }

    fun naoPossuiRegras() = true

    /**
     * Clears camposRegras; this only changes which fields get watchers if it is called before
     * inicializaComponentes attaches them.
     */
    fun naoPossuiCamposRegras() = setCamposRegras(arrayOf())

    fun showGetErro() {
        // Dismisses the inherited loading dialog before reporting the load failure.
        loading.dismiss()
        Alertas.snackErro(findViewById(R.id.salvarButton), getString(R.string.edicao_erro_carregar))
    }

    fun showSave(resId: Int) = Alertas.snackSucesso(findViewById(R.id.salvarButton), getString(resId))

    /**
     * An empty erro falls back to the string resource resId.
     */
    fun showSaveErro(erro: String, resId: Int) =
        Alertas.snackErro(findViewById(R.id.salvarButton), erro.ifEmpty { getString(resId) })

    fun labelDocumentoCEP(): String = TipoDocumentoAdmin.tipoDocumentoByTipo(DocumentoEnum.CEP.name)?.nome ?: getString(R.string.endereco_cep_hint)

    override fun setImagemSelecionada(bitmap: Bitmap) {}

    override fun abrirFile(data: Intent?) {}
}
