/*
 * Checks a pre-authorisation against its type and the account's visit configuration, both read
 * once when the object is built. Validators return false on failure, and those that take a view
 * also show a snackbar. With no configuration, every rule it drives is off: fields stay visible,
 * and photo, note and surname are optional.
 */
package com.talbelia.center.model

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import com.talbelia.center.R
import com.talbelia.center.helper.Alertas

/** The pre-authorisation rules that depend on its type and on the account's configuration. */
class ValidaDadosPrevisaoVisita(private val context: Context, private val previsaoVisita: PrevisaoVisita) {
    private val config = Configuracoes.get(context)?.configPrevisaoVisita
    /**
     * Fixed at construction, so changing tipoPrevisao afterwards does not change the rules
     * applied.
     */
    private val prestador = PrevisaoVisita.isPrestador(previsaoVisita)

    fun titleToolbar(): String = context.getString(if (prestador) R.string.tipo_prestador else R.string.previsao_visita)

    fun desabilitarCamposInstruAcesso(informarChegada: CompoundButton, acompanhado: CompoundButton) {
        if (config?.informarChegada == false) informarChegada.visibility = View.GONE
        if (config?.entrarAcompanhado == false) acompanhado.visibility = View.GONE
    }

    fun validarFotoObrigatoria(view: View, mostrarMensagem: Boolean = true): Boolean {
        val obrigatoria = if (prestador) config?.fotoObrigatoriaPrestador else config?.fotoObrigatoriaVisitante
        // Passes when the photo is not required (false or unset) or when a photo is present.
        if (obrigatoria != true || !previsaoVisita.visitante.foto.isNullOrEmpty()) return true
        if (mostrarMensagem) Alertas.snackAlerta(view, context.getString(R.string.foto_obrigatoria))
        return false
    }

    fun validarCamposObrigatorios(view: View): Boolean {
        // Stops at the first failing check and shows one generic message for all of them.
        if (validaVisitante() && validaDatas() && validaObservacao(previsaoVisita.observacao)) return true
        Alertas.snackAlerta(view, context.getString(R.string.campos_obrigatorios))
        return false
    }

    /**
     * Both dates are always needed, and times only for providers. A visitor with both dates and no
     * times passes.
     */
    fun validaDatas() = !previsaoVisita.dataInicio.isNullOrEmpty() && !previsaoVisita.dataFim.isNullOrEmpty() &&
            (!prestador || !previsaoVisita.horaInicio.isNullOrEmpty() && !previsaoVisita.horaFim.isNullOrEmpty())

    fun validaVisitante() = !previsaoVisita.visitante.nome.isNullOrBlank() &&
            (!configSobrenomeObrigatorio() || !previsaoVisita.visitante.sobrenome.isNullOrBlank())

    fun validaObservacao(observacao: String?) = config?.observacaoObrigatoria != true || !observacao.isNullOrBlank()

    /**
     * True when at least one day is ticked, and false when there is no prestadorServico.
     */
    fun validaDiasTrabalhandos() =
        previsaoVisita.prestadorServico?.run { segunda || terca || quarta || quinta || sexta || sabado || domingo } == true

    fun configSobrenomeObrigatorio() = config?.sobrenomeObrigatorio == true
}
