/*
 * Lists the user's accounts, lets them be filtered by name and switches the selected account on
 * tap. When the view opens, it reads the current selection, fetches the user's data through
 * ContaManger, stores it as JSON and fills the RecyclerView. The search field rebuilds the adapter
 * on each text change. A tap saves the chosen account first, then runs
 * RequestsAposSelecionarConta. On success it calls voltarParaHome; on failure it restores the
 * previous account and reruns the requests for it.
 */
package com.talbelia.center.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.talbelia.center.R
import com.talbelia.center.extension.afterTextChanged
import com.talbelia.center.helper.Alertas
import com.talbelia.center.helper.KeyboardUtils
import com.talbelia.center.interfaces.RequestDelegate
import com.talbelia.center.model.Conta
import com.talbelia.center.model.RequestsAposSelecionarConta
import com.talbelia.center.model.Usuario
import com.talbelia.center.network.meusDados.ContaManger
import com.talbelia.center.ui.adapter.EscolhaTenatListAdapter

/**
 * voltarParaHome is invoked only after the account switch requests succeed.
 */
class ContaFragment(val voltarParaHome: () -> Unit) : BaseFragment() {

    private var contas: List<Conta> = listOf()

    /**
     * Account selected when the view was created; it is passed to the switch request and written
     * back as the selection if the switch fails.
     */
    var contaAtual = Conta()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.activity_tenat, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contaAtual = Conta.getContaSelecionada()
        getContas(view)
        view.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(view.context)
        view.findViewById<TextView>(R.id.contaTexView).visibility = View.GONE
        setTitle(view.context.getString(R.string.contas))
        buscarContaChaged(view)
    }

    private fun realizaTrocaConta(conta: Conta) {
        // Saved before the requests run, so they work against the newly chosen account.
        Conta.salvaContaSelecionada(context!!, conta)
        val dialog = Alertas.carregando(
            context,
            getString(R.string.trocando_conta)
        )
        dialog.show()
        RequestsAposSelecionarConta(view!!.context, object : RequestDelegate {
            override fun sucesso() {
                dialog.dismiss()
                Alertas.snackSucesso(
                    view,
                    view!!.context.getString(R.string.conta_trocada_sucesso)
                )
                voltarParaHome()
            }

            override fun erro(msgErro: String) {
                dialog.dismiss()
                // Undoes the save made before the request, then refreshes data for the restored
                // account with an empty delegate, so that result is ignored.
                Conta.salvaContaSelecionada(view!!.context, contaAtual)
                realizarRequestContaAtual()
                // An "LGPD" error ends here without any snackbar, after the rollback is already
                // done.
                if ("LGPD" == msgErro) return
                if (view!!.context.getString(R.string.alerta_inadimplente) == msgErro) {
                    Alertas.snackAlerta(view, msgErro)
                } else {
                    Alertas.snackErro(
                        view,
                        view!!.context.getString(R.string.conta_trocada_falha)
                    )
                }
            }
        }, contaAtual).realizaRequest()
    }

    fun realizarRequestContaAtual() {
        RequestsAposSelecionarConta(view!!.context, object : RequestDelegate {
            override fun sucesso() {}

            override fun erro(msgErro: String) {}
        }).realizaRequest()
    }

    private fun getContas(view: View) {
        // Lazy creation lets the show and dismiss callbacks share one dialog instance, so the
        // dialog that was shown is the one dismissed.
        val loading by lazy {
            Alertas.carregando(context, "")
        }

        ContaManger().get(
            {
                loading.show()
            },
            { loading.dismiss() },
            {
                setupContas(view, it)
            },
            {
                mostrarErro(it.mesage)
            }
        )
    }

    private fun setupContas(view: View, usuario: Usuario) {
        // The whole Usuario is serialized, not only its account list.
        val jsonContas = Gson().toJson(usuario)
        Conta.salvaContasRolesEmString(view.context, jsonContas)

        contas = usuario.contas
        setupAdapter(view)
    }

    private fun buscarContaChaged(view: View) {
        val buscarConta: EditText = this.view?.findViewById<EditText>(R.id.tenantBuscarConta)!!
        buscarConta.afterTextChanged { filtro ->
            val listaFiltro = filtroContas(filtro)
            // A filter with no match shows the full list instead of an empty one; for example,
            // "xyz" against ["Loja A", "Loja B"] lists both accounts.
            val listaApresentar = listaFiltro.ifEmpty { contas }
            setupAdapter(view, listaApresentar)
        }
    }

    /**
     * The contains check already covers the other three conditions, and matching ignores case, so
     * "loja" matches "Minha Loja". An empty filter matches every account.
     */
    private fun filtroContas(filtro: String): List<Conta> {
        val listaFiltro = mutableListOf<Conta>()
        contas.forEach {
            val nome = it.nome!!
            if (nome.startsWith(filtro, true)
                || nome.endsWith(filtro, true)
                || nome.contains(filtro, true)
                || nome.equals(filtro, true)
            ) {
                listaFiltro.add(it)
            }

        }
        return listaFiltro
    }

    /**
     * Defaults to the full list. The click handler indexes into the list passed here, so a
     * position in a filtered list maps to the account actually shown.
     */
    private fun setupAdapter(view: View, contas: List<Conta> = this.contas) {
        val adapter =
            EscolhaTenatListAdapter(
                contas
            ) {
                KeyboardUtils.hideKeyboard(lifecycleActivity as Activity)
                realizaTrocaConta(contas[it])
            }
        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides any keyboard the search field may have left open.
        KeyboardUtils.hideKeyboard(lifecycleActivity as Activity)
    }

    private fun mostrarErro(error: String) {
        Alertas.snackErro(view, error)
    }
}
