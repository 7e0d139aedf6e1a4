/*
 * Base screen for one step of the multi-step mail registration. A subclass sets its layout and
 * calls setup, which prepares the toolbar, the description and the optional title, then calls the
 * subclass's getItens. The subclass passes a list to setItens, and tapping a row stores its id in
 * itemId before calling proximaTela. The Correspondencia moves between steps as the
 * "CORRESPONDENCIA" extra. A REQUEST_CLOSE_ACTIVITY result from a later step closes this screen
 * with the same result, so the whole chain closes.
 */
package com.talbelia.center.ui.activity.correspondencia

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talbelia.center.R
import com.talbelia.center.extension.addAnimateWithText
import com.talbelia.center.helper.BaseActivity
import com.talbelia.center.helper.Constantes
import com.talbelia.center.helper.Skin.SkinUtils
import com.talbelia.center.model.Correspondencia
import com.talbelia.center.ui.adapter.CorrespondenciaSelecionaItensListAdapter

abstract class CadastroCorrespondenciaPorEtapas : BaseActivity() {

    /**
     * Stays null until a row is tapped, and is set just before proximaTela runs, so subclasses
     * read it there.
     */
    protected var itemId: Int? = null

    /**
     * Read from the intent on first access, with a new empty Correspondencia when the extra is
     * missing.
     */
    protected val correspondencia: Correspondencia by lazy {
        intent.getParcelableExtra("CORRESPONDENCIA") ?: Correspondencia()
    }

    /**
     * Resolved once, on first use, from the skin's main color resource.
     */
    protected val cor by lazy {
        ContextCompat.getColor(this, SkinUtils.getCorPrincial(this))
    }

    abstract fun proximaTela()
    abstract fun getDescritivo(): String
    abstract fun getItens()
    abstract fun mostrarTitulo(): Boolean

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Propaga o retorno para encerrar todo o fluxo de cadastro
        if (resultCode == Constantes.REQUEST_CLOSE_ACTIVITY) {
            setResult(Constantes.REQUEST_CLOSE_ACTIVITY)
            finish()
        }
    }

    /**
     * Uses findViewById, so it must run after setContentView, and getItens runs last because the
     * item list is shown after the header views.
     */
    protected fun setup() {
        setupToolbar()
        configuraTextoDescritivo()
        setTitulo()
        getItens()
    }

    protected fun setItens(list: List<Any>) {
        val recyclerView = findViewById<RecyclerView>(R.id.correspondenciaSelecionaItensRecyclerView).apply {
            visibility = View.VISIBLE
            layoutManager = LinearLayoutManager(context)
        }

        // The adapter passes the tapped item's id, which may be null, so itemId must be set before
        // proximaTela reads it.
        recyclerView.adapter = CorrespondenciaSelecionaItensListAdapter(this, list) {
            setIdItem(it)
            proximaTela()
        }
    }

    private fun setIdItem(id: Int?) {
        itemId = id
    }

    private fun setTitulo() {
        if (mostrarTitulo()) {
            val titulo = findViewById<TextView>(R.id.correspondenciaSelecionaItensTituloTextView)
            titulo.visibility = View.VISIBLE
        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeButtonEnabled(true)
            it.title = getString(R.string.nova_correspondencia)
        }
    }

    /**
     * Open so a step can replace how its description is shown.
     */
    protected open fun configuraTextoDescritivo() {
        val textView = findViewById<TextView>(R.id.correspondenciaSelecionaItensTextView)
        textView.addAnimateWithText(getDescritivo())
    }

}
