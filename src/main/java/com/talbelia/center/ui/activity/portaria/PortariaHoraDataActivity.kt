/*
 * Collects the visit's start and end dates and times for a PrevisaoVisita received through the
 * intent, then hands it to PortariaDocPlacaObsActivity. The layout's PortariaViewModel exposes
 * observable fields, and bindingState copies each change into this class's string fields before
 * re-running validaDados and habilitarHoraFim, which control the save button and the end-time
 * picker. The date and time dialogs write into the text fields, and setHoraInicio clears a start
 * time already in the past on a same-day visit. proximaPagina copies the cached strings into the
 * PrevisaoVisita before starting the next screen.
 */
package com.talbelia.center.ui.activity.portaria

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.talbelia.center.R
import com.talbelia.center.databinding.ActivityPortariaHoraDataBinding
import com.talbelia.center.enums.TipoPrevisaoVisita
import com.talbelia.center.helper.Alertas
import com.talbelia.center.helper.BaseActivity
import com.talbelia.center.helper.Constantes
import com.talbelia.center.helper.DataCalendarioHelper
import com.talbelia.center.helper.ImageHelper
import com.talbelia.center.helper.Utils
import com.talbelia.center.model.PrevisaoVisita
import com.talbelia.center.model.PrevisaoVisitaValidacoes
import com.talbelia.center.model.ValidaDadosPrevisaoVisita
import com.talbelia.center.viewModel.PortariaViewModel
import com.talbelia.center.viewModel.RegraHorarioDialog

import java.util.Date

import org.apache.commons.lang3.StringUtils

class PortariaHoraDataActivity : BaseActivity() {

    /**
     * Cached start time, written only by the view-model callback in bindingState; while it is
     * empty the save button stays disabled for PRESTADOR and the end-time picker stays disabled.
     */
    private var horaIncio: String = ""

    private var horaFim: String = ""

    private var visitaDe: String = ""

    /**
     * Mirrors the view model's visitaAte field, despite the different name.
     */
    private var visitaFim: String = ""

    /**
     * Replaced in inicializaComponentes with the instance from the "PORTARIA_PARCELABLE" extra,
     * then filled in by proximaPagina.
     */
    private var previsaoVisita = PrevisaoVisita()

    private lateinit var binding: ActivityPortariaHoraDataBinding

    /**
     * The binding must come first because it sets the content view that every findViewById below
     * depends on, and inicializaComponentes must load previsaoVisita before the toolbar title and
     * validaDados read its type.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configuraBinding()
        inicializaComponentes()
        initToolbar()
        validaDados()
        inicializarButtons()
        setDatas()
    }

    // Result code 5 closes the whole flow, passing it on to the previous screen
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The request code is not checked, so this code from any child closes this screen as well;
        // every other result is ignored and the screen stays open.
        if (resultCode == Constantes.REQUEST_CLOSE_ACTIVITY) {
            setResult(Constantes.REQUEST_CLOSE_ACTIVITY)
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun configuraBinding() {

        binding =
                DataBindingUtil.setContentView(this, R.layout.activity_portaria_hora_data)
        // A fresh view model is bound and applied at once, and bindingState then attaches the
        // callbacks that feed the cached fields.
        binding.portariaViewmodel = PortariaViewModel()
        binding.executePendingBindings()
        bindingState()
    }

    private fun initToolbar() {
        setSupportActionBar(findViewById<Toolbar>(br.com.center.microplan.R.id.toolbar))
        supportActionBar!!.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            // The title depends on the loaded previsaoVisita, which is why initToolbar runs after
            // inicializaComponentes.
            val validaDadosPrevisaoVisita = ValidaDadosPrevisaoVisita(this@PortariaHoraDataActivity, previsaoVisita)
            title = validaDadosPrevisaoVisita.titleToolbar()
        }
    }

    private fun inicializaComponentes() {
        val btnHoraFim = findViewById<ImageView>(R.id.portaria_btn_hora_fim)
        // The end-time button starts disabled, and habilitarHoraFim is the only place that enables
        // it again.
        ImageHelper.desabilitar(btnHoraFim)

        previsaoVisita = intent.getParcelableExtra<PrevisaoVisita>("PORTARIA_PARCELABLE") ?: PrevisaoVisita()
        findViewById<TextView>(R.id.portaria_descritivo).setAnimation(
                AnimationUtils.loadAnimation(
                        this,
                        android.R.anim.slide_in_left
                )
        )
        // For PRESTADOR, both time hints say the field is required, which matches the extra time
        // checks in validaDados.
        if (TipoPrevisaoVisita.PRESTADOR == previsaoVisita.tipoPrevisao) {
            findViewById<TextInputLayout>(R.id.portaria_hora_fim_layout).hint = getString(R.string.hora_fim_obrigatorio)
            findViewById<TextInputLayout>(R.id.portaria_hora_inicio_layout).hint = getString(R.string.hora_inicio_obrigatorio)
        }
        // The validation-type row appears only when escolherTipoValidacao allows it, while
        // proximaPagina reads radioPeriodo's checked state either way.
        if (PrevisaoVisitaValidacoes(context).escolherTipoValidacao(previsaoVisita)) {
            findViewById<LinearLayout>(R.id.tipoValidacaoLinearLayout).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.portariaRegraImageView).setOnClickListener {
                RegraHorarioDialog(context)
            }
        }
    }

    private fun inicializarButtons() {
        findViewById<Button>(R.id.btn_salvar).setOnClickListener { proximaPagina() }
        findViewById<ImageView>(R.id.portaria_data_inicio).setOnClickListener { selecionaDataInicio() }
        findViewById<ImageView>(R.id.portaria_data_fim).setOnClickListener { selecionaDataFim() }
        findViewById<ImageView>(R.id.portaria_btn_hora_inicio).setOnClickListener { selecionHorarioInicio() }
        findViewById<ImageView>(R.id.portaria_btn_hora_fim).setOnClickListener { selecionHorarioFim() }
    }

    private fun setDatas() {
        // Both dates start as today's date, both in the model and in the date fields;
        // proximaPagina later overwrites these model values with visitaDe and visitaFim.
        previsaoVisita.dataInicio = Utils.getDataAtual()
        previsaoVisita.dataFim = Utils.getDataAtual()
        findViewById<TextInputEditText>(R.id.portaria_visita_de).setText(previsaoVisita.dataInicio)
        findViewById<TextInputEditText>(R.id.portaria_visita_ate).setText(previsaoVisita.dataFim)
    }

    private fun bindingState() {

        // Inside run, this@run is the view model, and each callback copies one observable into the
        // activity field of the same role. The horaFim callback skips habilitarHoraFim because the
        // end time plays no part in enabling its own picker.
        binding.portariaViewmodel?.run {
            horaIncio.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                    this@PortariaHoraDataActivity.horaIncio = "${this@run.horaIncio.get()}"
                    validaDados()
                    habilitarHoraFim()
                }
            })
            horaFim.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                    this@PortariaHoraDataActivity.horaFim = "${this@run.horaFim.get()}"
                    validaDados()
                }
            })
            visitaDe.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                    this@PortariaHoraDataActivity.visitaDe = "${this@run.visitaDe.get()}"
                    validaDados()
                    habilitarHoraFim()
                }
            })
            visitaAte.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                    this@PortariaHoraDataActivity.visitaFim = "${this@run.visitaAte.get()}"
                    validaDados()
                    habilitarHoraFim()
                }
            })
        }
    }

    private fun validaDados() {
        // VISITANTE needs both dates and PRESTADOR also needs both times. For example, a PRESTADOR
        // with both dates and a start time but no end time gets prestadorIncompleto true, so save
        // stays disabled.
        val visitanteSemDatas = TipoPrevisaoVisita.VISITANTE == previsaoVisita.tipoPrevisao && (visitaDe.isEmpty() || visitaFim.isEmpty())
        val prestadorIncompleto = TipoPrevisaoVisita.PRESTADOR == previsaoVisita.tipoPrevisao && (visitaDe.isEmpty() || visitaFim.isEmpty() || horaIncio.isEmpty() || horaFim.isEmpty())
        if (visitanteSemDatas) {
            setBtnSalvarTipoPrevisao()
        } else if (prestadorIncompleto) {
            setBtnSalvarTipoPrevisao()
        } else {
            // This branch is also reached when tipoPrevisao is neither VISITANTE nor PRESTADOR,
            // since neither flag can then be true, so save is enabled with no field checks.
            findViewById<Button>(R.id.btn_salvar).setTextColor(ContextCompat.getColor(this, R.color.barra_fundo))
            findViewById<Button>(R.id.btn_salvar).isEnabled = true
        }
    }

    private fun setBtnSalvarTipoPrevisao() {
        findViewById<Button>(R.id.btn_salvar).setTextColor(ContextCompat.getColor(this, R.color.md_grey_400))
        findViewById<Button>(R.id.btn_salvar).isEnabled = false
    }

    private fun habilitarHoraFim() {
        // The end-time picker is enabled only once both dates and the start time are present;
        // later clearing any of them does not disable it again here.
        if (StringUtils.isNotEmpty(visitaDe) && StringUtils.isNotEmpty(visitaFim) && StringUtils.isNotEmpty(horaIncio)) {
            val btnHoraFim = findViewById<ImageView>(R.id.portaria_btn_hora_fim)
            ImageHelper.habilitar(btnHoraFim)
        }
    }

    private fun proximaPagina() {
        previsaoVisita.horaInicio = horaIncio
        previsaoVisita.horaFim = horaFim
        previsaoVisita.dataInicio = visitaDe
        previsaoVisita.dataFim = visitaFim
        // With the validation row hidden or the period radio unchecked, getTipoValidacao still
        // receives the isChecked value, which is false in that case.
        previsaoVisita.tipoValidacao = PrevisaoVisitaValidacoes(context).getTipoValidacao(previsaoVisita, findViewById<RadioButton>(R.id.radioPeriodo).isChecked)
        val intent = Intent(this, PortariaDocPlacaObsActivity::class.java).apply {
            putExtra("PORTARIA_PARCELABLE", previsaoVisita)
        }
        // The request code 2 is not used by onActivityResult, which reacts only to the result
        // code.
        startActivityForResult(intent, 2)
    }

    private fun selecionaDataInicio() {
        DataCalendarioHelper.showDataDialog(this, getString(R.string.visita_de), "", true, false, true) {
            findViewById<TextInputEditText>(R.id.portaria_visita_de).setText(it)
            // A start date changed after a start time was chosen re-runs the past-time check
            // against the new date.
            if (StringUtils.isNotBlank(findViewById<TextInputEditText>(R.id.portaria_hora_inicio).text)) {
                setHoraInicio()
            }
        }
    }

    private fun selecionaDataFim() {
        // The cached start date visitaDe goes to the end-date dialog along with the title and
        // flags.
        DataCalendarioHelper.showDataDialog(this, getString(R.string.visita_ate), visitaDe, true, true, false) {
            findViewById<TextInputEditText>(R.id.portaria_visita_ate).setText(it)
            if (StringUtils.isNotBlank(findViewById<TextInputEditText>(R.id.portaria_hora_inicio).text)) {
                setHoraInicio()
            }
        }
    }

    private fun selecionHorarioInicio() {
        DataCalendarioHelper.showHorarioDialog(this, getString(R.string.hora_inicio)) {
            findViewById<TextInputEditText>(R.id.portaria_hora_inicio).setText(it)
            setHoraInicio()
        }
    }

    private fun setHoraInicio() {
        // The start time is cleared only when the start date is not later than today, the start
        // and end dates are equal, and that time today is before now. For example, a visit today
        // only with a start of 08:00 when the time is 10:00 triggers the alert and clears both the
        // start and end times.
        if (!DataCalendarioHelper.isMaiorDataAtual(findViewById<TextInputEditText>(R.id.portaria_visita_de).text.toString()) && findViewById<TextInputEditText>(R.id.portaria_visita_de).text.toString() == findViewById<TextInputEditText>(R.id.portaria_visita_ate).text.toString() && DataCalendarioHelper.dataAtualComHoraMinuto(findViewById<TextInputEditText>(R.id.portaria_hora_inicio).text.toString()).before(Date())) {
            Alertas.alerta(this, getString(R.string.hora_inicio_menor_atual))
            findViewById<TextInputEditText>(R.id.portaria_hora_inicio).setText(null)
            findViewById<TextInputEditText>(R.id.portaria_hora_fim).setText(null)
        }
    }

    private fun selecionHorarioFim() {

        // The end-time dialog receives both cached dates and the cached start time, and its result
        // is written only to the hora_fim field.
        DataCalendarioHelper.showHorarioFimDialog(this, getString(R.string.hora_fim), { findViewById<TextInputEditText>(R.id.portaria_hora_fim).setText(it) }, visitaDe, visitaFim, horaIncio)
    }
}
