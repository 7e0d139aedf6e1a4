/*
 * Collects the document numbers, vehicle plate, observation and two access switches for a
 * PrevisaoVisita received in the "PORTARIA_PARCELABLE" extra. Typed plate and observation come in
 * through the PortariaViewModel observable fields and the switches through their listeners, and
 * each lands in a local field. Each plate or observation change, and each callback from the CPF
 * and RG layouts, reruns validarCampos, which enables or disables the save and advance buttons
 * together. On advance or save, setVisitante copies the local fields into previsaoVisita before
 * validation. onCreate must set the content view first and load previsaoVisita before the toolbar
 * title is built from it.
 */
package com.talbelia.center.ui.activity.portaria

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import com.talbelia.center.R
import com.talbelia.center.databinding.ActivityPortariaDocPlacaObsBinding
import com.talbelia.center.enums.TipoPrevisaoVisita
import com.talbelia.center.helper.BaseActivity
import com.talbelia.center.helper.ButtonHelper
import com.talbelia.center.helper.Constantes
import com.talbelia.center.helper.TextInputLayoutHelper
import com.talbelia.center.helper.Utils
import com.talbelia.center.model.Configuracoes
import com.talbelia.center.model.Perfil
import com.talbelia.center.model.PrevisaoVisita
import com.talbelia.center.model.PrevisaoVisitaValidacoes
import com.talbelia.center.model.ValidaDadosPrevisaoVisita
import com.talbelia.center.viewModel.PortariaViewModel
import kotlinx.android.synthetic.main.activity_portaria_doc_placa_obs.*

class PortariaDocPlacaObsActivity : BaseActivity() {

    private lateinit var binding: ActivityPortariaDocPlacaObsBinding
    // Mirrors the "announce arrival" switch and is written into previsaoVisita.isInformarChegada
    // by setVisitante.
    private var isInterfonarAvisando: Boolean = false
    private var isPodeEntraAcompanhado: Boolean = false
    // Mirrors the view model's placa field. Empty means no plate was typed, and validarPlaca
    // accepts that.
    private var placa: String = ""
    private var observacao: String = ""
    // Replaced in inicializaComponentes by the intent extra, or by a fresh PrevisaoVisita when the
    // extra is missing.
    private var previsaoVisita: PrevisaoVisita = PrevisaoVisita()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A child screen returning REQUEST_CLOSE_ACTIVITY passes that result on to this screen's
        // caller and finishes, so the whole chain of screens closes. Other result codes leave this
        // screen open.
        if (resultCode == Constantes.REQUEST_CLOSE_ACTIVITY) {
            setResult(Constantes.REQUEST_CLOSE_ACTIVITY)
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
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
        setarBotaoAcao()
        // Called here only for its side effect of setting the "required" hint on the observation
        // field. The Boolean result is ignored.
        validaObservacao()
    }

    private fun configuraBinding() {
        binding = DataBindingUtil.setContentView<ActivityPortariaDocPlacaObsBinding>(
            this,
            R.layout.activity_portaria_doc_placa_obs
        )
        // Needs to be attached before bindingState, which reads binding.portariaViewmodel to
        // register its callbacks.
        binding.portariaViewmodel = PortariaViewModel()
        binding.executePendingBindings()
        bindingState()
    }

    private fun initToolbar() {
        // Needs to run after inicializaComponentes, because the title is derived from the loaded
        // previsaoVisita.
        setSupportActionBar(findViewById<Toolbar>(br.com.center.microplan.R.id.toolbar))
        val actionBar = supportActionBar
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        actionBar.setHomeButtonEnabled(true)
        actionBar.title = ValidaDadosPrevisaoVisita(this, previsaoVisita).titleToolbar()
    }

    private fun inicializaComponentes() {
        previsaoVisita =
            intent.getParcelableExtra("PORTARIA_PARCELABLE") ?: PrevisaoVisita()
        portaria_descritivo.animation =
                AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left)

        // Without a visitante the method stops here, so the CPF/RG layouts get no validation
        // callback, the plate field is not prefilled and the switches are left as they are.
        previsaoVisita.visitante ?: return

        // Each layout is given the visit and calls validarCampos back, so a document change
        // re-evaluates all four conditions.
        cpfLinearLayout.execute(previsaoVisita) { validarCampos() }
        rgLinearLayout.execute(previsaoVisita) { validarCampos() }

        portariaPlacaTextImputEdit.setText(previsaoVisita.visitante.placa)

        // Providers (PRESTADOR) have no visitor switch to show.
        if (TipoPrevisaoVisita.PRESTADOR == previsaoVisita.tipoPrevisao) {
            switch_visitante.visibility = View.GONE
        }
        val validaDadosPrevisaoVisita = ValidaDadosPrevisaoVisita(context, previsaoVisita)
        validaDadosPrevisaoVisita.desabilitarCamposInstruAcesso(
            interfonar_avisando_chegada_switch,
            pode_entrar_acompanhado_switch
        )

    }

    private fun inicializarButton() {
        btn_avancar.setOnClickListener { proximaPagina() }
    }

    // Visitors without a virtual key can be saved directly; otherwise the flow continues to the next page
    private fun setarBotaoAcao() {
        val habilitarChaveVirtual = Perfil.getPerfilAtual(this).isHabilitarChaveVirtual
        if (TipoPrevisaoVisita.VISITANTE == previsaoVisita.tipoPrevisao && !habilitarChaveVirtual) {
            btn_salvar.visibility = View.VISIBLE
            return
        }
        // Reached for providers, and for visitors when the profile has the virtual key enabled.
        btn_avancar.visibility = View.VISIBLE
    }

    private fun bindingState() {

        binding.portariaViewmodel?.let {
            it.obs.addOnPropertyChangedCallback(object :
                Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                    // Both callbacks copy the new value into a local field first, so validarCampos
                    // sees the latest text.
                    observacao = "${it.obs.get()}"
                    validarCampos()
                }
            })

            it.placa.addOnPropertyChangedCallback(object :
                Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                    placa = "${it.placa.get()}"
                    validarCampos()
                }
            })
        }

        interfonar_avisando_chegada_switch.setOnCheckedChangeListener { _, state ->
            isInterfonarAvisando = state
        }

        pode_entrar_acompanhado_switch.setOnCheckedChangeListener { _, state ->
            isPodeEntraAcompanhado = state
        }
    }

    private fun validarCampos() {
        val isValidCPF = cpfLinearLayout.valid
        val isValidRG = rgLinearLayout.valid
        val isPlacaValida = validarPlaca()
        val isObservacaoValida = validaObservacao()

        // All four checks must pass. For example, valid CPF and RG, plate "" and an empty
        // observation give enabled buttons when the observation is optional, but disabled ones
        // when it is required.
        if (isValidCPF && isPlacaValida && isObservacaoValida && isValidRG) {
            habilitarButon()
            // Applies the enabled state a second time, with the advance text colour passed in.
            habilitarButton(true, R.color.barra_fundo)
        } else {
            desativarButon()
            ButtonHelper.desabilitaBotaoSalvar(
                this,
                btn_salvar, true,
                getString(R.string.salvar)
            )
        }
    }

    private fun validarPlaca(): Boolean {
        // An empty plate counts as valid and clears the error. Only a non-empty plate that fails
        // Utils.validarPlaca shows the error and returns false.
        if (!Utils.validarPlaca(placa) && placa.isNotEmpty()) {
            TextInputLayoutHelper.setError(
                portaria_placa_layout,
                getString(R.string.erro_placa_invalida)
            )
            return false
        } else {
            TextInputLayoutHelper.removerError(portaria_placa_layout)
        }
        return true
    }

    private fun habilitarButton(habilitar: Boolean, cor: Int) {
        // Unlike desativarButon, this takes the enabled flag and text colour as arguments instead
        // of fixing them.
        ButtonHelper.desabilitaBotaoSalvar(this, btn_salvar, false, getString(R.string.salvar))
        btn_salvar.isEnabled = habilitar
        btn_avancar.setTextColor(ContextCompat.getColor(this, cor))
        btn_avancar.isEnabled = habilitar
    }

    /* ------------------------------------------------------------------------ */
    /* Salvando Visita */
    /* ------------------------------------------------------------------------ */

    private fun proximaPagina() {
        // The form values have to be written into previsaoVisita before it is validated and passed
        // to the next screen.
        setVisitante()
        val validacoes = PrevisaoVisitaValidacoes(context)
        validacoes.validarVisitanteProximaPagina(previsaoVisita, btn_avancar) { valid ->
            valid ?: return@validarVisitanteProximaPagina
            // Providers go to PortariaDiatrabalhadoRegrasActivity and visitors go to
            // PortariaChaveVirtualActivity. The updated visit travels in the same extra key this
            // screen reads.
            var intent = Intent(this, PortariaDiatrabalhadoRegrasActivity::class.java)
            if (TipoPrevisaoVisita.VISITANTE == previsaoVisita.tipoPrevisao) {
                intent = Intent(this, PortariaChaveVirtualActivity::class.java)
            }
            intent.putExtra("PORTARIA_PARCELABLE", previsaoVisita)
            startActivityForResult(intent, 2)
        }
    }

    private fun setVisitante() {
        val visitante = previsaoVisita.visitante
        // The RG and CPF values are taken from their layouts and written into the visitante
        // object.
        rgLinearLayout.setRG(visitante)

        cpfLinearLayout.setCPF(visitante)
        visitante.placa = placa
        previsaoVisita.observacao = observacao
        previsaoVisita.isInformarChegada = isInterfonarAvisando
        previsaoVisita.isAcompanhado = isPodeEntraAcompanhado

        // Assigns back the same visitante object that was read above.
        previsaoVisita.visitante = visitante
    }

    // Runs the same validation as proximaPagina and, if it passes, saves through
    // PrevisaoVisitaValidacoes. The passed view and a SalvaPrevisaoVisitaDelegate for this
    // activity are handed on.
    fun salvaPrevisaoVisita(view: View) {
        setVisitante()

        val validacoes = PrevisaoVisitaValidacoes(context)
        validacoes.validarVisitanteProximaPagina(previsaoVisita, btn_avancar) { valid ->
            valid ?: return@validarVisitanteProximaPagina
            previsaoVisita.observacao = observacao

            val validacoesSalvar = PrevisaoVisitaValidacoes(this)
            validacoesSalvar.salvaPrevisaoVisita(
                view,
                previsaoVisita,
                SalvaPrevisaoVisitaDelegate(this)
            )
        }
    }

    /* ------------------------------------------------------------------------ */
    /* Validando Campos Obrigatorios */
    /* ------------------------------------------------------------------------ */

    private fun validaObservacao(): Boolean {
        // The !! below requires a stored configuration. If Configuracoes.get returns null or has
        // no visit configuration, this throws a NullPointerException.
        val configVisita = Configuracoes.get(this)?.configPrevisaoVisita

        // When the observation is optional, any text, including empty, is accepted. When it is
        // required, the hint is updated and empty text fails.
        if (configVisita!!.observacaoObrigatoria) {
            configuraHintObs()
            if (observacao.isEmpty()) return false
        }
        return true
    }

    private fun configuraHintObs() {
        portaria_observacao_layout.hint = getString(R.string.observacao_obrigatorio)
    }

    private fun desativarButon() {
        ButtonHelper.desabilitaBotaoSalvar(
            this,
            btn_salvar,
            true,
            getString(R.string.salvar)
        )
        btn_salvar.isEnabled = false

        // Grey text marks the advance button as disabled, matching isEnabled = false.
        btn_avancar.setTextColor(ContextCompat.getColor(this, R.color.md_grey_400))
        btn_avancar.isEnabled = false
    }

    private fun habilitarButon() {
        ButtonHelper.desabilitaBotaoSalvar(
            this,
            btn_salvar,
            false,
            getString(R.string.salvar)
        )
        btn_salvar.isEnabled = true

        // Restores the normal text colour when the form becomes valid.
        btn_avancar.setTextColor(ContextCompat.getColor(this, R.color.barra_fundo))
        btn_avancar.isEnabled = true
    }

}
