/*
 * Pages through the mail list with PaginationScrollListener. pagina holds the last page received,
 * ultimaPagina stops further loads, and carregando marks a request in flight. onResume clears the
 * adapter and loads page 0; later scrolls near the end request pagina + 1, and each success
 * appends that page's converted content.
 */
package com.talbelia.center.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.talbelia.center.R
import com.talbelia.center.auth.Permission
import com.talbelia.center.helper.Alertas
import com.talbelia.center.helper.PaginationScrollListener
import com.talbelia.center.network.correspondencia.CorrespondenciaManger
import com.talbelia.center.ui.activity.correspondencia.CorrespondenciaDispositivoActivity
import com.talbelia.center.ui.adapter.CorrespondenciaListAdapter
import kotlinx.android.synthetic.main.fragment_correspondencia.*

/** The mail of the user's units, newest first, a page at a time; holders of 120_C register new mail. */
class CorrespondenciaFragment : BaseFragment() {

    // Lazy because requireContext only works once the fragment is attached. The first use is in
    // onViewCreated.
    private val adapter by lazy { CorrespondenciaListAdapter(requireContext()) }
    // Zero-based, and changed only when a page arrives. If pagina is 2 and page 3 fails, pagina
    // stays 2, so the next scroll asks for page 3 again.
    private var pagina = 0
    private var ultimaPagina = false
    // Set true by each request's start callback and false by its finish callback. The scroll
    // listener reads it through isLoading.
    private var carregando = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_correspondencia, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(view.context)
        correspondenciaRecyclerView.layoutManager = layoutManager
        correspondenciaRecyclerView.adapter = adapter
        correspondenciaRecyclerView.addOnScrollListener(object : PaginationScrollListener(layoutManager) {
            override fun isLastPage() = ultimaPagina
            override fun isLoading() = carregando
            override fun loadMoreItems() = carregar(pagina + 1)
        })
        // Users without 120_C get the button removed from the layout, not just disabled. This runs
        // once per view, so a change in permission shows only when the view is rebuilt.
        correspondenciaNovaFab.visibility = if (Permission.hasPermission("120_C")) View.VISIBLE else View.GONE
        correspondenciaNovaFab.setOnClickListener { novaCorrespondencia() }
    }

    // From the first page on every return, so mail saved, changed or delivered meanwhile shows as it is now.
    override fun onResume() {
        super.onResume()
        // Clearing before page 0 loads again keeps rows from appearing twice.
        adapter.removerItens()
        carregar(0)
    }

    private fun carregar(pagina: Int) {
        val manager = CorrespondenciaManger()
        manager.get(pagina, {
            carregando = true
            correspondenciaProgressBar?.visibility = View.VISIBLE
        }, {
            carregando = false
            correspondenciaProgressBar?.visibility = View.GONE
        }, {
            // The argument shadows the field, hence this.pagina. For example, after page 0 arrives
            // pagina is 0, so the next scroll asks for page 1.
            this.pagina = pagina
            // isLast comes from the page response and reaches the scroll listener through
            // isLastPage.
            ultimaPagina = it.isLast
            // converter is called on the same manager that made the request, turning the page's
            // content into the items addItens takes.
            adapter.addItens(manager.converter(it.content))
        }, { Alertas.snackErro(view, it) })
    }

    // The steps start at the choice of locker, where the manual delivery is always offered.
    private fun novaCorrespondencia() {
        // The lockers are fetched before the next screen opens. It gets them as JSON and the
        // locker login password as extras, with an empty list and an empty string standing in for
        // null.
        CorrespondenciaManger().getDispositivos({
            startActivity(Intent(requireContext(), CorrespondenciaDispositivoActivity::class.java)
                .putExtra("DISPOSITIVO_LIST", Gson().toJson(it.dispositivos.orEmpty()))
                .putExtra("SENHA_LOGIN_LOCKER", it.senhaLoginLocker.orEmpty()))
        }, { Alertas.snackErro(view, it) })
    }
}
