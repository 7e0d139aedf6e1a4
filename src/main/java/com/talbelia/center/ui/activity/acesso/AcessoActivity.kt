/*
 * Base screen for opening a door. Subclasses fill porta, qrCode, configPorta and localizacao, call
 * abrirPorta, and receive progress, success and failure through the abstract callbacks. abrirPorta
 * packs those fields into one AberturaPorta for AcessoManger. atualizarStatusPorta asks for the
 * door's current status and hands the string to successatualizarStatusPorta. validaRaio compares
 * the last GPS fix with configPorta's point and radius.
 */
package com.talbelia.center.ui.activity.acesso

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.talbelia.center.enums.StatusPorta
import com.talbelia.center.enums.TipoAcionamento
import com.talbelia.center.helper.BaseActivity
import com.talbelia.center.model.AberturaPorta
import com.talbelia.center.model.ConfigPorta
import com.talbelia.center.model.Porta
import com.talbelia.center.network.acesso.AcessoManger
import com.talbelia.center.network.retrofit.ErrorStatus

// Opens a door through the server (which drives the door controller) and reads its status back.
abstract class AcessoActivity : BaseActivity() {
    var configPorta: ConfigPorta? = null
    var porta: Porta? = null
        private set
    protected var qrCode: String? = null
    protected var localizacao: Location? = null

    fun setPorta(porta: Porta) {
        this.porta = porta
    }

    /**
     * The status is compared with the enum's name, so a null porta or null status reads as not
     * open.
     */
    fun isPortaAberta(): Boolean = StatusPorta.ABERTA.name == porta?.status

    /**
     * With no porta a null id goes to the manager.
     */
    fun atualizarStatusPorta() = AcessoManger().status(porta?.id) { successatualizarStatusPorta(it) }

    // Inside the radius around the condominium's point, by the last GPS fix; a radius of 0.0 lets every position in.
    fun validaRaio(): Boolean {
        // When no configuration is set there is nothing to check against.
        val config = configPorta ?: return true
        if (config.raio == 0.0) return true
        // The loading dialog is shown here but not dismissed in this method; finishedGps, called
        // right after the fix is read, is where a subclass follows up.
        loading.show()
        // The fix is also kept in localizacao, so a following abrirPorta sends these same
        // coordinates.
        localizacao = ultimaLocalizacao()
        finishedGps()
        val condominio = Location("Condominio").apply {
            latitude = config.latitude
            longitude = config.longitude
        }
        // With no known fix the check fails. distanceTo works in metres: with raio 50.0, a fix 42
        // m away gives true and one 60 m away gives false.
        return localizacao?.let { it.distanceTo(condominio) <= config.raio } ?: false
    }

    /**
     * Lint's permission warning is suppressed, so the caller must hold the location permission.
     * Only the GPS provider is asked, and it returns null when it has no fix.
     */
    @SuppressLint("MissingPermission")
    protected fun ultimaLocalizacao(): Location? =
        (getSystemService(Context.LOCATION_SERVICE) as LocationManager).getLastKnownLocation(LocationManager.GPS_PROVIDER)

    fun abrirPorta() {
        // Any of these values may be null; tipoAcionamento comes from the subclass.
        val abertura = AberturaPorta(porta?.id, qrCode, tipoAcionamento(), localizacao?.latitude, localizacao?.longitude)
        AcessoManger().abrirPorta(abertura, { preExecuteAbrirPorta() }, { finishedAbrirPorta() },
            { aberta -> successAbrirPorta(aberta) }, { failureAbrirPorta(it) })
    }

    abstract fun preExecuteAbrirPorta()
    abstract fun successAbrirPorta(porta: Porta)
    abstract fun finishedAbrirPorta()
    abstract fun finishedGps()
    abstract fun failureAbrirPorta(error: ErrorStatus)
    abstract fun tipoAcionamento(): TipoAcionamento
    abstract fun successatualizarStatusPorta(status: String)
}
