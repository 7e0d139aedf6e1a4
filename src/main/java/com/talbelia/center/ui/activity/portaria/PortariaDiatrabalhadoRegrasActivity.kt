/*
 * Lets the user choose the weekdays and access options for a visit forecast received through the
 * intent, then saves it and optionally requests a virtual key. onCreate binds the layout and
 * registers the day and switch listeners before reading the forecast from the intent, then enables
 * only the day buttons whose label matches a day in the forecast's date range, and sets the
 * toolbar last. Taps toggle private Boolean fields, and setValores copies those fields into the
 * forecast when Save is pressed. Saving runs validation, the network save and an optional
 * virtual-key request in sequence, and the flow closes when the success snackbar is dismissed.
 */
package com.talbelia.center.ui.activity.portaria

import android.app.ProgressDialog
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.talbelia.center.R
import com.talbelia.center.databinding.ActivityPortariaDiaTrabalhadoRegrasBinding
import com.talbelia.center.helper.Alertas
import com.talbelia.center.helper.BaseActivity
import com.talbelia.center.helper.ButtonHelper
import com.talbelia.center.helper.Skin.SkinUtils
import com.talbelia.center.model.ChaveVirtual
import com.talbelia.center.model.Perfil
import com.talbelia.center.model.PrestadorServico
import com.talbelia.center.model.PrevisaoVisita
import com.talbelia.center.model.PrevisaoVisitaValidacoes
import com.talbelia.center.model.ValidaDadosPrevisaoVisita
import com.talbelia.center.network.previsaoVisita.PrevisaoVisitaManger
import com.talbelia.center.viewModel.PortariaViewModel

class PortariaDiatrabalhadoRegrasActivity : BaseActivity() {
    /**
     * Used only as the data-binding variable; the save flow calls PrevisaoVisitaManger directly.
     */
    private val viewModel = PortariaViewModel()
    private lateinit var binding: ActivityPortariaDiaTrabalhadoRegrasBinding

    /**
     * The seven day flags start false, are flipped by the button listeners in bindingState, and
     * are read by setValores and validarCampos.
     */
    private var isSegunda: Boolean = false
    private var isTerca: Boolean = false
    private var isQuarta: Boolean = false
    private var isQuinta: Boolean = false
    private var isSexta: Boolean = false
    private var isSabado: Boolean = false
    private var isDomingo: Boolean = false
    /**
     * These three flags change only through the switches' change listeners, so each stays false
     * until its switch is actually toggled.
     */
    private var isInterfonarAvisando: Boolean = false
    private var isPodeEntraAcompanhado: Boolean = false
    private var isEnviaChaveVirtual: Boolean = false
    /**
     * Replaced in inicializaComponentes by the intent extra. The default instance is kept only
     * when the extra is absent.
     */
    private var previsaoVisita: PrevisaoVisita = PrevisaoVisita()

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home arrow closes the screen, but the item is still passed to super.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configuraBinding()
        inicializaComponentes()
        inicializarButton()
        initToolbar()
    }

    override fun onStop() {
        super.onStop()
        // Marks the result as canceled every time the screen stops, whether or not a save
        // succeeded.
        setResult(RESULT_CANCELED)
    }

    override fun onDestroy() {
        super.onDestroy()
        setResult(RESULT_CANCELED)
    }

    private fun configuraBinding() {
        // The content view has to be set here, before any findViewById call in the other setup
        // methods.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_portaria_dia_trabalhado_regras)
        binding.portariaViewmodel = viewModel
        binding.executePendingBindings()
        // Listeners are registered before the intent's forecast is loaded, but they only change
        // local flags, so that order is harmless.
        bindingState()
    }

    private fun initToolbar() {
        val toolbar = this.findViewById<View>(br.com.center.microplan.R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar!!.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            // The title is built from previsaoVisita, so this must run after inicializaComponentes
            // has loaded the intent extra, as onCreate does.
            title = ValidaDadosPrevisaoVisita(this@PortariaDiatrabalhadoRegrasActivity, previsaoVisita).titleToolbar()
        }
    }

    private fun inicializaComponentes() {
        val perfil = Perfil.getPerfilAtual(this)

        if (!perfil.isHabilitarChaveVirtual) {
            val chaveSwitch = findViewById<Switch>(R.id.chave_virtual_switch)
            chaveSwitch.visibility = View.GONE
        }

        // Falls back to an empty forecast. habilitarDiasSemana then asserts that dataInicio and
        // dataFim are non-null.
        previsaoVisita = intent.getParcelableExtra("PORTARIA_PARCELABLE") ?: PrevisaoVisita()

        val titulo = findViewById<TextView>(R.id.portaria_descritivo)
        titulo.animation = AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left)

        habilitarDiasSemana()
        // Save starts disabled because no day is selected yet. validarCampos re-enables it after
        // the first day is chosen.
        desabilitarBotaoSalvar(true)

        val validaDadosPrevisaoVisita = ValidaDadosPrevisaoVisita(context, previsaoVisita)
        validaDadosPrevisaoVisita.desabilitarCamposInstruAcesso(
            findViewById(R.id.interfonar_avisando_chegada_switch),
            findViewById(R.id.pode_entrar_acompanhado_switch)
        )

        // The access-rules heading is hidden only when all three switches are GONE, after both the
        // profile check and the validator have run.
        if (View.GONE == findViewById<Switch>(R.id.interfonar_avisando_chegada_switch).visibility
            && View.GONE == findViewById<Switch>(R.id.pode_entrar_acompanhado_switch).visibility
            && View.GONE == findViewById<Switch>(R.id.chave_virtual_switch).visibility
        ) {
            findViewById<TextView>(R.id.regras_acesso_textView).visibility = View.GONE
        }
    }

    private fun inicializarButton() {
        findViewById<Button>(R.id.btn_salvar).setOnClickListener { salvarPrevisaoClick() }
    }

    private fun bindingState() {
        // Each day button follows the same three steps: flip its flag, restyle it, and recheck
        // Save. For example, tapping Monday twice with no other day selected leaves Save disabled
        // again.
        findViewById<Button>(R.id.row_portaria_segunda).setOnClickListener {
            isSegunda = !isSegunda
            val button =findViewById<Button>(R.id.row_portaria_segunda)
            configuraButonDiaDaSemana(button, isSegunda)
            validarCampos()
        }

        findViewById<Button>(R.id.row_portaria_terca).setOnClickListener {
            isTerca = !isTerca
            val button = findViewById<Button>(R.id.row_portaria_terca)
            configuraButonDiaDaSemana(button, isTerca)
            validarCampos()
        }

        findViewById<Button>(R.id.row_portaria_quarta).setOnClickListener {
            isQuarta = !isQuarta
            val button = findViewById<Button>(R.id.row_portaria_quarta)
            configuraButonDiaDaSemana(button, isQuarta)
            validarCampos()
        }

        findViewById<Button>(R.id.row_portaria_quinta).setOnClickListener {
            isQuinta = !isQuinta
            val button = findViewById<Button>(R.id.row_portaria_quinta)
            configuraButonDiaDaSemana(button, isQuinta)
            validarCampos()
        }

        findViewById<Button>(R.id.row_portaria_sexta).setOnClickListener {
            isSexta = !isSexta
            val button =  findViewById<Button>(R.id.row_portaria_sexta)
            configuraButonDiaDaSemana(button, isSexta)
            validarCampos()
        }

        findViewById<Button>(R.id.row_portaria_sabado).setOnClickListener {
            isSabado = !isSabado
            val button = findViewById<Button>(R.id.row_portaria_sabado)
            configuraButonDiaDaSemana(button, isSabado)
            validarCampos()
        }

        findViewById<Button>(R.id.row_portaria_domingo).setOnClickListener {
            isDomingo = !isDomingo
            val button = findViewById<Button>(R.id.row_portaria_domingo)
            configuraButonDiaDaSemana(button, isDomingo)
            validarCampos()
        }

        findViewById<Switch>(R.id.interfonar_avisando_chegada_switch).setOnCheckedChangeListener { _, isChecked -> isInterfonarAvisando = isChecked }
        findViewById<Switch>(R.id.pode_entrar_acompanhado_switch).setOnCheckedChangeListener { _, isChecked -> isPodeEntraAcompanhado = isChecked }
        findViewById<Switch>(R.id.chave_virtual_switch).setOnCheckedChangeListener { _, isChecked -> isEnviaChaveVirtual = isChecked }
    }

    // Enables each weekday button whose label matches a day within the visit period
    private fun habilitarDiasSemana() {
        val previsaoVisitaValidacoes = PrevisaoVisitaValidacoes(this)
        val listarDiasSemana = previsaoVisitaValidacoes.getListarDiasSemana(previsaoVisita.dataInicio!!, previsaoVisita.dataFim!!)

        // A button's enabled state only moves from false to true: once a label matches, later
        // iterations skip that button. For a range whose days are Monday to Wednesday, the three
        // matching buttons are enabled, and the others keep the state they started with.
        for (diasSemana in listarDiasSemana) {
            if (!findViewById<Button>(R.id.row_portaria_domingo).isEnabled) {
                // The match is an exact comparison against the button's visible text, so the
                // layout labels must equal the strings that getListarDiasSemana returns.
                findViewById<Button>(R.id.row_portaria_domingo).isEnabled = (findViewById<Button>(R.id.row_portaria_domingo).text.toString() == diasSemana)
            }
            if (!findViewById<Button>(R.id.row_portaria_segunda).isEnabled) {
                findViewById<Button>(R.id.row_portaria_segunda).isEnabled = (findViewById<Button>(R.id.row_portaria_segunda).text.toString() == diasSemana)
            }
            if (!findViewById<Button>(R.id.row_portaria_terca).isEnabled) {
                findViewById<Button>(R.id.row_portaria_terca).isEnabled = (findViewById<Button>(R.id.row_portaria_terca).text.toString() == diasSemana)
            }
            if (!findViewById<Button>(R.id.row_portaria_quarta).isEnabled) {
                findViewById<Button>(R.id.row_portaria_quarta).isEnabled = (findViewById<Button>(R.id.row_portaria_quarta).text.toString() == diasSemana)
            }
            if (!findViewById<Button>(R.id.row_portaria_quinta).isEnabled) {
                findViewById<Button>(R.id.row_portaria_quinta).isEnabled = (findViewById<Button>(R.id.row_portaria_quinta).text.toString() == diasSemana)
            }
            if (!findViewById<Button>(R.id.row_portaria_sexta).isEnabled) {
                findViewById<Button>(R.id.row_portaria_sexta).isEnabled = (findViewById<Button>(R.id.row_portaria_sexta).text.toString() == diasSemana)
            }
            if (!findViewById<Button>(R.id.row_portaria_sabado).isEnabled) {
                findViewById<Button>(R.id.row_portaria_sabado).isEnabled = (findViewById<Button>(R.id.row_portaria_sabado).text.toString() == diasSemana)
            }
        }
    }

    private fun salvarPrevisaoClick() {
        // The field values are copied into the forecast first, because the validation in
        // salvaPrevisaoVisita reads the forecast object.
        setValores()
        salvaPrevisaoVisita()
    }

    private fun setValores() {
        // A new PrestadorServico is built on each save, replacing any previous one, so only the
        // current day flags are kept.
        val prestadorServico = PrestadorServico().apply {
            segunda = isSegunda
            terca = isTerca
            quarta = isQuarta
            quinta = isQuinta
            sexta = isSexta
            sabado = isSabado
            domingo = isDomingo
        }

        previsaoVisita.apply {
            isInformarChegada = isInterfonarAvisando
            isAcompanhado = isPodeEntraAcompanhado
            // Each forecast saved from this screen is marked active.
            ativo = true
            this.prestadorServico = prestadorServico
            isEnviarChaveVirtual = isEnviaChaveVirtual
        }

        setFoto()
    }

    private fun setFoto() {
        // The photo shared by the previous screen is attached only when the forecast has a
        // visitor.
        if (previsaoVisita.visitante == null) return
        previsaoVisita.visitante?.foto = PortariaNomeEmailTelefoneActivity.foto
    }

    private fun salvaPrevisaoVisita() {
        val validaDadosPrevisaoVisita = ValidaDadosPrevisaoVisita(this, previsaoVisita)

        // Either failed validation returns before the button is disabled, so the user can correct
        // the data and tap Save again.
        if (!validaDadosPrevisaoVisita.validarFotoObrigatoria(findViewById(R.id.btn_salvar))) return
        if (!validaDadosPrevisaoVisita.validarCamposObrigatorios(findViewById(R.id.btn_salvar))) return

        // Save is disabled and relabelled with the wait text so the user cannot start a second
        // save while one is running.
        isDesabilitaBotao(true)

        // The dialog is only created here. It is shown when the upload callback reports success
        // and dismissed on upload error.
        val progressDialog = Alertas.carregando(this, "")


        val previsaoVisitaManger = PrevisaoVisitaManger()
        // On success the returned id is asserted non-null and passed on. On error a snackbar is
        // shown and Save is re-enabled with its normal label.
        previsaoVisitaManger.salvar(
            visitaModel = previsaoVisita,
            successUpload = { progressDialog.show() },
            errorUpload = { progressDialog.dismiss() },
            success = {
                val idPrevisao = it.idPrevisaoVisita!!
                dialogChaveVirtual(progressDialog, idPrevisao)
            },
            error = { message ->
                Alertas.snackErro(findViewById(R.id.btn_salvar), message)
                desabilitarBotaoSalvar(false)
            }
        )
    }

    private fun dialogChaveVirtual(progressDialog: ProgressDialog, idPrevisao: Int) {
        val previsaoVisitaValidacoes = PrevisaoVisitaValidacoes(this)

        // The key is requested only when the user turned the switch on and isEnvioChavePsim()
        // returns false. In every other case the flow finishes right away.
        if (previsaoVisita.isEnviarChaveVirtual && !previsaoVisitaValidacoes.isEnvioChavePsim()) {

            val previsaoVisitaManger = PrevisaoVisitaManger()
            previsaoVisitaManger.getChaveVirtual(
                idPrevisao = idPrevisao,
                success = { progressDialog.show() },
                successLink = {
                    salvarAlertDialog(progressDialog, it.mensagem)
                },
                error = { message ->
                    progressDialog.dismiss()
                    // The forecast is already saved, so the flow closes once the error is read.
                    Alertas.alerta(this, message, { fecharFluxoCadastro() }) { _, _ -> }
                }
            )
        } else {
            // The shared photo is cleared only after a successful save, so a failed attempt keeps
            // it for a retry.
            progressDialog.dismiss()
            previsaoSalva()
            PortariaNomeEmailTelefoneActivity.foto = null
        }
    }

    private fun salvarAlertDialog(progressDialog: ProgressDialog, mensagem: String?) {
        // The message is asserted non-null and stored as the virtual-key link before success is
        // reported.
        ChaveVirtual.salvarLinkChaveVirtual(mensagem!!)
        progressDialog.dismiss()
        previsaoSalva()
        PortariaNomeEmailTelefoneActivity.foto = null
    }

    private fun isDesabilitaBotao(isDesabilita: Boolean) {

        // This differs from desabilitarBotaoSalvar in the label it passes (the wait text) and in
        // looking the button up by id.
        ButtonHelper.desabilitaBotaoSalvar(
            this,
            findViewById(R.id.btn_salvar),
            isDesabilita,
            getString(R.string.aguarde_btn)
        )
    }


    private fun previsaoSalva() {
        val customSnack =
            Alertas.snackSucessoReturn(findViewById(R.id.btn_salvar), getString(R.string.previsao_salva_sucesso))

        // fecharFluxoCadastro runs on any dismissal, whether by timeout, swipe or action, so every
        // path after a successful save ends the flow.
        customSnack.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar?>() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                super.onDismissed(transientBottomBar, event)
                fecharFluxoCadastro()
            }
        })
    }

    /**
     * A selected day gets a filled primary-color oval with white text. An unselected day gets a
     * white oval with primary-color text. Both keep a 6px primary-color border.
     */
    private fun configuraButonDiaDaSemana(button: Button, status: Boolean) {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.OVAL
        // SkinUtils.getCorPrincial supplies a color resource id, which is resolved to a color with
        // getColor here and on the next lines.
        shape.setColor(resources.getColor(if (status) SkinUtils.getCorPrincial(this) else R.color.white))
        shape.setStroke(6, resources.getColor(SkinUtils.getCorPrincial(this)))
        button.background = shape
        button.setTextColor(resources.getColor(if (!status) SkinUtils.getCorPrincial(this) else R.color.white))
    }

    private fun validarCampos() {
        // Save is disabled exactly when all seven flags are false. Any single selected day enables
        // it.
        if (!isSegunda && !isTerca && !isQuarta && !isQuinta && !isSexta && !isSabado && !isDomingo) {
            desabilitarBotaoSalvar(true)
        } else {
            desabilitarBotaoSalvar(false)
        }
    }

    private fun desabilitarBotaoSalvar(desabilita: Boolean) {
        // Passes the binding's reference to the Save button and the normal Save label, so
        // re-enabling after an error also restores that text.
        ButtonHelper.desabilitaBotaoSalvar(
            this,
            binding.btnSalvar,
            desabilita,
            getString(R.string.salvar)
        )
    }
}
