/*
 * Lists the stored accounts, filters them as the user types, and on a tap saves the chosen account
 * and runs the follow-up requests. The accounts are read once, lazily, and every filter rebuilds
 * the adapter from a new list. The chosen account is saved before RequestsAposSelecionarConta
 * starts, and a success opens MainActivityK and closes this screen. Failures show an alert, a
 * generic snackbar, or nothing for the LGPD case.
 */
package com.talbelia.center.ui.activity

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.card.MaterialCardView
import com.talbelia.center.R
import com.talbelia.center.extension.afterTextChanged
import com.talbelia.center.helper.Alertas
import com.talbelia.center.helper.BaseActivity
import com.talbelia.center.helper.KeyboardUtils
import com.talbelia.center.interfaces.RequestDelegate
import com.talbelia.center.model.Conta
import com.talbelia.center.model.RequestsAposSelecionarConta
import com.talbelia.center.ui.adapter.EscolhaTenatListAdapter
import kotlinx.android.synthetic.main.activity_tenat.*

class EscolhaTenatActivity : BaseActivity() {

    private var progressDialog: ProgressDialog? = null
    // Read on first access and then reused for the whole activity, including every filter pass.
    private val contas by lazy {
        Conta.getContas(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The toolbar back arrow closes the screen and still falls through to the superclass
        // handler.
        if (item.itemId == android.R.id.home) {
            finish()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tenat)

        configureList()
        buscarContaChaged()
    }

    private fun buscarContaChaged() {
        tenantBuscarConta.afterTextChanged {
            val filtroContas = filtroContas(it)
            // With no match the full list is shown again
            val contasNovas = if (filtroContas.isEmpty()) contas else filtroContas

            configureList(contasNovas, false)
        }
    }

    // The contains check already covers the other three, so the match is a case-insensitive
    // substring: "ana" matches "Mariana" and "ANA". An empty filter matches every account.
    private fun filtroContas(filtro: String): List<Conta> {

        return contas.filter {
            val nome = it.nome!!
            nome.startsWith(filtro, true) ||
                    nome.endsWith(filtro, true) ||
                    nome.contains(filtro, true) ||
                    nome.equals(filtro, true)
        }
    }

    // Each call builds a new adapter, and the click handler indexes into the list it was built
    // with. A tap on row 0 of a filtered list therefore selects the first filtered account, not
    // contas[0].
    private fun configureList(list: List<Conta> = contas, isAnimacao: Boolean = true) {
        recyclerView.layoutManager =
            LinearLayoutManager(this)

        val controller: LayoutAnimationController =
            AnimationUtils.loadLayoutAnimation(
                recyclerView.context,
                R.anim.layout_slide_from_right
            )

        val contaAdapter =
            EscolhaTenatListAdapter(list) { position ->
                KeyboardUtils.hideKeyboard(this@EscolhaTenatActivity)
                val contaSelecionada = list[position]
                Conta.salvaContaSelecionada(this@EscolhaTenatActivity, contaSelecionada)

                // This looks up the first view with that id in the hierarchy, which is used only
                // for its context and as the snackbar anchor.
                val cardView = findViewById<MaterialCardView>(R.id.card_view)
                realizaRequestsAposSelecionarConta(cardView)
            }

        recyclerView.adapter = contaAdapter
        // The slide-in runs on the first display only; filter updates pass false so typing does
        // not replay it.
        recyclerView.layoutAnimation = if (isAnimacao) controller else null

        contaAdapter.notifyDataSetChanged()
        recyclerView.scheduleLayoutAnimation()
    }

    // The dialog is created before the request starts, so both callbacks can dismiss it.
    private fun realizaRequestsAposSelecionarConta(view: View) {
        inicializaProgressDialog()

        val requestsAposSelecionarConta = RequestsAposSelecionarConta(view.context, object :
            RequestDelegate {
            override fun sucesso() {
                progressDialog!!.dismiss()
                startActivity(Intent(this@EscolhaTenatActivity, MainActivityK::class.java))
                // Finishing after the new activity starts keeps back navigation from returning to
                // account selection.
                finish()
            }

            override fun erro(msgErro: String) {
                progressDialog!!.dismiss()
                msgErro(view, msgErro)
            }
        })

        requestsAposSelecionarConta.realizaRequest()
    }

    private fun inicializaProgressDialog() {
        progressDialog = Alertas.carregando(this, getString(R.string.conta_carregar)).apply { show() }
    }

    // An LGPD error shows nothing here. The overdue-account message is shown as-is as an alert,
    // and any other error is replaced by a generic load-failure message.
    private fun msgErro(view: View, msgErro: String) {
        // LGPD
        if ("LGPD" == msgErro) {
            return
        }

        if (getString(R.string.alerta_inadimplente) == msgErro) {
            Alertas.snackAlerta(view, msgErro)
        } else {
            Alertas.snackErro(view, getString(R.string.conta_carregar_falha))
        }
    }

}
