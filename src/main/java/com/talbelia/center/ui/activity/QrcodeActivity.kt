/*
 * Reads a QR code and asks the server to open the matching door through the inherited abrirPorta.
 * The read text and the phone's last GPS fix, or null without the map permission, go into the
 * AberturaPorta sent. The overrides turn the base class's callbacks into the loading dialog and a
 * success or warning snackbar on leitorQrCode.
 */
package com.talbelia.center.ui.activity

import android.os.Bundle
import com.talbelia.center.R
import com.talbelia.center.enums.TipoAcionamento
import com.talbelia.center.helper.Alertas
import com.talbelia.center.helper.EventoHelper
import com.talbelia.center.model.Porta
import com.talbelia.center.network.retrofit.ErrorStatus
import com.talbelia.center.rtsp.view.AbrirPortaView
import com.talbelia.center.ui.activity.acesso.AcessoActivity
import kotlinx.android.synthetic.main.activity_qrcode.*

// Opens the door whose QR code is read; the server checks the position sent against the condominium's radius.
class QrcodeActivity : AcessoActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qrcode)
        initToolbar(getString(R.string.qrcode))
        leitorQrCode.setAoLer { texto ->
            qrCode = texto
            // Without the permission no position is sent. getLastKnownLocation may also give null
            // when the GPS provider has no fix.
            localizacao = if (EventoHelper.verificaSeTemPermissaoMapa(this)) ultimaLocalizacao() else null
            abrirPorta()
        }
    }

    override fun preExecuteAbrirPorta() = loading.show()

    override fun finishedAbrirPorta() = loading.dismiss()

    override fun successAbrirPorta(porta: Porta) = Alertas.snackSucesso(leitorQrCode, getString(R.string.porta_aberta_sucesso))

    override fun failureAbrirPorta(error: ErrorStatus) = Alertas.snackAlerta(leitorQrCode, AbrirPortaView.mensagemErro(error))

    // Left empty because this screen reads the position in the reader callback and does not go
    // through validaRaio.
    override fun finishedGps() {}

    override fun tipoAcionamento() = TipoAcionamento.QRCODE

    override fun successatualizarStatusPorta(status: String) {}
}
