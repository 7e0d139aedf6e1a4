/*
 * Edits the weekday flags of a PrevisaoVisita's PrestadorServico with seven buttons, each tied to
 * one Boolean property by reference. A tap flips the flag on the shared PrevisaoVisita, recolors
 * the button and reports the whole object to the delegate. Instances come from create, which must
 * run before the view is made, since previsaoVisita is lateinit.
 */
package com.talbelia.center.ui.fragment.PrevisaoAbas

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.talbelia.center.R
import com.talbelia.center.helper.Skin.SkinUtils
import com.talbelia.center.interfaces.PrevisaoVisitaDelegate
import com.talbelia.center.model.PrestadorServico
import com.talbelia.center.model.PrevisaoVisita
import com.talbelia.center.model.PrevisaoVisitaValidacoes
import kotlin.reflect.KMutableProperty0

/** The service provider's working days; a day is offered when it falls in the visit period or is already chosen. */
class PrevisaoServicoFragment : Fragment() {
    private lateinit var previsaoVisita: PrevisaoVisita
    private var response: PrevisaoVisitaDelegate? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dias_da_semana, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When no PrestadorServico exists, an empty one is created and attached to the
        // PrevisaoVisita, so the flags always have an object to write to and the caller's object
        // sees it.
        val servico = previsaoVisita.prestadorServico ?: PrestadorServico().also { previsaoVisita.prestadorServico = it }
        // The period's days come back as strings compared with each button's own text, so the
        // button labels must match them exactly. Null dates are passed as empty strings.
        val diasDoPeriodo = PrevisaoVisitaValidacoes(view.context)
            .getListarDiasSemana(previsaoVisita.dataInicio.orEmpty(), previsaoVisita.dataFim.orEmpty())
        // Property references let one loop read and write every day. For example,
        // R.id.row_portaria_segunda maps to servico::segunda.
        val dias: Map<Int, KMutableProperty0<Boolean>> = mapOf(
            R.id.row_portaria_domingo to servico::domingo, R.id.row_portaria_segunda to servico::segunda,
            R.id.row_portaria_terca to servico::terca, R.id.row_portaria_quarta to servico::quarta,
            R.id.row_portaria_quinta to servico::quinta, R.id.row_portaria_sexta to servico::sexta,
            R.id.row_portaria_sabado to servico::sabado)
        for ((id, dia) in dias) {
            val botao = view.findViewById<Button>(id)
            // For a Monday-to-Wednesday period, for example, Sunday stays disabled unless domingo
            // is already true, so a chosen day can still be cleared.
            botao.isEnabled = dia.get() || botao.text.toString() in diasDoPeriodo
            marcar(botao, dia.get())
            botao.setOnClickListener {
                // The flag is flipped first, so marcar and the delegate both see the new value.
                dia.set(!dia.get())
                marcar(botao, dia.get())
                // response is null-checked, so a null delegate just skips the report while the
                // flag still changes.
                response?.atualizaPrevisao(previsaoVisita)
            }
        }
    }

    /**
     * A checked button gets the skin's main color as its background with white text. An unchecked
     * one gets the reverse.
     */
    private fun marcar(botao: Button, marcado: Boolean) {
        val principal = ContextCompat.getColor(botao.context, SkinUtils.getCorPrincial(botao.context))
        val branco = ContextCompat.getColor(botao.context, R.color.white)
        botao.setBackgroundColor(if (marcado) principal else branco)
        botao.setTextColor(if (marcado) branco else principal)
    }

    companion object {
        /**
         * The previsaoVisita given here is the same object the buttons later change and report
         * back.
         */
        fun create(previsaoVisita: PrevisaoVisita, response: PrevisaoVisitaDelegate): PrevisaoServicoFragment {
            val fragment = PrevisaoServicoFragment()
            fragment.previsaoVisita = previsaoVisita
            fragment.response = response
            return fragment
        }
    }
}
