/*
 * Edits the free-text note of a visit forecast, with a countdown of the 500 characters still
 * available. On each text change, the text is copied into the shared PrevisaoVisita, the whole
 * object is passed to PrevisaoVisitaDelegate, and then the counter is recomputed from the stored
 * note. If the app configuration marks the note as required, the field's hint says so. The
 * fragment must be built with create(); without a forecast, every step does nothing.
 */
package com.talbelia.center.ui.fragment.PrevisaoAbas

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.talbelia.center.R
import com.talbelia.center.extension.afterTextChanged
import com.talbelia.center.interfaces.PrevisaoVisitaDelegate
import com.talbelia.center.model.Configuracoes
import com.talbelia.center.model.PrevisaoVisita

class PrevisaoObservacaoFragment : Fragment() {
    private var previsaoVisita: PrevisaoVisita? = null
    private var response: PrevisaoVisitaDelegate? = null
    /**
     * When true, edits are neither copied into the forecast nor reported to the delegate, so the
     * counter keeps the old length.
     */
    private var naoPrecisaValidar = false
    private val totalCaracteres = 500

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_previsao_observacao, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows the full 500 until setValores replaces it with the count for the existing note.
        requireView().findViewById<TextView>(R.id.caracterTextView).text = totalCaracteres.toString()
        setValores()
        // The listener is attached after setValores, so the initial setText is not reported as an
        // edit.
        setupEditText()

        validaobsObrigatorio(context = view.context)
    }

    private fun setValores() {
        previsaoVisita?.let { previsao ->
            requireView().findViewById<EditText>(R.id.previsaoEdicaoObservacao)
                .setText(previsao.observacao)
            // A note of 120 characters shows 380; a null note leaves the counter at 500.
            setarValorCaracteres()
        }
    }

    private fun setupEditText() {
        requireView().findViewById<EditText>(R.id.previsaoEdicaoObservacao)
            .afterTextChanged {
                // Must run first: the counter reads prev.observacao, which is only updated here,
                // so swapping the two calls would show the length before the edit.
                atualizaValores()
                setarValorCaracteres()
            }
    }

    private fun atualizaValores() {
        if (naoPrecisaValidar) return
        setNovosValoresVisitante()
        previsaoVisita?.let { prev ->
            response?.atualizaPrevisao(prev)
        }
    }

    private fun setNovosValoresVisitante() {
        previsaoVisita?.let { prev ->
            prev.observacao =
                requireView().findViewById<EditText>(R.id.previsaoEdicaoObservacao).text.toString()
        }
    }

    private fun validaobsObrigatorio(context: Context) {
        // Without a stored configuration, or when the note is optional, the hint from the layout
        // stays.
        val config: Configuracoes? = Configuracoes.get(context);
        if (config != null)
            if (config.configPrevisaoVisita.observacaoObrigatoria)
                requireView().findViewById<EditText>(R.id.previsaoEdicaoObservacao)
                    .hint = getString(R.string.observacao_obrigatorio);
    }

    private fun setarValorCaracteres() {
        previsaoVisita?.let { prev ->
            prev.observacao?.let { visitanteObs ->
                val numeroCaracteresRestante = totalCaracteres - visitanteObs.length
                requireView().findViewById<TextView>(R.id.caracterTextView).text =
                    numeroCaracteresRestante.toString()
            }
        }
    }

    companion object {
        fun create(
            previsaoVisita: PrevisaoVisita,
            response: PrevisaoVisitaDelegate
        ): PrevisaoObservacaoFragment{
            val prevFragment = PrevisaoObservacaoFragment()
            prevFragment.previsaoVisita = previsaoVisita
            prevFragment.response = response
            return prevFragment
        }
    }
}
