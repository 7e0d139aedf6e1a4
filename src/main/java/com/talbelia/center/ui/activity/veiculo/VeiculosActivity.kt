/*
 * Shows the user's vehicles in a RecyclerView with pull-to-refresh. They are loaded through
 * VeiculoManger each time the screen resumes and each time the list is pulled. The veiculos field
 * carries data from the load callbacks into both adapter setups. The isRefresh flag chooses
 * whether progress appears as the modal dialog or as the swipe spinner. A floating button, shown
 * only when role and resident checks pass, starts VeiculoTipoActivity to add a vehicle.
 */
package com.talbelia.center.ui.activity.veiculo

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talbelia.center.R
import com.talbelia.center.enums.TipoListaVazia
import com.talbelia.center.helper.Alertas
import com.talbelia.center.helper.BaseActivity
import com.talbelia.center.helper.ExplicativoHelper
import com.talbelia.center.helper.NetworkUtils
import com.talbelia.center.helper.RolesHelper
import com.talbelia.center.helper.mixpanel.MixpanelAction
import com.talbelia.center.helper.mixpanel.MixpanelEvent
import com.talbelia.center.helper.mixpanel.MixpanelUtils
import com.talbelia.center.model.MoradorValidacoes
import com.talbelia.center.model.Veiculo
import com.talbelia.center.network.veiculo.VeiculoManger
import com.talbelia.center.ui.adapter.VeiculoListAdapter
import com.talbelia.center.ui.view.ListaVaziaView
import kotlinx.android.synthetic.main.activity_lista.*

class VeiculosActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener {

  // Starts empty and is replaced whole by each successful load. Both adapter setups read it, so a
  // failed load keeps showing the last list.
  private var veiculos: List<Veiculo> = mutableListOf()
  private val mixpanel by lazy { MixpanelUtils(this) }
  private val listaVaziaView by lazy {
    ListaVaziaView(this, window.decorView, TipoListaVazia.VEICULO)
  }
  private val nomeClass = "VeiculosActivity"
  // Created on first use. Because onDestroy calls dismiss, it is built even if it was never shown.
  private val dialog by lazy {
    Alertas.carregando(this, "")
  }

  override fun onDestroy() {
    dialog.dismiss()
    mixpanel.flush()
    super.onDestroy()
  }

  // Rebuilds the list and reloads on every resume, so returning from the add flow refreshes the
  // vehicles.
  override fun onResume() {
    super.onResume()
    configuraRecyclerView()
    getVeiculos()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      finish()
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_lista)
    inicializaComponentes()
    initToolbar()
  }

  private fun initToolbar() {
    setSupportActionBar(findViewById<Toolbar>(br.com.center.microplan.R.id.toolbar))
    supportActionBar!!.run {
      setDisplayHomeAsUpEnabled(true)
      setHomeButtonEnabled(true)
      title = getString(R.string.veiculos)
    }
  }

  private fun inicializaComponentes() {
    mixpanel.track(MixpanelEvent.veiculo, nomeClass, MixpanelAction.abrindoTela)
    configuraRefresh()
    configuraFab()
  }

  // With isRefresh false (the default, used on resume) start and end toggle the modal dialog. With
  // true (pull-to-refresh) only the swipe spinner is stopped at the end.
  private fun getVeiculos(isRefresh: Boolean = false) {
    if (NetworkUtils.verificaConexaoMostraAlerta(recyclerView)) {
      VeiculoManger(this)
        .getVeiculos(
          onStart = { inicializarLoading(isRefresh) },
          onEnd = { finalizarLoading(isRefresh) },
          onSuccess = { configurarVeiculos(it) },
          onFailure = { mostrarErro(it) }
        )
    } else {
      mixpanel.track(
        MixpanelEvent.veiculo,
        nomeClass,
        MixpanelAction.carregandoItens,
        "Sem Conexao"
      )
      // No request was made, so the spinner is stopped here to keep the pull gesture from spinning
      // forever.
      if (swipe_refresh.isRefreshing) {
        swipe_refresh.isRefreshing = false
      }
    }
  }

  // An empty error text falls back to the generic failure string. The list is then redrawn from
  // the unchanged veiculos.
  private fun mostrarErro(error: String) {
    mixpanel.track(MixpanelEvent.veiculo, nomeClass, MixpanelAction.carregandoItens, error)
    Alertas.snackErro(
      recyclerView,
      if (error.isEmpty()) getString(R.string.veiculos_carregar_falha) else error
    )
    configureList()
  }

  private fun configurarVeiculos(response: List<Veiculo>) {
    mixpanel.track(MixpanelEvent.veiculo, nomeClass, MixpanelAction.carregandoItens)
    veiculos = response
    // Offers the add-button hint when there are no vehicles, before the empty view is shown below.
    if (veiculos.isEmpty()) {
      mostraExplicativo()
    }
    configureList()
  }

  private fun inicializarLoading(isRefresh: Boolean) {
    if (!isRefresh) {
      dialog.show()
    }
  }

  // For example, getVeiculos(true) ends with swipe_refresh.isRefreshing = false, while
  // getVeiculos() ends with dialog.dismiss().
  private fun finalizarLoading(isRefresh: Boolean) {
    when (isRefresh) {
      true -> swipe_refresh.isRefreshing = false
      false -> dialog.dismiss()
    }
  }

  private fun configureList() {
    if (swipe_refresh.isRefreshing) {
      swipe_refresh.isRefreshing = false
    }
    // A new adapter is set each time instead of notifying the old one. The same listaVaziaView
    // instance is passed along.
    recyclerView.adapter =
      VeiculoListAdapter(this, veiculos as MutableList<Veiculo>, mixpanel, listaVaziaView)

    // Exactly one of the list or the empty view is visible at a time.
    if (veiculos.isEmpty()) {
      recyclerView.visibility = View.GONE
      listaVaziaView.mostrar()
    } else {
      recyclerView.visibility = View.VISIBLE
      listaVaziaView.esconder()
    }
  }

  private fun configuraFab() {
    // Both the permission and editing checks and the resident-CRUD check for "veiculo" must pass,
    // or the button stays hidden.
    val podeEditar =
      RolesHelper.permissaoCriarMeusDados() && MoradorValidacoes(this).verificaEditarMeusDados()
    val crudMorador = MoradorValidacoes(this).isCrudMorador("veiculo")
    fab.visibility = if (podeEditar && crudMorador) View.VISIBLE else View.GONE

    fab.setOnClickListener {
      if (naoPossuiConexao()) return@setOnClickListener
      mixpanel.track(MixpanelEvent.veiculo, nomeClass, MixpanelAction.novoItem)
      // Request code 2. On return, onResume reloads the list.
      startActivityForResult(
        Intent(
          this@VeiculosActivity,
          VeiculoTipoActivity::class.java
        ).apply {
          addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        },
        2
      )
    }
  }

  private fun configuraRefresh() {
    swipe_refresh.setOnRefreshListener(this)
    swipe_refresh.setColorSchemeResources(
      R.color.colorPrimary,
      android.R.color.holo_green_dark,
      android.R.color.holo_orange_dark,
      android.R.color.holo_blue_dark
    )
  }

  // Runs before each load, so until the response arrives the list shows the previous veiculos,
  // which is empty on first open.
  private fun configuraRecyclerView() {
    val mLayoutManager = LinearLayoutManager(this)
    recyclerView.layoutManager = mLayoutManager
    recyclerView.itemAnimator = DefaultItemAnimator()
    recyclerView.setHasFixedSize(true)
    recyclerView.adapter =
      VeiculoListAdapter(this, veiculos as MutableList<Veiculo>, mixpanel, listaVaziaView)
  }

  private fun mostraExplicativo() {
    // The hint is shown only if ExplicativoHelper accepts the resident-CRUD result for "veiculo".
    if (ExplicativoHelper.verificaExplicativoFab(MoradorValidacoes(this).isCrudMorador("veiculo"))) {
      ExplicativoHelper.mostraExplicativoFab(this, getString(R.string.veiculo))
    }
  }

  override fun onRefresh() {
    configuraRecyclerView()
    // Passing true keeps the modal dialog hidden, because the swipe spinner already shows
    // progress.
    getVeiculos(true)
  }

}
