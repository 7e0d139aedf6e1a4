/*
 * Lists the cameras from AcessoManger and plays the selected one on top, starting with the first
 * one. A camera flagged isSistemaWmsSigma plays in a WebView. Any other camera loads a still image
 * and, once that image loads, starts CameraHelper's update job. The selection is kept in
 * CameraViewModel so that onRestart can resume playback and telaCheia can pass it to the
 * full-screen activity. onStop and every new selection cancel CameraHelper's ticker first.
 */
package com.talbelia.center.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.talbelia.center.R
import com.talbelia.center.databinding.ActivityCameraBinding
import com.talbelia.center.helper.Alertas
import com.talbelia.center.helper.BaseActivity
import com.talbelia.center.helper.CameraHelper
import com.talbelia.center.model.Camera
import com.talbelia.center.network.acesso.AcessoManger
import com.talbelia.center.ui.adapter.SegurancaListAdapter
import com.talbelia.center.viewModel.CameraViewModel

// The account's cameras: the chosen one's snapshot on top, refreshed while the screen shows; full screen on request.
class CameraActivity : BaseActivity() {
    private lateinit var binding: ActivityCameraBinding
    /**
     * A plain field, so a recreated activity starts with no selection.
     */
    private val viewModel = CameraViewModel()
    private val adapter = object : SegurancaListAdapter<Camera>() {
        override fun titulo(item: Camera) = item.nome
        override fun descricao(item: Camera): String? = null
        // Clicking a row makes that camera the selection and restarts playback for it.
        override fun aoClicar(posicao: Int) = mostrar(itens[posicao])
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_camera)
        binding.cameraViewModel = viewModel
        initToolbar(getString(R.string.cameras))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.fullScreenCameraImageView.setOnClickListener { telaCheia() }
        binding.progressBar.visibility = View.VISIBLE
        AcessoManger().getCameras({ cameras ->
            adapter.mostrar(cameras)
            // With at least one camera, the first is shown at once. An empty list only hides the
            // progress bar and warns.
            cameras.firstOrNull()?.let { mostrar(it) } ?: run {
                binding.progressBar.visibility = View.GONE
                Alertas.snackAlerta(binding.recyclerView, getString(R.string.lista_vazia))
            }
        }, {
            binding.progressBar.visibility = View.GONE
            Alertas.snackErro(binding.recyclerView, it.mesage)
        })
    }

    // Back from full screen, whose stop cancelled the refresh.
    override fun onRestart() {
        super.onRestart()
        // Nothing is replayed when no camera was ever selected.
        viewModel.selecionada?.let { mostrar(it) }
    }

    override fun onStop() {
        super.onStop()
        CameraHelper.cancelTicker()
    }

    private fun mostrar(camera: Camera) {
        viewModel.selecionada = camera
        binding.nomeCameraTextView.text = camera.nome
        // Cancels the previous camera's refresh before the new one starts, so the old refresh does
        // not keep running.
        CameraHelper.cancelTicker()
        // A missing url or credential goes to CameraHelper as an empty string.
        val url = camera.url ?: ""
        val usuario = camera.usuario ?: ""
        val senha = camera.senha ?: ""
        // This kind of camera plays in the WebView layout and skips both the image load and its
        // refresh job.
        if (camera.isSistemaWmsSigma) {
            binding.cameraPrincipalLayout.visibility = View.VISIBLE
            CameraHelper.reproduzirVideo(usuario, senha, url, binding.cameraPrincipalWebView)
            return
        }
        binding.cameraPrincipalLayout.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        // The refresh job starts only after the first image has loaded. On failure nothing
        // refreshes until another camera is chosen or the screen comes back.
        CameraHelper.carregarImage(this, url, usuario, senha, binding.cameraImagemPrincipal, onSuccess = {
            binding.progressBar.visibility = View.GONE
            CameraHelper.atualizaImagemJob(url, usuario, senha, binding.cameraImagemPrincipal)
        }, onError = {
            binding.progressBar.visibility = View.GONE
            Alertas.snackAlerta(binding.cameraImagemPrincipal, getString(R.string.nao_possivel_carregar_imagem))
        })
    }

    private fun telaCheia() {
        // With nothing selected yet, because the cameras are still loading or there are none, the
        // tap does nothing.
        val camera = viewModel.selecionada ?: return
        startActivity(Intent(this, CameraImagemFullScreenActivity::class.java)
            .putExtra("CAMERA_URL", camera.url)
            .putExtra("CAMERA_NOME", camera.nome)
            .putExtra("CAMERA_USUARIO", camera.usuario)
            .putExtra("CAMERA_SENHA", camera.senha)
            .putExtra("CAMERA_SISTEMA_WMS_SIGMA", camera.isSistemaWmsSigma))
    }
}
