/*
 * Forms the base for recado steps that pick several rows. A subclass sets its layout, calls setup,
 * loads rows in getItens and hands them to setItens; in avancarClick it reads the checked ids
 * through getItensId. The recado travels between steps as the RECADO extra, and a closing result
 * from a later step closes this one as well.
 */
package com.talbelia.center.ui.activity.recado

import android.content.Intent
import android.widget.AbsListView
import android.widget.ArrayAdapter
import com.talbelia.center.R
import com.talbelia.center.extension.addAnimateWithText
import com.talbelia.center.helper.Alertas
import com.talbelia.center.helper.BaseActivity
import com.talbelia.center.helper.Constantes
import com.talbelia.center.model.Divisao
import com.talbelia.center.model.Recado
import com.talbelia.center.model.Unidade
import kotlinx.android.synthetic.main.activity_recado_seleciona_itens.*

/** A step of the new recado that picks several items (layout activity_recado_seleciona_itens). */
abstract class CadastroRecadoPorEtapasActivity : BaseActivity() {
    // Lazy, so the intent is read on first use. With no extra, a blank Recado is used.
    protected val recado: Recado by lazy { intent.getParcelableExtra<Recado>("RECADO") ?: Recado() }
    // Kept next to the adapter so that checked positions can be mapped back to their objects.
    private var itens: List<Any> = emptyList()

    abstract fun getDescritivo(): String
    abstract fun getItens()
    abstract fun avancarClick()

    // The layout must already be set, because this method touches the layout's views. getItens
    // runs last so the list and its listeners exist when items arrive.
    protected fun setup() {
        initToolbar(getString(R.string.novo_recado))
        recadoSelecionaItensTextView.addAnimateWithText(getDescritivo())
        recadoSelecionaItensListView.choiceMode = AbsListView.CHOICE_MODE_MULTIPLE
        // Avançar stays enabled while at least one row is checked, and this is rechecked on every
        // tap.
        recadoSelecionaItensListView.setOnItemClickListener { _, _, _, _ ->
            avancarButton.isEnabled = recadoSelecionaItensListView.checkedItemCount > 0
        }
        avancarButton.setOnClickListener { avancarClick() }
        getItens()
    }

    protected fun setItens(list: List<Any>) {
        itens = list
        recadoSelecionaItensListView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_multiple_choice, list)
    }

    protected fun msgFalha() = Alertas.snackErro(avancarButton, getString(R.string.falha_carregar_itens))

    // Rows must be Divisao or Unidade, or the cast throws. Null ids are dropped. For example, if
    // rows 1 and 2 of three are checked, the result holds just those two ids.
    protected fun getItensId(): List<Int> = itens.filterIndexed { i, _ -> recadoSelecionaItensListView.isItemChecked(i) }
        .mapNotNull { if (it is Divisao) it.idDivisao else (it as Unidade).idUnidade }

    // This extension maps to the same JVM signature as the fontHtml(String) it calls, so @JvmName
    // gives it a different name.
    @JvmName("fontHtmlTexto")
    protected fun String.fontHtml(): String = fontHtml(this)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When a later step closes with this result, this step closes too, so the whole chain
        // unwinds.
        if (resultCode == Constantes.REQUEST_CLOSE_ACTIVITY) fecharFluxoCadastro()
    }
}
