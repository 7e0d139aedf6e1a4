/*
 * Final screen of a visit forecast. It reads the forecast from the intent, or starts an empty one.
 * On save it marks the forecast active, records the switch, attaches the photo, and validates the
 * photo and the required fields. After the server saves it, a virtual key is requested only when
 * the switch is on and isEnvioChavePsim is false. The returned message is stored through
 * ChaveVirtual. concluir then dismisses the dialog and shows the saved message, whose callback
 * closes the flow.
 */
package com.talbelia.center.ui.activity.portaria

import android.app.ProgressDialog
import android.os.Bundle
import android.widget.Button
import android.widget.Switch
import com.talbelia.center.R
import com.talbelia.center.extension.ativar
import com.talbelia.center.extension.desativar
import com.talbelia.center.helper.Alertas
import com.talbelia.center.helper.BaseActivity
import com.talbelia.center.helper.Constantes
import com.talbelia.center.model.ChaveVirtual
import com.talbelia.center.model.PrevisaoVisita
import com.talbelia.center.model.PrevisaoVisitaValidacoes
import com.talbelia.center.model.ValidaDadosPrevisaoVisita
import com.talbelia.center.network.previsaoVisita.PrevisaoVisitaManger

/** Last step of a visitor's forecast when the profile offers virtual keys: save, then fetch the key if asked. */
class PortariaChaveVirtualActivity : BaseActivity() {

    private lateinit var previsaoVisita: PrevisaoVisita

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_portaria_chave_virtual)
        previsaoVisita = intent.getParcelableExtra(Constantes.Parcelable.PORTARIA_PARCELABLE) ?: PrevisaoVisita()
        initToolbar(ValidaDadosPrevisaoVisita(this, previsaoVisita).titleToolbar())
        findViewById<Button>(R.id.btn_salvar).setOnClickListener { salvar(it as Button) }
    }

    private fun salvar(botao: Button) {
        val validacoes = PrevisaoVisitaValidacoes(this)
        previsaoVisita.isEnviarChaveVirtual = findViewById<Switch>(R.id.chave_virtual_switch).isChecked
        previsaoVisita.ativo = true
        validacoes.setFoto(previsaoVisita)
        val valida = ValidaDadosPrevisaoVisita(this, previsaoVisita)
        // If either validation fails, nothing is sent and the button stays enabled. The photo
        // check runs first, and a failure there skips the field check.
        if (!valida.validarFotoObrigatoria(botao) || !valida.validarCamposObrigatorios(botao)) return

        // Disabled before the request. Only the save's failure callback turns it back on.
        botao.desativar()
        val carregando = Alertas.carregando(this, "")
        val manger = PrevisaoVisitaManger()
        manger.salvar(previsaoVisita, { carregando.show() }, { carregando.dismiss() }, { salva ->
            if (previsaoVisita.isEnviarChaveVirtual && !validacoes.isEnvioChavePsim()) {
                // The !! assumes the saved forecast comes back with its id and the key response
                // carries a message.
                manger.getChaveVirtual(salva.idPrevisaoVisita!!, {}, {
                    ChaveVirtual.salvarLinkChaveVirtual(it.mensagem!!)
                    concluir(carregando, botao)
                }) {
                    // On a key failure the forecast stays saved, but the flow does not close and
                    // the button stays disabled.
                    carregando.dismiss()
                    Alertas.snackErro(botao, it)
                }
            } else {
                concluir(carregando, botao)
            }
        }) {
            Alertas.snackErro(botao, it)
            botao.ativar()
        }
    }

    // The flow closes (result 5) once the success message goes away.
    private fun concluir(carregando: ProgressDialog, botao: Button) {
        carregando.dismiss()
        PrevisaoVisitaValidacoes(this).previsaoSalva(botao) { fecharFluxoCadastro() }
    }
}
