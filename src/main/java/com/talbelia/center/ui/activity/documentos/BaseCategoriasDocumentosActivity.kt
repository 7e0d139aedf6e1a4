/*
 * Base screen for listing document categories, with two modes chosen by whether the launching
 * intent carries a "DOCUMENTOS" extra. onCreate lays out the shared UI, switches to the
 * registration layout when that extra is present, and then lets the subclass fill the list.
 * Subclasses supply the adapter, titles and item actions. List events reach those actions as
 * position and event-type pairs through setupListener. A REQUEST_CLOSE_ACTIVITY result from a
 * child screen is passed upward so the whole chain closes.
 */
package com.talbelia.center.ui.activity.documentos

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ListAdapter

import androidx.constraintlayout.widget.ConstraintLayout

import com.talbelia.center.R
import com.talbelia.center.databinding.ActivityCategoriaDocumentosBinding
import com.talbelia.center.enums.ListenerEnum
import com.talbelia.center.extension.animationLeft
import com.talbelia.center.extension.getDp
import com.talbelia.center.helper.Alertas
import com.talbelia.center.helper.BaseActivity
import com.talbelia.center.helper.Constantes
import com.talbelia.center.model.Documentos
import com.talbelia.center.network.documentos.DocumentosManager

abstract class BaseCategoriasDocumentosActivity : BaseActivity() {

    // region Propriedades
    protected val binding by lazy { ActivityCategoriaDocumentosBinding.inflate(layoutInflater) }
    /**
     * Null unless the caller put a "DOCUMENTOS" extra. Its presence alone makes setupCadastro
     * switch to registration mode.
     */
    protected val documentos by lazy { intent.getParcelableExtra<Documentos?>("DOCUMENTOS") }
    protected val manager by lazy { DocumentosManager() }

    /**
     * Only setupCadastro sets this, and it runs before setupCategorias, so subclasses can branch
     * on it when building their list.
     */
    protected var isCadastroDocumentos = false

    abstract fun setupCategorias()

    abstract fun setupClick(position: Int)

    abstract fun setupDelete(position: Int)

    abstract fun setupEdit(position: Int)

    abstract fun getAdapter(): ListAdapter

    abstract fun addButtonAction()

    abstract fun proximaPagina()

    abstract fun getResIdTitulo(): Int

    abstract fun getResIdTituloButton(): Int

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A child returning REQUEST_CLOSE_ACTIVITY makes this screen return the same code and
        // finish, so the close passes back through every screen started for a result.
        if (resultCode == Constantes.REQUEST_CLOSE_ACTIVITY) {
            setResult(Constantes.REQUEST_CLOSE_ACTIVITY)
            finish()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        fecharFluxoCadastro()
    }
    // endregion

    // region Inicializacao
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val titulo = getString(R.string.documentos)
        initToolbar(titulo)

        // The order matters: registration mode must be set before setupCategorias reads
        // isCadastroDocumentos, and setupComponents sets the add button's text even when
        // setupButton has hidden it.
        setupCadastro()
        setupButton()
        setupComponents()
        setupCategorias()
    }

    private fun setupCadastro() {
        if (documentos == null) return

        isCadastroDocumentos = true

        binding.apply {
            // INVISIBLE keeps the label in the layout, unlike GONE, so the larger top margin set
            // below still moves it down.
            categoriasTextView.visibility = View.INVISIBLE
            tituloTextView.visibility = View.VISIBLE
            conteudoTextView.visibility = View.VISIBLE
            avancarButton.visibility = View.VISIBLE

            avancarButton.setOnClickListener { proximaPagina() }

            val layoutParams = categoriasTextView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = 128.getDp()
        }
    }

    private fun setupButton() {
        // When iscriar() is false the add button is removed from the layout and gets no click
        // listener, so addButtonAction can never fire.
        if (Documentos.iscriar().not()) {
            binding.addCategoriaButton.visibility = View.GONE
            return
        }

        binding.addCategoriaButton.setOnClickListener { addButtonAction() }
    }

    private fun setupComponents() {
        binding.apply {
            addCategoriaButton.text = getString(getResIdTituloButton())
            categoriasTextView.text = getString(getResIdTitulo())
            conteudoTextView.animationLeft()
            tituloTextView.animationLeft()
        }
    }
    // endregion

    // region Comum
    protected fun setAdapter(adapter: ListAdapter) {
        binding.categoriasListView.adapter = adapter
    }

    protected fun setupListener(pair: Pair<Int, ListenerEnum>) {
        // The first value is the list position. It is passed unchanged to the subclass handler
        // chosen by the event type.
        val (position, listener) = pair

        when (listener) {
            ListenerEnum.CLICK -> setupClick(position)
            ListenerEnum.EDIT -> setupEdit(position)
            ListenerEnum.DELETE -> setupDelete(position)
            else -> {}
        }
    }

    /**
     * Both message helpers anchor the snackbar on avancarButton.
     */
    protected fun msgErro(msg: String) = Alertas.snackAlerta(binding.avancarButton, msg)

    protected fun msgSucess(resId: Int) = Alertas.snackSucesso(binding.avancarButton, getString(resId))
    // endregion

}
