/*
 * A fragment for editing a common-area booking's observation text and its terms-of-use acceptance.
 * When the view is created it requests the area's scheduling rule. Only after that rule arrives
 * does it set the hint, show the terms and price sections, and pre-fill the fields. Typing or
 * tapping the check writes into the shared `agenda` object, which is then pushed to the delegate
 * together with the current rule. The text and check listeners are registered before the rule
 * arrives, so tapping the check does nothing until a rule with terms has loaded.
 */
package com.talbelia.center.ui.fragment.agendaAreaComumAbas

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.talbelia.center.R
import com.talbelia.center.extension.afterTextChanged
import com.talbelia.center.helper.Upload
import com.talbelia.center.interfaces.AgendaAreaComumDelegate
import com.talbelia.center.model.AgendaAreaComum
import com.talbelia.center.model.AgendaAreaComumValidacoes
import com.talbelia.center.model.RegraAgendamento
import com.talbelia.center.model.TipoDocumentoAdmin
import com.talbelia.center.network.agendaAreaComum.AgendaAreaComumManager
import kotlinx.android.synthetic.main.fragment_agenda_area_comum_observacao.*

import java.math.BigDecimal

class AgendaAreaComumObservacaoFragment : Fragment() {

    /**
     * Sets the remaining-character counter: remaining is 255 minus the observation length, so 10
     * typed characters show 245.
     */
    private val totalCaracteres = 255
    /**
     * Assigned only in the rule's success callback, so reading it before the rule arrives throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var validacoes: AgendaAreaComumValidacoes

    /**
     * Becomes true only when the loaded rule has non-empty terms of use, and it gates both the
     * check toggle and the terms layout.
     */
    private var isTermosUso: Boolean = false
    /**
     * Current check state, always written together with `agenda.leuAceite` in
     * `configuraRowSelecionada`.
     */
    private var isCheked: Boolean = false

    private var delegate: AgendaAreaComumDelegate? = null
    private var agenda: AgendaAreaComum = AgendaAreaComum()
    private var regraAgendamento: RegraAgendamento = RegraAgendamento()

    companion object {
        // The agenda and delegate are kept only in fields, so a fragment rebuilt by the framework
        // through its no-argument constructor starts with an empty `AgendaAreaComum` and no
        // delegate.
        fun create(
            agenda: AgendaAreaComum,
            delegate: AgendaAreaComumDelegate
        ): AgendaAreaComumObservacaoFragment {
            val fragment =
                AgendaAreaComumObservacaoFragment()
            fragment.agenda = agenda
            fragment.delegate = delegate

            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_agenda_area_comum_observacao, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context

        // The rule request is asynchronous, so `setupEditText` and the counter run immediately,
        // and the counter shows the full 255 until the first edit.
        getRegraAgendamentos(context)
        setupEditText()
        caracterTextView.text = totalCaracteres.toString()
    }

    private fun getRegraAgendamentos(context: Context) {
        // If the area has no id, no request is made, and the conditional sections stay hidden.
        agenda.areaComum.idAreaCommum?.let { idAreaCommum ->
            AgendaAreaComumManager().getRegraAgendamento(
                idAreaCommum, null, null,
                { regra ->
                    this.regraAgendamento = regra
                    this.validacoes = AgendaAreaComumValidacoes(context, regraAgendamento)
                    inicializarComponents(context)
                },
                { erro ->
                    Toast.makeText(context, erro, Toast.LENGTH_SHORT).show()
                }
            )
        }
    }

    /**
     * `setTermosUso` must run first because `visualizarTermosUso` and `setValores` read the
     * `isTermosUso` flag that it sets.
     */
    private fun inicializarComponents(context: Context) {
        setTermosUso()
        validarHintObservacaoObrigatorio()
        visualizarTermosUso()
        visualizarValor()
        abrirTermosUso(context)
        setValores()
    }

    private fun setValores() {
       agendaEdicaoObservacao.setText(agenda.observacao)
        if (isTermosUso) {
            configuraRowSelecionada(agenda.leuAceite)
        }
    }

    /**
     * Updates only the local state, `agenda`, and the icon, without notifying the delegate, so the
     * click handler calls `atualizaValores` afterwards.
     */
    fun configuraRowSelecionada(checked: Boolean) {
        with(checked) {
            isCheked = this
            agenda.leuAceite = this
        }

        with(agendaEdicaoTermoUsoCheck) {
            if (checked) {
                setImageResource(R.drawable.ic_check_yes)
            } else {
                setImageResource(R.drawable.ic_check_not)
            }
        }
    }

    private fun setTermosUso() {
        if (regraAgendamento.termosDeUso.isNotEmpty()) {
            isTermosUso = true
        } else {
            isTermosUso = false
        }
    }

    private fun visualizarTermosUso() {
        if (isTermosUso){
            agendaEdicaoTermosUsoLayout.visibility = View.VISIBLE
        }
    }

    private fun visualizarValor(){
        regraAgendamento.let { regra ->
            if (regra.valorAgendamento.compareTo(BigDecimal("0.00")) != 0){
                agendaEdicaoValorLayout.visibility = View.VISIBLE
                agendaValorTextView.text = TipoDocumentoAdmin.descMoeda() + " " + regra.valorAgendamento
            }
        }
    }

    private fun validarHintObservacaoObrigatorio() {
        if (regraAgendamento.observacaoObrigatoria) {
            agendaEdicaoObservacao.hint = getString(R.string.observacao_obrigatorio)
        }
    }

    private fun abrirTermosUso(context: Context) {
        agendaEdicaoTermosUsoTextView.setOnClickListener {
            // Opens the terms attachment using the name and content stored in the loaded rule.
            Upload.abrirAnexo(context, regraAgendamento.nomeTermosDeUso, regraAgendamento.termosDeUso)
        }
    }

    private fun setupEditText() {
        // On each change, the text is stored in the agenda, the delegate is updated and the
        // counter is refreshed, in that order.
        agendaEdicaoObservacao.afterTextChanged {
            agenda.observacao = it
            atualizaValores()
            setarValorCaracteres()
        }

        agendaEdicaoTermoUsoCheck.setOnClickListener {
            // Ignored until a rule with terms has loaded, and each tap flips the current state.
            if (isTermosUso){
                configuraRowSelecionada(!isCheked)
                atualizaValores()
            }
        }
    }

    private fun atualizaValores() {
        delegate?.atualizaAgendaAreaComum(agenda)
        delegate?.getRegraAreaComum(regraAgendamento)
    }

    private fun setarValorCaracteres() {
        // This only counts and does not cap: a 260-character text displays -5.
        val total = totalCaracteres - agenda.observacao.length
        caracterTextView.text = total.toString()
    }
}
