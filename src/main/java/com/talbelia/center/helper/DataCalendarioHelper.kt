/*
 * Shows date and time picker dialogs and hands the picked value to DataCalendarResponse.clickOk as
 * a "dd/MM/yyyy"-style date or an "HH:mm" time. Date picks can be checked against maximum days of
 * stay and of advance notice read from Configuracoes. A failed check shows an alert and sends
 * clickOk an empty string, so the caller gets a value in every case. End-time picks are compared
 * with a start time when the visit begins and ends on the same date. The remaining methods convert
 * between String, Date and Calendar through one shared formatter.
 */
package com.talbelia.center.helper

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.talbelia.center.R
import com.talbelia.center.extension.formatter
import com.talbelia.center.interfaces.DataCalendarResponse
import com.talbelia.center.model.Configuracoes
import com.talbelia.center.model.TipoDocumentoAdmin
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.jvm.JvmStatic
import org.apache.commons.lang3.StringUtils

object DataCalendarioHelper {

    /**
     * Date strings built by showDataDialog are parsed back with this formatter by the validation
     * methods, so its pattern and that string layout must agree.
     */
    private val formatter = formatter()

    @JvmStatic
    fun showDataDialog(context: Context, titulo: String, dataMinima: String, validaData: Boolean,
                       validaPemanencia: Boolean = false, validaAntecedencia: Boolean = false, response: DataCalendarResponse?) {

        // The picker opens on today's date whether or not a minimum date is given.
        val (ano, mes, dia) = pegaAnoMesDiaAtual()

        val dialog = DatePickerDialog(context, { _, year, month, day ->
            val format = String.format("%02d/%02d/%d", day, month + 1, year)
            validaClickOk(context, format, validaData, validaPemanencia, validaAntecedencia, dataMinima, response)
        }, ano, mes, dia)

        if (validaData) {
            // Earlier days are greyed out only when validating. An empty or unparseable dataMinima
            // falls back to the current moment.
            dialog.datePicker.minDate = dataMininaEditText(dataMinima)
        }

        dialog.setCustomTitle(viewTituloCalendario(context, titulo.toUpperCase()))
        dialog.show()
    }

    /**
     * Checks run only when validaData is set. The permanence check runs first and stops here on
     * failure, since it has already alerted and sent "". When validaAntecedencia is set, its
     * result alone decides what clickOk receives.
     */
    private fun validaClickOk(context: Context, dataAtual: String, validaData: Boolean,
                              validaPemanencia: Boolean, validaAntecedencia: Boolean, dataMinima: String,
                              response: DataCalendarResponse?) {

        if (validaData) {
            if (validaPemanencia && !verificaValidadePermanencia(context, dataAtual, dataMinima, response)) return

            if (validaAntecedencia) {
                // The return that follows keeps clickOk from being called a second time with the
                // unchecked date.
                verificaValidadeAntecendecia(validaDataAntecendecia(context, dataAtual), response, dataAtual, context)
                return
            }
        }
        response?.clickOk(dataAtual)
    }

    private fun pegaAnoMesDiaAtual(): Triple<Int, Int, Int> {
        val calendar = Calendar.getInstance()
        return Triple(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
    }

    /**
     * When the check fails, the alert shows the configured maximum days and clickOk gets "" so the
     * caller can clear its field. Here clickOk is called before the alert, the opposite order to
     * the permanence check.
     */
    private fun verificaValidadeAntecendecia(antecendecia: Boolean, response: DataCalendarResponse?, dataAtual: String, context: Context) {

        if (antecendecia) {
            response?.clickOk(dataAtual)
        } else {
            val quantidadeMaximaDiasAntecedencia = quantidadeMaximaDiasAntecedencia(context)
            val mensagem = String.format(context.getString(R.string.antecedencia_maxima), quantidadeMaximaDiasAntecedencia)
            response?.clickOk("")
            Alertas.alerta(context, mensagem)
        }
    }

    /**
     * Returns false after alerting and sending "", which tells validaClickOk to stop.
     */
    private fun verificaValidadePermanencia(context: Context, dataAtual: String, dataMinima: String, response: DataCalendarResponse?): Boolean {
        if (!validaDataPermanencia(context, dataAtual, dataMinima)) {
            val quantidadeMaximaDiasPermanencia = quantidadeMaximaDiasPermanencia(context)
            val mensagem = String.format(context.getString(R.string.permanencia_maxima), quantidadeMaximaDiasPermanencia)
            Alertas.alerta(context, mensagem)
            response?.clickOk("")
            return false
        }
        return true
    }

    @JvmStatic
    fun showHorarioDialog(context: Context, titulo: String, response: DataCalendarResponse?) {

        // The 24-hour view is used when TipoDocumentoAdmin.isPtBr() is true. With a null response,
        // a pick is silently ignored.
        val dialog = TimePickerDialog(context, { _, hourOfDay, minute ->
            if (response != null) {
                val horario = String.format("%02d:%02d", hourOfDay, minute)
                response.clickOk(horario)
            }
        }, 0, 0, TipoDocumentoAdmin.isPtBr())

        dialog.setCustomTitle(viewTituloCalendario(context, titulo.toUpperCase()))
        // Replaces the 0:00 given to the constructor with the current hour and minute.
        dialog.updateTime(Date().hours, Date().minutes)
        dialog.show()
    }

    /**
     * Padding is in pixels and text size in sp; the same title view is used by all three dialogs.
     */
    private fun viewTituloCalendario(context: Context, titulo: String): View {
        val view = TextView(context)
        view.text = titulo
        view.setPadding(0, 20, 0, 20)
        view.gravity = Gravity.CENTER
        view.textSize = 18f
        return view
    }

    @JvmStatic
    fun showHorarioFimDialog(context: Context, titulo: String, response: DataCalendarResponse?, visitaDe:String, visitaAte:String, horaInicio:String) {

        val dialog = TimePickerDialog(context, { _, hourOfDay, minute ->
            val horarioSelecionado = String.format("%02d:%02d", hourOfDay, minute)
            validaClickOkHoraFim(context, horarioSelecionado, response, visitaDe, visitaAte, horaInicio)
        }, 0, 0, TipoDocumentoAdmin.isPtBr())

        dialog.setCustomTitle(viewTituloCalendario(context, titulo.toUpperCase()))
        dialog.updateTime(Date().hours, Date().minutes)
        dialog.show()
    }

    /**
     * On failure, validarDataHoraIguais has already alerted and sent "", so returning here avoids
     * a second clickOk.
     */
    private fun validaClickOkHoraFim(context: Context, horaSelecionada: String, response: DataCalendarResponse?, visitaDe: String, visitaAte: String, horaInicio: String) {
        if (!validarDataHoraIguais(context, horaSelecionada, response, visitaDe, visitaAte, horaInicio)) return

        response?.clickOk(horaSelecionada);
    }

    /**
     * The check applies only when all three strings are non-empty and visitaDe equals visitaAte,
     * meaning a same-day visit. Both times are placed on today's date so only hour and minute
     * matter. With start "14:30", picking "14:00" or "14:30" is rejected and "15:00" passes. The
     * explicit string equality is needed because the two Date objects come from separate Date()
     * calls, so their seconds can differ.
     */
    fun validarDataHoraIguais(context: Context, horaSelecionada: String, response: DataCalendarResponse?, visitaDe: String, visitaAte: String, horaInicio: String): Boolean {

        if (StringUtils.isNotEmpty(visitaDe) && StringUtils.isNotEmpty(visitaAte) && StringUtils.isNotEmpty(horaInicio) && visitaAte == visitaDe) {
            val dataAtualComHoraHoraInicio = dataAtualComHoraMinuto(horaInicio)
            val dataAtualComHoraMinuto = dataAtualComHoraMinuto(horaSelecionada)
            if (horaSelecionada == horaInicio || dataAtualComHoraMinuto.before(dataAtualComHoraHoraInicio)) {
                Alertas.alerta(context, context.getString(R.string.previsao_data_hora_iguais))
                response?.clickOk("")
                return false
            }
        }

        return true
    }

    /**
     * Returns epoch milliseconds for DatePicker.minDate.
     */
    private fun dataMininaEditText(dataMinima: String): Long {

        if (dataMinima.isEmpty()) {
            return Date().time
        }

        return try {
            formatter.parse(dataMinima)!!.time
        } catch (e: ParseException) {
            Date().time
        }
    }

    /**
     * Zero means no limit, including when no configuration is stored. Otherwise the selected date
     * must be strictly before now plus N days, with the current time of day included. For example,
     * N = 3 allows dates earlier than this moment three days ahead.
     */
    fun validaDataAntecendecia(context: Context, diaSelecionado: String): Boolean {
        val quantidadeMaximaDiasAntecedencia = quantidadeMaximaDiasAntecedencia(context)

        if (quantidadeMaximaDiasAntecedencia == 0)
            return true

        val diaSelecionadoCalendar = transformaDiaStringEmData(diaSelecionado)

        return diaSelecionadoCalendar.before(dataMaxima(quantidadeMaximaDiasAntecedencia))
    }

    /**
     * Unlike the advance check, the limit is counted from diaAtual (the dialog's dataMinima)
     * rather than from today. An empty diaAtual falls back to now.
     */
    fun validaDataPermanencia(context: Context, diaSelecionado: String, diaAtual: String): Boolean {
        val dataAtual = transformaDiaStringEmData(diaAtual)
        val diaSelecionadoCalendar = transformaDiaStringEmData(diaSelecionado)

        val quantidadeMaximaDiasPermanencia = quantidadeMaximaDiasPermanencia(context)

        if (quantidadeMaximaDiasPermanencia == 0)
            return true

        return diaSelecionadoCalendar.before(dataMaxima(quantidadeMaximaDiasPermanencia, dataAtual))
    }

    /**
     * Adds calendar days to date, which defaults to now, and keeps the time of day.
     */
    private fun dataMaxima(dias: Int, date: Date = Date()): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.DAY_OF_MONTH, dias)

        return calendar.time
    }

    /**
     * Returns 0 when Configuracoes has nothing stored, and callers treat 0 as unlimited.
     */
    private fun quantidadeMaximaDiasAntecedencia(context: Context): Int {
        val configuracoes = Configuracoes.get(context)

        var quantidadeMaximaDiasAntecedencia = 0
        if (configuracoes != null) {
            quantidadeMaximaDiasAntecedencia = configuracoes.configPrevisaoVisita.diasAntecedencia
        }
        return quantidadeMaximaDiasAntecedencia
    }

    private fun quantidadeMaximaDiasPermanencia(context: Context): Int {
        val configuracoes = Configuracoes.get(context)

        var quantidadeMaximaDiasPermanencia = 0
        if (configuracoes != null) {
            quantidadeMaximaDiasPermanencia = configuracoes.configPrevisaoVisita.diasPermanencia
        }
        return quantidadeMaximaDiasPermanencia
    }

    @JvmStatic
    fun transformaDiaStringEmData(diaSelecionado: String): Date {
        return if (diaSelecionado.isNotEmpty()) transformaStringEmCalendar(diaSelecionado).time else Date()
    }

    @JvmStatic
    fun transformaStringEmCalendar(strDate: String): Calendar {
        val calendar = Calendar.getInstance()
        calendar.time = formatter.parse(strDate)!!

        return calendar
    }

    @JvmStatic
    fun transformaDateEmCalendar(date: Date): Calendar {
        val calendar = Calendar.getInstance()
        calendar.time = date

        return calendar
    }

    @JvmStatic
    fun transformaDateEmString(date: Date): String {
        return formatter.format(date)
    }

    @JvmStatic
    fun transformaHoraEmString(date: Date): String {
        // A new SimpleDateFormat is built on each call, using the default locale and time zone.
        return SimpleDateFormat("HH:mm").format(date)
    }

    @JvmStatic
    fun zerarHoraMinutosSegundosCalendar(calendar: Calendar): Calendar {
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar
    }

    @JvmStatic
    fun transfornaStringEmHoras(hora: String): Date {
        return SimpleDateFormat("HH:mm").parse(hora)!!
    }

    @JvmStatic
    fun diminuirDiasData(calendar: Calendar, dias: Int): Calendar {
        calendar.add(Calendar.DAY_OF_MONTH, -dias)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar
    }

    @JvmStatic
    fun isMaiorDataAtual(view: View, value: String): Boolean {
        if (transformaDiaStringEmData(value).after(Date())) {
            Alertas.snackErro(view, view.context.getString(R.string.data_maior))
            return true
        }
        return false
    }

    @JvmStatic
    fun dataAtualComHoraMinuto(horario: String): Date {
        val date = Date()
        val horas = horario.split(":")
        date.hours = Integer.parseInt(horas[0])
        date.minutes = Integer.parseInt(horas[1])
        return date
    }

    @JvmStatic
    fun addDiasData(data: Date?, diasAdd: Int?): Date {
        val calendar = Calendar.getInstance()
        data?.let { calendar.time = it }
        calendar.add(Calendar.DAY_OF_YEAR, diasAdd!!)

        return formatData(calendar.time)
    }

    /**
     * A format/parse round trip drops whatever the pattern omits; on any failure it returns the
     * current moment instead.
     */
    private fun formatData(data: Date): Date {
        return try {
            formatter.parse(formatter.format(data))!!
        } catch (exc: Exception) {
            Date()
        }
    }

    @JvmStatic
    fun isMaiorDataAtual(value: String): Boolean {
        return transformaDiaStringEmData(value).after(Date())
    }

    /**
     * Opens the date dialog with no minimum date and no checks, so any pick goes straight to
     * clickOk.
     */
    fun showDataPet(context: Context, titulo: String, response: DataCalendarResponse) {
        showDataDialog(context, titulo, "", validaData = false, validaPemanencia = false, validaAntecedencia = false, response)
    }
}
