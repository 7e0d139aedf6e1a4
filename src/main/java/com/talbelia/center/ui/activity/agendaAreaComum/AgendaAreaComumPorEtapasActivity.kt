/*
 * Each step builds on BasePorEtapasActivity. inicializaObjeto restores the booking from the intent
 * or starts a new one, and inicializaComponentes places the step's tab. atualizaAgendaAreaComum
 * re-evaluates the step's rule whenever the fragment reports a change. proximaPagina serializes
 * the booking again for the next step, so each screen works on its own Gson-built copy.
 * salvarAgenda, shared with the edit screen, saves the booking, toasts and then runs the caller's
 * action.
 */
package com.talbelia.center.ui.activity.agendaAreaComum

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.talbelia.center.R
import com.talbelia.center.helper.Alertas
import com.talbelia.center.helper.BaseActivity
import com.talbelia.center.helper.BasePorEtapasActivity
import com.talbelia.center.interfaces.AgendaAreaComumDelegate
import com.talbelia.center.model.AgendaAreaComum
import com.talbelia.center.model.RegraAgendamento
import com.talbelia.center.network.agendaAreaComum.AgendaAreaComumManager

/** The new-booking steps: area, schedule, requester, note and terms; the booking travels as JSON under AGENDA. */
abstract class AgendaAreaComumPorEtapasActivity : BasePorEtapasActivity(), AgendaAreaComumDelegate {

    protected var agenda = AgendaAreaComum()

    companion object {
        const val AGENDA = "AGENDA_AREA_COMUM"
    }

    override fun titleToolbar() = getString(R.string.agenda_nova)
    /**
     * An empty array, so none of these steps has a mandatory text field.
     */
    override fun setCamposObrigatorios() = setCamposObrigatorios(*arrayOf<TextInputEditText>())
    /**
     * This default lets steps without a rule of their own advance freely.
     */
    override fun validarButtonRegras() = true

    override fun inicializaObjeto() {
        // The first step gets no extra and starts from AgendaAreaComum.nova(this).
        agenda = intent.getStringExtra(AGENDA)?.let { Gson().fromJson(it, AgendaAreaComum::class.java) } ?: AgendaAreaComum.nova(this)
    }

    // The step's tab, shown in the layout's agendaFrameLayout.
    open fun aba(): Fragment? = null

    override fun inicializaComponentes() {
        // commitNow attaches the fragment synchronously, before the base class's setup in super
        // runs.
        aba()?.let { supportFragmentManager.beginTransaction().replace(R.id.agendaFrameLayout, it).commitNow() }
        super.inicializaComponentes()
    }

    override fun atualizaAgendaAreaComum(agenda: AgendaAreaComum) {
        validarButton(validarButtonRegras())
    }

    /**
     * Ignored by default; only steps that depend on the rule override it.
     */
    override fun getRegraAreaComum(regra: RegraAgendamento) {}

    protected fun proximaPagina(tela: Class<*>) = avancarPagina(Intent(this, tela).putExtra(AGENDA, Gson().toJson(agenda)))
}

/**
 * An extension on BaseActivity so both the steps and the edit screen can use it. loading comes
 * from the caller, errors show on botao, and aoSalvar runs only after the success toast.
 */
fun BaseActivity.salvarAgenda(agenda: AgendaAreaComum, botao: View, aoSalvar: () -> Unit) =
    AgendaAreaComumManager().salvar(agenda, { loading.show() }, { loading.dismiss() }, {
        Toast.makeText(this, R.string.agenda_salva, Toast.LENGTH_LONG).show()
        aoSalvar()
    }, { Alertas.snackErro(botao, it) })
