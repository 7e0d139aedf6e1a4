/*
 * Shows a set of doors as swipeable pages, each holding one inflated view, with the toolbar title
 * following the selected door. Door data and the start position come from the launching intent.
 * Tapping a page records that page's ripple and status view in fields and selects the door. The
 * door is then opened through the inherited AcessoActivity flow after checks for connection,
 * location permission and radius. The overridden callbacks of that flow handle the results: they
 * vibrate while the request runs, show success or error snackbars, stop the animations, and write
 * the new status into the recorded status view.
 */
package com.talbelia.center.ui.activity.acesso

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.talbelia.center.R
import com.talbelia.center.enums.StatusPorta
import com.talbelia.center.enums.TipoAcionamento
import com.talbelia.center.helper.Alertas
import com.talbelia.center.helper.CameraHelper
import com.talbelia.center.helper.EventoHelper
import com.talbelia.center.model.ConfigCameras
import com.talbelia.center.model.ConfigPorta
import com.talbelia.center.model.Porta
import com.talbelia.center.network.retrofit.ErrorStatus
import com.talbelia.center.rtsp.view.AbrirPortaView
import com.talbelia.center.ui.adapter.AcessoPortaListAdapter
import com.skyfishjy.library.RippleBackground

import kotlinx.android.synthetic.main.activity_acesso_page_view.*

import org.apache.commons.lang3.StringUtils

class AcessoPageViewActivity : AcessoActivity() {

    /**
     * Holds the ripple of the page tapped most recently; set in the page callback, and stopRipple
     * relies on it being set.
     */
    private lateinit var ripple: RippleBackground

    /**
     * Points to the status label of the page tapped most recently, so status updates go to that
     * page only.
     */
    private lateinit var statusPortaTextView: TextView

    private val vibrator: Vibrator by lazy { getSystemService(Context.VIBRATOR_SERVICE) as Vibrator }

    private var portas: List<Porta>  = ArrayList()

    /**
     * Index of the door to show first; it falls back to 0 when the intent has no value, and it
     * must be a valid index into portas.
     */
    private val posicao: Int by lazy { intent.getIntExtra("posicao", 0) }

    private val key = "PORTA_PARCELABLE"

    /**
     * Built once when the activity object is constructed and shared by every page's image.
     */
    private val rotate: RotateAnimation = getRotate()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_acesso_page_view)
        setupToolbar()
        configuraPortas()
        setupPageView()
    }

    override fun onStop() {
        super.onStop()
        // Clears the CameraHelper cookie and stops its ticker whenever the screen leaves the
        // foreground.
        CameraHelper.setCookiePrincipal("")
        CameraHelper.cancelTicker()
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        val ab = supportActionBar
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true)
            ab.setHomeButtonEnabled(true)
            ab.title = getString(R.string.acessos)
        }
    }

    private fun configuraPortas() {
        // A missing config extra is replaced by a default ConfigPorta, so configPorta is non-null
        // from here on.
        configPorta = intent.getParcelableExtra("CONFIG_PORTA_PARCELABLE") ?: ConfigPorta()
        portas = intent.getParcelableArrayListExtra<Porta>(key) as MutableList<Porta>
        // The title starts on the door at posicao, and the page change listener then keeps it in
        // step.
        setTituloToobar(labelDescricao(portas[posicao]))
    }

    private fun setupPageView() {

        // On API levels below R, when ConfigCameras.isSistemaWmsSigma accepts the doors, the
        // offscreen limit equals the door count, so every page is kept built instead of only those
        // next to the current one.
        if (ConfigCameras.isSistemaWmsSigma(portas) && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            viewPager.offscreenPageLimit = portas.size
        }

        // getListView makes one view per door, so the adapter gets the same number of views and
        // doors.
        viewPager.adapter = AcessoPortaListAdapter(getListView(), portas as MutableList<Porta>) { porta: Porta,
                                                                                                 imageView: ImageView,
                                                                                                 ripple: RippleBackground,
                                                                                                 statusPortaTextView: TextView ->
            this.ripple = ripple
            // These fields are overwritten on each tap, so later callbacks act on the page tapped
            // last.
            this.statusPortaTextView = statusPortaTextView
            // setPorta must come before isPortaAberta, which checks and refreshes the door just
            // selected.
            setPorta(porta)
            // If the door is already open, its status is refreshed and a snackbar is shown; no
            // animation starts and no open request is made.
            if (!isPortaAberta(statusPortaTextView)) {
                imageView.startAnimation(rotate)
                ripple.startRippleAnimation()
                preparaParaAbrirPorta()
            }
        }
        // Jumps to the start page without a scroll animation; the listener is added after this
        // jump.
        viewPager.setCurrentItem(posicao, false)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = setTituloToobar(labelDescricao(portas[position]))
        })
    }

    private fun isPortaAberta(textView: TextView): Boolean {
        if (isPortaAberta()) {
            atualizarStatusPorta()
            Alertas.snackAlerta(textView, getString(R.string.porta_aberta))
            return true
        }
        return false
    }

    private fun preparaParaAbrirPorta() {
        if (naoPossuiConexao()) {
            stopRipple()
            return
        }
        // The location check comes first. With no map permission and a radius other than 0.0, the
        // open is refused; a null configPorta also counts as other than 0.0 here. A zero radius
        // skips the permission check.
        if (!EventoHelper.verificaSeTemPermissaoMapa(this) && configPorta?.raio != 0.0) {
            Alertas.snackAlerta(viewPager, getString(R.string.localizacao_nao_ativada))
            stopRipple()
            return
        } else if (validaRaio()) {
            abrirPorta()
            return
        } else {
            stopRipple()
        }

        // Reached only from the last branch, because the other two branches return: the radius
        // check failed, so the user is told they are outside the door's perimeter.
        Alertas.snackAlerta(viewPager, getString(R.string.fora_perimetro_porta))
    }

    private fun getRotate(): RotateAnimation {
        // Turns 136 degrees about the view's centre over 1000 ms and then plays once in reverse,
        // so one tap swings the image out and back in about 2 s.
        val rotate = RotateAnimation(0f, 136f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f)

        rotate.duration = 1000
        rotate.fillAfter = true
        rotate.repeatMode = Animation.REVERSE
        rotate.repeatCount = 1
        return rotate
    }

    private fun getListView(): List<View> {

        val inflater = LayoutInflater.from(this)
        val views = ArrayList<View>()

        for (i in portas.indices) {
            // Inflated with no parent; the pager adapter attaches each view itself.
            val view = inflater.inflate(R.layout.activity_acesso, null)
            views.add(view)
        }

        return views
    }

    private fun setTituloToobar(value: String) {
        val ab = supportActionBar
        ab?.title = value
    }

    private fun labelDescricao(porta: Porta): String {
        // Uses nomeApresentacao, then zoneName if that is empty. For example, a null name with
        // zoneName "Z" gives "Z", and when both are null the label is empty.
        var nomeApresentacao = porta.nomeApresentacao ?: ""
        if (nomeApresentacao.isEmpty()) {
            nomeApresentacao = porta.zoneName ?: nomeApresentacao
        }
        return nomeApresentacao
    }

    override fun preExecuteAbrirPorta() {
        vibrar()
    }

    override fun successAbrirPorta(porta: Porta) {
        Alertas.snackSucesso(viewPager, getString(R.string.porta_aberta_sucesso))
        atualizarStatusPorta()
    }

    /**
     * Stops the repeating vibration started in preExecuteAbrirPorta and ends the ripple, whatever
     * the result of the request.
     */
    override fun finishedAbrirPorta() {
        vibrator.cancel()
        stopRipple()
    }

    override fun finishedGps() {
        loading.dismiss()
    }

    override fun failureAbrirPorta(error: ErrorStatus) {
        Alertas.snackAlerta(viewPager, AbrirPortaView.mensagemErro(error))
    }

    override fun tipoAcionamento(): TipoAcionamento {
        return TipoAcionamento.KEY
    }

    override fun successatualizarStatusPorta(status: String) {
        setarValorTextoStatusPorta(status)
        // The new status is also stored on the selected door, so later isPortaAberta checks see
        // it.
        porta?.status = status
    }

    private fun setarValorTextoStatusPorta(status: String) {
        // A blank status, or any value other than ABERTA or FECHADA, leaves the label as it is.
        if (StringUtils.isBlank(status)) {
            return
        }

        if (StatusPorta.ABERTA.name == status) {
            statusPortaTextView.visibility = View.VISIBLE
            statusPortaTextView.text = getString(R.string.aberta)
            val vermelho = ContextCompat.getColor(this, R.color.md_red_500)
            statusPortaTextView.setTextColor(vermelho)
            return
        }

        if (StatusPorta.FECHADA.name == status) {
            statusPortaTextView.visibility = View.VISIBLE
            statusPortaTextView.text = getString(R.string.fechada)
            val verde = ContextCompat.getColor(this, R.color.md_green_500)
            statusPortaTextView.setTextColor(verde)
            return
        }
    }

    private fun vibrar() {
        // Timings alternate off and on starting with off: wait 100 ms, vibrate 100 ms, wait 1000
        // ms. A repeat index of 0 loops the pattern until vibrator.cancel is called.
        val pattern = longArrayOf(100, 100, 1000)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, 0))
        } else {
            vibrator.vibrate(pattern, 0)
        }
    }

    private fun stopRipple() {
        // The sequence ends with a stop, so the ripple is left stopped.
        ripple.stopRippleAnimation()
        ripple.startRippleAnimation()
        ripple.stopRippleAnimation()
    }
}
