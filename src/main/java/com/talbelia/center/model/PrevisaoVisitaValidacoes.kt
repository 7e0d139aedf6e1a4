/*
 * Validates, saves and prepares a visit forecast (PrevisaoVisita) for the screens of the visit
 * flow, showing progress, snackbars and dialogs on the given context and view. Saving first moves
 * the photo held by PortariaNomeEmailTelefoneActivity into the forecast, then checks the photo and
 * the mandatory fields, and only then posts to the server. A visitor lookup by CPF can replace the
 * forecast's visitor, asking first when the ids differ. Other helpers build the weekday list for a
 * date range and pick period or time-slot validation from the forecast type and the configuration.
 */
package com.talbelia.center.model

import android.app.ProgressDialog
import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.talbelia.center.R
import com.talbelia.center.enums.TipoValidacaoPrevisaoVisita
import com.talbelia.center.extension.limparCaracteresCpfCnpj
import com.talbelia.center.helper.Alertas
import com.talbelia.center.helper.DataCalendarioHelper
import com.talbelia.center.interfaces.PrevisaoDelegate
import com.talbelia.center.interfaces.RetornoServidor
import com.talbelia.center.network.previsaoVisita.PrevisaoVisitaManger
import com.talbelia.center.ui.activity.portaria.PortariaNomeEmailTelefoneActivity
import java.util.ArrayList
import java.util.Date

class PrevisaoVisitaValidacoes(val context: Context) {
    /**
     * Loaded on first use, so the current profile is only read when isEnvioChavePsim is called.
     */
    private val perfil by lazy { Perfil.getPerfilAtual(context) }

    fun salvaPrevisaoVisita(view: View, previsao: PrevisaoVisita, delegate: PrevisaoDelegate) {

        // Must run before validation, because validarFotoObrigatoria checks the photo that this
        // copy puts on the visitor.
        setFoto(previsao)

        val validacoes = ValidaDadosPrevisaoVisita(context, previsao)

        // The || short-circuits, so when the photo check fails the field check never runs and
        // nothing is posted.
        if (!validacoes.validarFotoObrigatoria(view) || !validacoes.validarCamposObrigatorios(view)) {
            return
        }

        val dialog: ProgressDialog = Alertas.carregando(context, "")
        PrevisaoVisitaManger().post(previsao, object : RetornoServidor<Any?> {
            override fun sucesso(obj: Any?) {
                dialog.dismiss()
                // delegate.finalizar runs only once the success snackbar has been dismissed, not
                // when the server answers.
                previsaoSalva(view) { delegate.finalizar() }
            }

            override fun error(erro: String?) {
                dialog.dismiss()
                Alertas.snackAlerta(view, erro)
            }
        })
    }

    fun setFoto(previsao: PrevisaoVisita) {
        if (PortariaNomeEmailTelefoneActivity.foto == null) {
            return
        }

        previsao.visitante.foto = PortariaNomeEmailTelefoneActivity.foto
        // Clearing the shared static field means a photo is used by a single forecast and is not
        // carried into the next one.
        PortariaNomeEmailTelefoneActivity.foto = null
    }

    internal fun previsaoSalva(view: View, finalizarOperacao: () -> Unit = {}) {
        Alertas.snackSucessoReturn(view, context.getString(R.string.previsao_salva_sucesso))
            .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                // Called for every dismiss event, including swipes and timeouts, so
                // finalizarOperacao always follows the snackbar.
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    super.onDismissed(transientBottomBar, event)
                    finalizarOperacao()
                }
            })
    }

    /**
     * Returns one weekday abbreviation for each day from dataInicio to dataFim, both included, for
     * example Friday to Monday gives Fri, Sat, Sun, Mon. It returns an empty list when the end
     * date comes before the start date.
     */
    fun getListarDiasSemana(dataInicio: String, dataFim: String): ArrayList<String> {
        val diasSemanaArrays = arrayOf(
            context.getString(R.string.domingo_abreveatura),
            context.getString(R.string.segunda_abreveatura),
            context.getString(R.string.terca_abreveatura),
            context.getString(R.string.quarta_abreveatura),
            context.getString(R.string.quinta_abreveatura),
            context.getString(R.string.sexta_abreveatura),
            context.getString(R.string.sabado_abreveatura)
        ).toMutableList()

        val listaSemanas: ArrayList<String> = arrayListOf()
        val dataInicio: Date = DataCalendarioHelper.transformaDiaStringEmData(dataInicio)
        val dataFim: Date = DataCalendarioHelper.transformaDiaStringEmData(dataFim)
        while (dataFim.time >= dataInicio.time) {
            // Date.day counts 0 for Sunday to 6 for Saturday, which matches the order of the array
            // above.
            listaSemanas.add(diasSemanaArrays[dataInicio.day])
            // Date is lenient, so day 31 + 1 moves on to the first day of the next month.
            dataInicio.date = dataInicio.date + 1
        }
        return listaSemanas
    }

    fun isEnvioChavePsim() = perfil.isEnvioChavePsim

    fun validarVisitanteProximaPagina(previsaoVisita: PrevisaoVisita, view: View, ok: (Boolean?) -> Unit) {

        val cpf = previsaoVisita.visitante.cpf
        // With no CPF there is nothing to look up, so the flow goes on with the visitor as typed.
        if (cpf.isNullOrEmpty()) {
            ok(true)
            return
        }

        val dialog = Alertas.carregando(context, "")
        PrevisaoVisitaManger().getVisitanteByDocumento(cpf.limparCaracteresCpfCnpj(), { dialog.show() }, { dialog.dismiss() },
            { visitante -> setVisitanteRequest(previsaoVisita, visitante, ok) },
            { error ->
                if (error.status != 200 && error.status != 0) {
                    Alertas.snackAlerta(view, error.mesage)
                    ok(null)
                } else {
                    setVisitanteRequest(previsaoVisita, null, ok)
                }
            }
        )
    }

    internal fun setVisitanteRequest(previsaoVisita: PrevisaoVisita, visitante: Visitante?, ok: (Boolean?) -> Unit) {
        // Asks only when both ids are present and differ. Cancelling keeps the current visitor and
        // never calls ok.
        if (previsaoVisita.visitante.idVisitante != null && visitante?.idVisitante != null && previsaoVisita.visitante.idVisitante != visitante.idVisitante) {
            AlertDialog.Builder(context)
                .setTitle("")
                .setMessage(context.getString(R.string.pergunta_troca_visitante))
                .setPositiveButton(context.getString(R.string.ok)) { dialog, which ->
                    dialog.dismiss()
                    previsaoVisita.visitante = visitante

                    ok(true)
                }
                .setNegativeButton(R.string.cancelar) { dialog, which ->

                }
                .show()
        } else {
            // A null result leaves the visitor that was typed in place.
            visitante?.let {
                previsaoVisita.visitante = it
            }
            ok(true)
        }
    }

    /**
     * Service providers always use the time slot. When the user may not choose, porPeriodo in the
     * configuration decides. Otherwise isCheckPer, the user's choice, decides.
     */
    fun getTipoValidacao(previsaoVisita: PrevisaoVisita, isCheckPer: Boolean): TipoValidacaoPrevisaoVisita {

        if (PrevisaoVisita.isPrestador(previsaoVisita)) {
            return TipoValidacaoPrevisaoVisita.FAIXA_HORARIO
        }

        if (!escolherTipoValidacao(previsaoVisita)) {
            return if (Configuracoes.get(context)?.configPrevisaoVisita?.porPeriodo == true) {
                TipoValidacaoPrevisaoVisita.PERIODO
            } else {
                TipoValidacaoPrevisaoVisita.FAIXA_HORARIO
            }
        } else {
            return if (isCheckPer) TipoValidacaoPrevisaoVisita.PERIODO
            else TipoValidacaoPrevisaoVisita.FAIXA_HORARIO
        }
    }

    /**
     * True only for a non-provider forecast when the configuration enables both porFaixaHorario
     * and porPeriodo, so the user has to pick one.
     */
    fun escolherTipoValidacao(previsaoVisita: PrevisaoVisita): Boolean {
        if (PrevisaoVisita.isPrestador(previsaoVisita)) {
            return false
        }
        val configuracoes = Configuracoes.get(context)
        return configuracoes?.configPrevisaoVisita?.porFaixaHorario == true && configuracoes.configPrevisaoVisita.porPeriodo
    }
}
