/*
 * Shows a paged list of visit forecasts from PrevisaoVisitaManger, with pull-to-refresh,
 * scroll-driven loading of more pages and a button to add a new entry. On each resume it resets
 * paging, clears the adapter and checks the connection. If online, it requests page 0 with a
 * blocking loading dialog and loads the configuration. Later pages come from the scroll listener
 * and from refreshes, and these show no dialog. The fields page, isLastPage and isLoading are
 * shared by the fetch callbacks and the scroll listener. Resume also shows a dialog to share or
 * copy a pending virtual key link, and then clears that link.
 */
package com.talbelia.center.ui.fragment

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.ClipboardManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talbelia.center.R
import com.talbelia.center.enums.TipoListaVazia
import com.talbelia.center.helper.Alertas
import com.talbelia.center.helper.Constantes
import com.talbelia.center.helper.NetworkUtils
import com.talbelia.center.helper.PaginationScrollListener
import com.talbelia.center.helper.Skin.SkinUtils
import com.talbelia.center.helper.mixpanel.MixpanelAction
import com.talbelia.center.helper.mixpanel.MixpanelEvent
import com.talbelia.center.helper.mixpanel.MixpanelUtils
import com.talbelia.center.model.ChaveVirtual
import com.talbelia.center.model.Content
import com.talbelia.center.network.configuracoes.ConfiguracaoManger
import com.talbelia.center.network.previsaoVisita.PrevisaoVisitaManger
import com.talbelia.center.ui.activity.portaria.PortariaTipoAmbienteActivity
import com.talbelia.center.ui.adapter.PortariaListAdapter
import com.talbelia.center.ui.view.ListaVaziaView
import kotlinx.android.synthetic.main.fragment_portaria.view.*

class PortariaFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener {

   // Created lazily so that a context exists on first use; mostrarLoading shows it only for full
   // loads.
   private val loading by lazy { Alertas.carregando(context, "") }
   private var adapter: PortariaListAdapter? = null
   private val manager: PrevisaoVisitaManger = PrevisaoVisitaManger()
   // Set to true by the scroll listener before it fetches, and reset by fecharLoading, which both
   // the online and offline fetch paths reach, so the listener does not ask for the same page
   // twice.
   var isLoading: Boolean = false
   var isLastPage: Boolean = false
   // Zero-based number of the next page to request; only atualizarPaginaParaPaginacao advances it,
   // from the server response.
   private var page: Int = 0
   private var listaVazia: ListaVaziaView? = null

   private val mixpanel by lazy { MixpanelUtils(context) }
   private val nomeClass = "PortariaFragment"

   override fun onStop() {
      super.onStop()
      limparCacheContador()
   }

   // Resets paging and empties the rows before fetching page 0, so a refresh replaces the list
   // instead of appending to it; full is false, so only the swipe spinner shows.
   override fun onRefresh() {
      limparCacheContador()
      adapter?.removerItens()
      getPortaria(full = false)
   }

   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
      return inflater.inflate(R.layout.fragment_portaria, container, false)
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      configuraRecyclerView(view)
      configuraRefresh(view)
      configuraFab(view)
      SkinUtils.getSkin(view.context)
      setTitle(view.context.getString(R.string.previsao_visita))
   }

   override fun onResume() {
      // Rebuilt on every resume because it needs the inflated view; configurarListaVazia does
      // nothing while this is null.
      listaVazia = ListaVaziaView(context!!, view!!, TipoListaVazia.PREVISAO)
      super.onResume()
      // Clears the list and the paging before reloading, so rows from an earlier visit are not kept.
      limparCacheContador()
      adapter?.removerItens()
      view?.let { verificaInternet(it) }
      chamarAlertDialog()
   }

   override fun onDestroy() {
      mixpanel.flush()
      super.onDestroy()
   }

   private fun verificaInternet(view: View) {
      // The check shows its own alert on the list view when offline, and in that case only the
      // event is tracked and nothing is requested.
      if (NetworkUtils.verificaConexaoMostraAlerta(this.view?.findViewById<View>(R.id.recyclerView)!!)) {
         requests()
      } else {
         mixpanel.track(MixpanelEvent.previsaoVisita, nomeClass, MixpanelAction.carregandoItens, MixpanelAction.semConexao.nome)
      }
   }

   private fun chamarAlertDialog() {
      // Non-null only while a link is waiting; it is cleared after the dialog opens, so the dialog
      // appears once per link even though onResume runs again.
      val link = ChaveVirtual.linkChaveVirtual()

      if (link != null) {
         val dialogView = LayoutInflater.from(context!!).
            inflate(R.layout.activity_chave_virtual_compartilhar, null)

         AlertDialog.Builder(context!!)
            .setTitle("")
            .setView(dialogView)
            .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
               dialog.dismiss()
            }
            .show()

         // The buttons belong to the inflated dialogView, so their listeners can still be attached
         // after show().
         val chaveVirtualCompartilhar: LinearLayout = dialogView.findViewById(R.id.chaveVirtualCompartilhar)

         val chaveVirtualCopiar: LinearLayout = dialogView.findViewById(R.id.chaveVirtualCopiar)

         chaveVirtualCompartilhar.setOnClickListener { shareViaWhatsApp(link) }

         chaveVirtualCopiar.setOnClickListener { copiarLink(link) }

         ChaveVirtual.limparLinkChaveVirtual()
      }
   }

   private fun shareViaWhatsApp(link: String) {
      val intent = Intent(Intent.ACTION_SEND)
      intent.type = "text/plain"

      // If neither package is installed, startActivity throws ActivityNotFoundException and the
      // catch opens the store listing instead.
      setPackageWhatsapp(intent)

      intent.putExtra(Intent.EXTRA_TEXT, link)
      try {
         startActivity(intent)
      } catch (ex: ActivityNotFoundException) {
         startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.whatsapp")))
      }
   }

   private fun setPackageWhatsapp(intent: Intent) {
      // Prefers the regular package and falls back to the business package without checking that
      // the latter is installed.
      if (appInstalado(Constantes.WHATSAPP)) {
         intent.`package` = Constantes.WHATSAPP
      } else {
         intent.`package` = Constantes.WHATSAPP_BUSINESS
      }
   }

   private fun appInstalado(pacote: String): Boolean {
      // getPackageInfo throws NameNotFoundException for a package that is not installed, and that
      // exception is the only signal used here.
      val pm = requireActivity().packageManager
      var appInstalado: Boolean
      try {
         pm.getPackageInfo(pacote, PackageManager.GET_ACTIVITIES)
         appInstalado = true
      } catch (e: PackageManager.NameNotFoundException) {
         appInstalado = false
      }

      return appInstalado
   }

   private fun copiarLink(link: String) {
      // Only the text after the marker is copied: for "Chave acesso:ABC123", partes[1] is
      // "ABC123". If the marker occurs twice, only the segment between the first and second
      // markers is kept.
      val partes = link.split("acesso:")
      val linkSemText = partes[1]

      // Below HONEYCOMB the legacy text clipboard is used; otherwise a ClipData whose label and
      // text are both the trimmed link.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
         //noinspection deprecation
         val clipboard = lifecycleActivity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
         clipboard.text = linkSemText
      } else {
         val clipboard = lifecycleActivity!!.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
         val clip = ClipData.newPlainText(linkSemText, linkSemText)
         clipboard.setPrimaryClip(clip)
      }

      Toast.makeText(context!!, getString(R.string.link_copiado), Toast.LENGTH_LONG).show()

   }

   private fun configuraRefresh(view: View) {
      view.swipe_refresh.setOnRefreshListener(this)
      view.swipe_refresh.setColorSchemeResources(R.color.colorPrimary,
         android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark)
   }

   private fun requests() {
      // The first load passes full = true, so the blocking dialog shows, unlike refresh and scroll
      // loads.
      getPortaria(true)
      verificaConfiguracoes()
   }

   private fun getPortaria(full: Boolean) {
      if (NetworkUtils.verificaConexaoMostraAlerta(view?.findViewById<View>(R.id.recyclerView)!!)) {

         // Requests the current page and passes lambdas that show the dialog, close it, render the
         // returned Content and report an error string.
         manager.get(page, { mostrarLoading(full) }, { fecharLoading() }, { content -> configurarItens(content) }, { erro -> mostrarErro(erro) })

      } else {
         mixpanel.track(MixpanelEvent.previsaoVisita, nomeClass, MixpanelAction.carregandoItens, MixpanelAction.semConexao.nome)
         // Even offline, this clears isLoading and the swipe spinner so that scrolling and
         // refreshing can try again.
         fecharLoading()
      }
   }

   private fun mostrarErro(erro: String) {
      mixpanel.track(MixpanelEvent.previsaoVisita, nomeClass, MixpanelAction.carregandoItensAmbiente, erro)
      Alertas.snackErro(view, erro)
   }

   private fun mostrarLoading(full: Boolean) {
      if (full) {
         loading.show()
      }
   }

   private fun fecharLoading() {
      isLoading = false
      // Guarded because loads with full = false never show the dialog.
      if (loading.isShowing) {
         loading.dismiss()
      }
      // The view can already be gone when a response arrives, so the spinner is touched only while
      // it exists.
      if (view != null && view!!.swipe_refresh.isRefreshing) {
         view!!.swipe_refresh.isRefreshing = false
      }
   }

   private fun configurarItens(content: Content) {
      mixpanel.track(MixpanelEvent.previsaoVisita, nomeClass, MixpanelAction.carregandoItens)
      // The page is updated before the rows are added, so the scroll listener sees the new page
      // and isLastPage when the list grows.
      atualizarPaginaParaPaginacao(content)
      configurarListaVazia(content)
      addItensNaLista(content)
   }

   private fun addItensNaLista(content: Content) {
      val itens = manager.listaPrevisoes(content.content)
      // An empty page leaves the adapter untouched.
      if (itens.isNotEmpty()) {
         adapter?.addItens(itens)
      }
   }

   private fun atualizarPaginaParaPaginacao(content: Content) {
      isLastPage = content.isLast
      // For a response with pageNumber 2 that is not the last, page becomes 3. On the last page,
      // page stays as it is and isLastPage stops the listener.
      if (!content.isLast) {
         page = content.pageable.pageNumber + 1
      }
   }

   private fun verificaConfiguracoes() {
      ConfiguracaoManger.get(view!!.context)
   }

   private fun configurarListaVazia(
         content: Content
      ) {
         listaVazia?.let {
            // The empty-state view shows only when the first page is empty; an empty later page
            // hides it, because earlier rows are on screen.
            if (content.isFirst && content.content.isNullOrEmpty()) it.mostrar()
            else it.esconder()
         }
   }

   private fun configuraFab(view: View) {
      view.fab.visibility = View.VISIBLE
      view.fab.setOnClickListener {
         mixpanel.track(MixpanelEvent.previsaoVisita, nomeClass, MixpanelAction.novoItem)
         // When the user returns from this activity, onResume reloads the list from page 0.
         val intent = Intent(it.context, PortariaTipoAmbienteActivity::class.java)
         it.context.startActivity(intent)
      }
   }

   private fun configuraRecyclerView(view: View) {
      adapter = PortariaListAdapter(view.context)
      val layoutManager = LinearLayoutManager(context)
      view.recyclerView.layoutManager = layoutManager
      // Turns off item animations so that cleared lists and appended pages are drawn without
      // change animations.
      this.view?.findViewById<RecyclerView>(R.id.recyclerView)!!.itemAnimator = null

      view.recyclerView.adapter = adapter
      // The listener reads the fragment's isLastPage and isLoading through these overrides, and
      // loadMoreItems sets isLoading before it requests, which blocks repeat triggers while the
      // fetch runs.
      view.recyclerView.addOnScrollListener(object : PaginationScrollListener(layoutManager) {
         override fun isLastPage(): Boolean { return this@PortariaFragment.isLastPage }
         override fun isLoading(): Boolean { return this@PortariaFragment.isLoading }
         override fun loadMoreItems() {
            this@PortariaFragment.isLoading = true
            getPortaria(full = false)
         }
      })
   }

   private fun limparCacheContador() {
      // Resets paging so the next fetch starts again at page 0. It runs on stop, on resume and
      // on pull-to-refresh, so a reload never continues from an old page.
      page = 0
      isLastPage = false
      isLoading = false
   }
}
