/*
 * Shows and edits the start and end dates and times of a PrevisaoVisita, and optionally its
 * validation type. The companion's create sets the model and delegate before the view exists.
 * onViewCreated then copies the model into the text fields and wires four picker buttons and the
 * radio group. Each picker writes its choice into a field, and atualizaPrevisao copies all four
 * fields back into the same model object and passes it to the delegate. The radio group writes
 * tipoValidacao straight into the model and never calls the delegate.
 */
package com.talbelia.center.ui.fragment.PrevisaoAbas

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.talbelia.center.R
import com.talbelia.center.enums.TipoValidacaoPrevisaoVisita
import com.talbelia.center.helper.Alertas
import com.talbelia.center.helper.DataCalendarioHelper
import com.talbelia.center.interfaces.DataCalendarResponse
import com.talbelia.center.interfaces.PrevisaoVisitaDelegate
import com.talbelia.center.model.PrevisaoVisita
import com.talbelia.center.model.PrevisaoVisitaValidacoes
import com.talbelia.center.viewModel.RegraHorarioDialog

import java.util.Date

import kotlinx.android.synthetic.main.fragment_previsao_datas.*

import org.apache.commons.lang3.StringUtils

class PrevisaoDatasFragment: Fragment() {

    /**
     * Set by create and read in onViewCreated, so it must be assigned before the view is created;
     * this fragment edits that same instance in place.
     */
    lateinit var previsaoVisita: PrevisaoVisita
    /**
     * Nullable, so atualizaPrevisao skips the callback when no delegate was given.
     */
    var response: PrevisaoVisitaDelegate? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(com.talbelia.center.R.layout.fragment_previsao_datas, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setValores()

        val context = view.context
        setupButtons(context)
        setupRadioButton()

    }

    private fun setValores() {

        previsao_data_inicio.setText(previsaoVisita.dataInicio)
        previsao_data_fim.setText(previsaoVisita.dataFim)
        previsao_hora_inicio.setText(previsaoVisita.horaInicio)
        previsao_hora_fim.setText(previsaoVisita.horaFim)
        // When a prestadorServico is present, only the time hints change to the required-variant
        // strings; no input is enforced here.
        if (previsaoVisita.prestadorServico != null) {
            previsao_hora_fim_layout.hint = getString(com.talbelia.center.R.string.hora_fim_obrigatorio)
            previsao_hora_inicio_layout.hint = getString(com.talbelia.center.R.string.hora_inicio_obrigatorio)
        }
    }

    private fun setupButtons(context: Context) {
        previsao_data_inicio_button.setOnClickListener {
            selecionaDataInicio(context)
        }
        previsao_data_fim_button.setOnClickListener {
            selecionaDataFim(context)
        }
        previsao_hora_inicio_button.setOnClickListener {
            selecionHorarioInicio(context)
        }
        previsao_hora_fim_button.setOnClickListener {
            selecionHorarioFim(context)
        }
    }

    private fun selecionaDataInicio(context: Context) {
        DataCalendarioHelper.showDataDialog(
            context,
            getString(com.talbelia.center.R.string.visita_de),
            "",
            true,
            false,
            true
        )
        { data: String ->
            previsao_data_inicio.setText(data)
            // The start time is rechecked only if one was already entered, because setHoraInicio
            // parses it.
            if (StringUtils.isNotBlank(previsao_hora_inicio.text)) {
                setHoraInicio(context)
            }
            atualizaPrevisao()
        }
    }

    private fun selecionaDataFim(context: Context) {
        // The start date text is read at click time, so an empty string is passed when no start
        // date has been chosen yet.
        DataCalendarioHelper.showDataDialog(
            context,
            getString(com.talbelia.center.R.string.visita_ate),
            previsao_data_inicio.text.toString(),
            true,
            true,
            false
        ) { data: String ->
            previsao_data_fim.setText(data)
            // Changing the end date also rechecks the start time, since setHoraInicio only
            // compares times when start and end dates are equal.
            if (StringUtils.isNotBlank(previsao_hora_inicio.text)) {
                setHoraInicio(context)
            }
            atualizaPrevisao()
        }
    }


    private fun selecionHorarioInicio(context: Context) {
        DataCalendarioHelper.showHorarioDialog(
            context,
            getString(com.talbelia.center.R.string.hora_inicio)
        ) { horario: String ->
            previsao_hora_inicio.setText(horario)

            setHoraInicio(context)

            atualizaPrevisao()
        }
    }

    /**
     * Returns early when isMaiorDataAtual is true for the start date. Otherwise, if start and end
     * dates are the same text, it checks whether the Date from dataAtualComHoraMinuto for the
     * start time is before now. Example: both dates equal and that Date already past gives an
     * alert, and both times are cleared.
     */
    private fun setHoraInicio(context: Context) {

        if (DataCalendarioHelper.isMaiorDataAtual(previsao_data_inicio.text.toString())) return

        if (previsao_data_inicio.text.toString() == previsao_data_fim.text.toString()) {
            if (DataCalendarioHelper.dataAtualComHoraMinuto(previsao_hora_inicio.text.toString()).before(
                    Date()
                )
            ) {
                Alertas.alerta(context, getString(com.talbelia.center.R.string.hora_inicio_menor_atual))
                // Both times are cleared, so the following atualizaPrevisao stores empty strings
                // for them.
                previsao_hora_inicio.text = null
                previsao_hora_fim.text = null
            }
        }
    }

    private fun selecionHorarioFim(context: Context) {
        // Unlike the other pickers, this one does no start-time recheck. The dialog gets the start
        // date, end date and start time as they read when clicked.
        DataCalendarioHelper.showHorarioFimDialog(
            context,
            getString(com.talbelia.center.R.string.hora_fim),
            DataCalendarResponse { horario: String ->
                previsao_hora_fim.setText(horario)
                atualizaPrevisao()
            },
            previsao_data_inicio.text.toString(),
            previsao_data_fim.text.toString(),
            previsao_hora_inicio.text.toString()
        )
    }

    /**
     * All four fields are copied, not only the changed one, so the model matches the screen
     * whenever the delegate runs.
     */
    private fun atualizaPrevisao() {
        previsaoVisita.dataInicio = previsao_data_inicio.text.toString()
        previsaoVisita.dataFim = previsao_data_fim.text.toString()
        previsaoVisita.horaInicio = previsao_hora_inicio.text.toString()
        previsaoVisita.horaFim = previsao_hora_fim.text.toString()

        response?.atualizaPrevisao(previsaoVisita)
    }

    private fun setupRadioButton() {
        val validacao = PrevisaoVisitaValidacoes(requireContext())
        // When this returns false, the section keeps its layout visibility and no radio listeners
        // are attached.
        if (!validacao.escolherTipoValidacao(previsaoVisita)) return

        tipoValidacaoLinearLayout.visibility = View.VISIBLE

        portariaRegraImageView.setOnClickListener {
            RegraHorarioDialog(requireContext())
        }

        // The initial check is made before the listener is attached, so it writes nothing to the
        // model.
        radioGroup.check(tipoCheck())

        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.radioFaixaHorario -> {
                    previsaoVisita.tipoValidacao = TipoValidacaoPrevisaoVisita.FAIXA_HORARIO
                }
                br.com.center.microplan.R.id.radioPeriodo -> {
                    previsaoVisita.tipoValidacao = TipoValidacaoPrevisaoVisita.PERIODO
                }
                else -> {
                    // Any unmatched id falls back to FAIXA_HORARIO, the same default tipoCheck
                    // uses.
                    previsaoVisita.tipoValidacao = TipoValidacaoPrevisaoVisita.FAIXA_HORARIO
                }
            }
        }
    }

    /**
     * Only PERIODO selects radioPeriodo; every other value selects radioFaixaHorario.
     */
    private fun tipoCheck(): Int {
        return if (previsaoVisita.tipoValidacao == TipoValidacaoPrevisaoVisita.PERIODO) {
            br.com.center.microplan.R.id.radioPeriodo
        } else {
            R.id.radioFaixaHorario
        }
    }

    companion object {

        /**
         * Model and delegate are set as properties, not through arguments; the caller shares the
         * model object and sees every edit.
         */
        fun create(previsaoVisita: PrevisaoVisita, response: PrevisaoVisitaDelegate): PrevisaoDatasFragment {
            val fragment = PrevisaoDatasFragment()
            fragment.previsaoVisita = previsaoVisita
            fragment.response = response
            return fragment
        }
    }
}
