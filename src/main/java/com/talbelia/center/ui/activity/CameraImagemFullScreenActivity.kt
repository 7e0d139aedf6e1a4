/*
 * Shows one camera full screen, using URL, name, credentials and mode read from intent extras.
 * When CAMERA_SISTEMA_WMS_SIGMA is false, it loads a still image with CameraHelper. After the
 * first successful load it starts a periodic refresh job for the image view. When the flag is
 * true, it plays video in a web view instead. onStop and the exit button cancel the refresh
 * through cancelTicker, and onRestart restarts it only in image mode.
 */
package com.talbelia.center.ui.activity

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.talbelia.center.R
import com.talbelia.center.helper.Alertas
import com.talbelia.center.helper.CameraHelper
import kotlinx.android.synthetic.main.activity_camera_imagem_full_screen.*

class CameraImagemFullScreenActivity : AppCompatActivity() {

    private var sistemaVMSSigma: Boolean = false
    private var imageUrl: String = ""
    private var nome: String? = ""
    private var usuario: String = ""
    private var senha: String = ""

    override fun onStop() {
        super.onStop()
        finalizaRequisicaoImagem()
    }

    override fun onRestart() {
        super.onRestart()
        // Video mode is not reloaded here. Only the image refresh needs restarting after onStop
        // cancelled the ticker.
        if (!sistemaVMSSigma) carregaImagem()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera_imagem_full_screen)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The up button is enabled just above, but the action bar is hidden right away, so the
        // screen shows no action bar.
        hide()
        setValores()
        imageViewClick()
    }

    private fun hide() {
        supportActionBar?.hide()
    }

    private fun setValores() {
        window.statusBarColor = resources.getColor(R.color.colorPrimaryDarkPreto)
        // A missing URL extra becomes an empty string, which carregaImagem rejects.
        imageUrl = intent.getStringExtra("CAMERA_URL") ?: ""
        nome = intent.getStringExtra("CAMERA_NOME")
        usuario = intent.getStringExtra("CAMERA_USUARIO") ?: ""
        senha = intent.getStringExtra("CAMERA_SENHA") ?: ""
        sistemaVMSSigma = intent.getBooleanExtra("CAMERA_SISTEMA_WMS_SIGMA", false)
        // The image view stays hidden until the first load succeeds and setupSuccessCamera shows
        // it.
        cameraImageView.visibility = View.GONE
        progressBar.indeterminateDrawable
            .setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY)
        nomeCameraTextView.text = nome
        if (!sistemaVMSSigma)
            carregaImagem()
        else atualizarVideo(imageUrl, usuario, senha)
    }

    private fun carregaImagem() {
        // With no URL, no request is made and the progress bar is never shown, so the error
        // snackbar is the only feedback.
        if (imageUrl.isEmpty()) {
            Alertas.snackErro(
                cameraImageView,
                getString(R.string.nao_possivel_carregar_imagem)
            )
            return
        }
        progressBar.visibility = View.VISIBLE
        CameraHelper.carregarImage(
            this,
            imageUrl,
            usuario,
            senha,
            cameraImageView,
            onSuccess = {
                setupSuccessCamera()
            },
            onError = {
                setupErrorCamera()
            })
    }

    private fun setupErrorCamera() {
        // On error the spinner is hidden, but the image view stays GONE, so only the alert is
        // visible.
        progressBar.visibility = View.GONE
        Alertas.snackAlerta(
            cameraImageView,
            getString(R.string.nao_possivel_carregar_imagem)
        )
    }

    private fun setupSuccessCamera() {
        cameraImageView.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        // The refresh job starts only after a successful first load, and it reuses the same URL
        // and credentials.
        CameraHelper.atualizaImagemJob(imageUrl, usuario, senha, cameraImageView)
    }

    private fun imageViewClick() {
        fullExitImageView.setOnClickListener {
            // The ticker is cancelled before finish so refreshing stops at once, not only when
            // onStop runs later.
            finalizaRequisicaoImagem()
            finish()
        }
    }

    private fun finalizaRequisicaoImagem() {
        CameraHelper.cancelTicker()
    }

    private fun atualizarVideo(url: String, user: String, senha: String) {
        cameraPrincipalFullWebView.visibility = View.VISIBLE
        val params = cameraPrincipalFullLayout.layoutParams as RelativeLayout.LayoutParams
        // The rule places cameraPrincipalFullLayout below the web view once the web view is shown.
        params.addRule(RelativeLayout.BELOW, br.com.center.microplan.R.id.cameraPrincipalFullWebView)
        CameraHelper.reproduzirVideo(user, senha, url, cameraPrincipalFullWebView)
    }

}
