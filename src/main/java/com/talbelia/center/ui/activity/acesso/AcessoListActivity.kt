/*
 * Lists the doors returned by AcessoManger.getPortas in a swipe-to-refresh RecyclerView, showing a
 * message instead of the list when no door comes back. Each onResume builds a new progress dialog
 * and adapter and then starts a fetch, so the fields used by the callbacks are always set before
 * those callbacks run. Both the success and error callbacks go through stopRefreshing, which ends
 * both the dialog and the refresh spinner. A toolbar QR code button is shown only when the current
 * profile enables it.
 */
package com.talbelia.center.ui.activity.acesso

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.talbelia.center.R
import com.talbelia.center.helper.Alertas
import com.talbelia.center.helper.BaseActivity
import com.talbelia.center.interfaces.RetornoServidor
import com.talbelia.center.model.ConfigPorta
import com.talbelia.center.model.Perfil
import com.talbelia.center.network.acesso.AcessoManger
import com.talbelia.center.rtsp.view.AbrirPortaView
import com.talbelia.center.ui.activity.QrcodeActivity
import com.talbelia.center.ui.adapter.AcessoListAdapter

import kotlinx.android.synthetic.main.activity_acesso_list.*

class AcessoListActivity : BaseActivity() {

    // Replaced with a new instance on every onResume, so items are never carried over from an
    // earlier resume.
    lateinit var adapter: AcessoListAdapter
    // Assigned in onResume before getItens runs, because getItens and stopRefreshing call dismiss
    // on it.
    lateinit var progressDialog: ProgressDialog
    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The event is still passed to super after finishing.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        // The order below matters: the dialog and adapter must exist before getItens, whose
        // callbacks dismiss the dialog and fill the adapter.
        progressDialog = Alertas.carregando(this, "")
        progressDialog.show()
        setupRecyclerView()
        getItens()
        setupRefresh()

        super.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate.
        setMain(false)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_acesso_list)

        setupToolbar()
    }

    private fun setupRefresh() {
        mSwipeRefreshLayout.setOnRefreshListener { getItens() }
        // The colours cycle on the spinner while a pull-to-refresh fetch is running.
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark)
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbarAcessos)
        val ab = supportActionBar
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true)
            ab.setHomeButtonEnabled(true)
            ab.title = getString(R.string.acessos)
            mostrarQrcodeToolbar()
            setupButtonQrcode()
        }
    }

    private fun mostrarQrcodeToolbar() {
        // The layout is only ever switched to visible here, so when the profile flag is off it
        // keeps the visibility set by the layout.
        if (Perfil.getPerfilAtual(this).ishabilitarQrCodeMorador) {
            qrCodeToolbarRelativeLayout.visibility = View.VISIBLE
        }
    }

    private fun setupButtonQrcode() {
        // QrcodeActivity opens only when AbrirPortaView.validarAcessoQrCode accepts the tapped
        // view.
        qrCodeToolbarImageView.setOnClickListener { v ->
            if (AbrirPortaView.validarAcessoQrCode(v)) {
                this.startActivity(Intent(this, QrcodeActivity::class.java))
            }
        }
    }

    private fun getItens() {

        // With no connection, nothing is fetched; the dialog and any pull-to-refresh spinner are
        // cleared so the screen does not stay in a loading state.
        if (naoPossuiConexao()) {
            progressDialog.dismiss()
            if (mSwipeRefreshLayout.isRefreshing) {
                mSwipeRefreshLayout.isRefreshing = false
            }
            return
        }

        val manger = AcessoManger()
        manger.getPortas(object : RetornoServidor<ConfigPorta> {
            override fun sucesso(response: ConfigPorta) {
                setupItens(response)
            }

            override fun error(error: String) {
                stopRefreshing()
                Alertas.alerta(context, getString(R.string.erro_carregar_porta))
            }
        })
    }

    private fun setupItens(configPorta: ConfigPorta) {
        stopRefreshing()
        val portas = configPorta.portas
        // An empty door list hides the list and shows the empty-list text; the adapter is left as
        // it is.
        if (portas.isEmpty()) {
            val texto = getString(R.string.lista_vazia)
            setMensagemLista(texto)
            return
        }
        linear_sem_informacao.visibility = View.GONE
        mSwipeRefreshLayout.visibility = View.VISIBLE
        // The whole ConfigPorta is passed along with its doors, so each row also has the shared
        // configuration.
        adapter.addAll(portas, configPorta)
    }

    private fun setMensagemLista(msg: String) {
        empty_view.text = msg
        linear_sem_informacao.visibility = View.VISIBLE
        mSwipeRefreshLayout.visibility = View.GONE
    }

    private fun setupRecyclerView() {
        adapter = AcessoListAdapter(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
    }

    private fun stopRefreshing() {
        // Each check lets this be called after either a dialog load or a pull-to-refresh,
        // whichever of the two is active.
        if (mSwipeRefreshLayout.isRefreshing) {
            mSwipeRefreshLayout.isRefreshing = false
        }
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }
}
