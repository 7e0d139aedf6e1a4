/*
 * Opens a door from a list item and holds the checks that must pass before QR code access. abrir
 * disables the item's abrirPortaLinear control, sends the request through AcessoManger, and
 * re-enables the control once the success or error callback runs, showing a snackbar in both
 * cases. The companion object's checks each show their own alert and return false when they fail.
 * mensagemErro turns an ErrorStatus into the text shown to the user. The companion works with the
 * application context, not the context passed to the constructor.
 */
package com.talbelia.center.rtsp.view

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.talbelia.center.R
import com.talbelia.center.application.ScondApplication
import com.talbelia.center.helper.Alertas
import com.talbelia.center.helper.EventoHelper
import com.talbelia.center.helper.NetworkUtils
import com.talbelia.center.model.AberturaPorta
import com.talbelia.center.network.acesso.AcessoManger
import com.talbelia.center.network.retrofit.ErrorStatus

class AbrirPortaView(val context: Context, val itemView: View) {

    companion object {
        private val appContext: Context = ScondApplication.appContext

        /**
         * Inside the companion, `context` means this getter, so its functions use the application
         * context and not an instance's constructor context.
         */
        val context: Context
            get() {
                return appContext
            }

        fun validarAcessoQrCode(view: View?): Boolean {
            // The && chain stops at the first failed check, so at most one alert appears. Checks
            // run in this order: camera permission, then GPS, then map permission.
            return isPermissaoCameraQrcode(view) &&
                    NetworkUtils.validarGPSHabilitado(view!!) &&
                    verificaSeTemPermissaoMapa(view)
        }

        private fun isPermissaoCameraQrcode(view: View?): Boolean {
            val permissao =
                ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)

            // Any result other than PERMISSION_GRANTED counts as missing, and the camera alert is
            // shown.
            return if (permissao != PackageManager.PERMISSION_GRANTED) {
                Alertas.snackAlerta(view!!, context.getString(R.string.camera_nao_ativada))
                false
            } else true
        }

        private fun verificaSeTemPermissaoMapa(view: View): Boolean {
            if (!EventoHelper.verificaSeTemPermissaoMapa(context)) {
                Alertas.snackAlerta(view, context.getString(R.string.localizacao_nao_ativada))
                return false
            }
            return true
        }

        fun mensagemErro(errorStatus: ErrorStatus): String {
            // A 406 shows the server's own message. A 401 shows the fixed not-authorized text, and
            // any other status shows the generic error.
            return if (406 == errorStatus.status)
                errorStatus.mesage
            else if (401 == errorStatus.status)
                context.getString(R.string.abertura_nao_autorizada)
            else
                context.getString(R.string.erro_abrir_porta)
        }
    }

    fun abrir(aberturaPorta: AberturaPorta) {
        // The control stays disabled and at half opacity while the request is in flight. Only the
        // callbacks below re-enable it, so it stays disabled if neither runs.
        desabilitarAbrirPorta()
        AcessoManger().abrirPorta(aberturaPorta, onSuccess = {
            Alertas.snackSucesso(
                itemView.findViewById<LinearLayout>(R.id.abrirPortaLinear),
                "Porta aberta com sucesso!"
            )
            habilitarAbrirPorta()
        }, onError = {
            Alertas.snackAlerta(itemView.findViewById<LinearLayout>(R.id.abrirPortaLinear), mensagemErro(it))
            habilitarAbrirPorta()
        })
    }
    fun desabilitarAbrirPorta() {
        itemView.findViewById<LinearLayout>(R.id.abrirPortaLinear).alpha = 0.5F
        itemView.findViewById<LinearLayout>(R.id.abrirPortaLinear).isEnabled = false
    }
    private fun habilitarAbrirPorta() {
        itemView.findViewById<LinearLayout>(R.id.abrirPortaLinear).alpha = 1F
        itemView.findViewById<LinearLayout>(R.id.abrirPortaLinear).isEnabled = true
    }

}
