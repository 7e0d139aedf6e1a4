/*
 * Shows one support ticket (chamado) in a tabbed view pager and lets permitted users post a reply
 * to it. onCreate sets the permission flag, then loads the ticket, and only after that loads its
 * replies. When both arrive, the tabs are built. The reply tab reports edits back through
 * RespostaChamadoDelegate into respostaChamado, which enables or disables btn_salvar. Pressing it
 * sends that reply through ChamadoManager and closes the screen once the success snackbar is
 * dismissed.
 */
package com.talbelia.center.ui.activity.chamado

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.talbelia.center.R
import com.talbelia.center.auth.Permission
import com.talbelia.center.helper.Alertas
import com.talbelia.center.helper.BaseActivity
import com.talbelia.center.helper.ButtonHelper
import com.talbelia.center.helper.NetworkUtils
import com.talbelia.center.interfaces.RespostaChamadoDelegate
import com.talbelia.center.model.Chamado
import com.talbelia.center.model.RespostaChamado
import com.talbelia.center.network.chamado.ChamadoManager
import com.talbelia.center.ui.adapter.PortariaAbasAdapter
import com.talbelia.center.ui.fragment.chamadoAbas.ChamadoDadosFragment
import com.talbelia.center.ui.fragment.chamadoAbas.ChamadoHistoricoFragment
import com.talbelia.center.ui.fragment.chamadoAbas.ChamadoRespostaFragment
import kotlinx.android.synthetic.main.activity_view_pager.*

class ChamadoActivity : BaseActivity() {

    private val manager by lazy { ChamadoManager() }

    // Falls back to 0 when the intent carries no CHAMADO_ID extra, and that 0 is then requested
    // from the manager like any other id.
    private val chamadoId: Int by lazy { intent.getIntExtra("CHAMADO_ID", 0) }
    private var chamado: Chamado? = null
    private var respostaChamado: RespostaChamado? = null
    // Set once from the "122_U" permission, before any request is sent.
    private var isChamadoUpdate: Boolean = false
    // Decides both whether btn_salvar stays visible and whether the reply tab is added.
    private var isPermissaoChamado: Boolean = false
    private var respostas: List<RespostaChamado> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_pager)

        viewPagerProgressBar.visibility = View.VISIBLE

        // The update permission must be known before getChamado's callback computes
        // isPermissaoChamado from it.
        seChamadoUpdate()
        desabilitarBotao()
        ButtonHelper.destivaBotaoConformeValidacao(this, btn_salvar)
        getChamado()
        setupToolbar()

        btn_salvar.setOnClickListener { atualizarChamado() }
    }

    private fun seChamadoUpdate() {
        isChamadoUpdate = Permission.hasPermission("122_U")
    }

    private fun desabilitarBotao() {
        ButtonHelper.destivaBotaoConformeValidacao(this, btn_salvar)
    }

    private fun getChamado() {
        // The calls are chained: replies are requested only after the ticket is stored, so
        // setupAbas always runs with chamado set.
        manager.getChamado(chamadoId, onSuccess = {
            chamado = it
            setPermissaoChamado()
            getRespostasChamado()
            esconderBotaoSalvar()
        }, onError = {
            Alertas.alerta(this, it)
        })
    }

    private fun getRespostasChamado() {
        manager.getRespostasChamado(chamadoId, onSuccess = {
            respostas = it
            setupAbas()
        }, onError = {
            Alertas.alerta(this, it)
        })
    }

    private fun setPermissaoChamado() {
        chamado?.let {
            // For example, without "122_U", an author whose ticket has editarChamadoResolvido
            // false gets false here, so the button is hidden and the reply tab is left out.
            isPermissaoChamado = isChamadoUpdate || (it.autorChamado && it.editarChamadoResolvido)
        }
    }

    private fun esconderBotaoSalvar() {
        if (!isPermissaoChamado) {
            // INVISIBLE rather than GONE, so the button still takes up its space in the layout.
            btn_salvar.visibility = View.INVISIBLE
        }
    }

    private fun setupAbas() {
        // Tab order is description, then reply when permitted, then history.
        val adapter = PortariaAbasAdapter(supportFragmentManager)

        adapter.addItem(fragmentDados(), getString(R.string.descricao))

        if (isPermissaoChamado) {
            // Copies the update permission onto the ticket before it is handed to the reply
            // fragment.
            chamado!!.chamadoUpdate = isChamadoUpdate
            adapter.addItem(fragmentResposta(), getString(R.string.resposta))
        }

        adapter.addItem(fragmentHistorico(), getString(R.string.historico))

        viewpager.adapter = adapter
        tabs.setupWithViewPager(viewpager)
        viewPagerProgressBar.visibility = View.GONE
    }

    private fun fragmentResposta(): Fragment {
        return ChamadoRespostaFragment.create(chamado!!, object : RespostaChamadoDelegate {
            override fun atualizaChamado(respostaChamado: RespostaChamado) {
                // Each change in the reply fragment replaces the stored reply and re-checks the
                // save button.
                this@ChamadoActivity.respostaChamado = respostaChamado
                validaBotaoSalvar()
            }
        })
    }

    private fun fragmentDados(): Fragment {
        return ChamadoDadosFragment.create(chamado!!)
    }

    private fun fragmentHistorico(): Fragment {
        return ChamadoHistoricoFragment.create(respostas)
    }

    private fun validaBotaoSalvar() {
        // Without permission the button is already hidden, so its state is left alone.
        if (!isPermissaoChamado) return

        if (validarCamposRespostaChamado()) {
            ButtonHelper.destivaBotaoConformeValidacao(this, btn_salvar)
        } else {
            ButtonHelper.destivaBotaoConformeValidacao(this, btn_salvar, false)
        }
    }

    private fun validarCamposRespostaChamado(): Boolean {
        // Returns true when there is nothing to send: no reply yet, or a null or empty descricao.
        return if (respostaChamado == null) {
            true
        } else respostaChamado!!.descricao == null || respostaChamado!!.descricao == ""
    }

    private fun atualizarChamado() {
        // The button is disabled before saving, but when no reply has been entered nothing is
        // sent.
        if (NetworkUtils.verificaConexaoMostraAlerta(btn_salvar)) {
            ButtonHelper.desabilitaBotaoAtualizar(btn_salvar.context, btn_salvar, true)

            if (respostaChamado != null) {
                saveRespostaChamado()
            }
        }
    }

    private fun saveRespostaChamado() {
        // The connection is checked a second time here, after atualizarChamado's own check.
        if (naoPossuiConexao()) return

        val dialog = Alertas.carregando(this, getString(R.string.atualizando_ocorrencia))

        // The four callbacks are, in order, start (show the loading dialog), finish (dismiss it),
        // success and error.
        manager.salvarResposta(respostaChamado!!, {
            dialog.show()
        }, {
            dialog.dismiss()
        }, {
            salvoComSucesso()
        }, {
            // Called without the true flag that was passed before saving, then shows the error
            // over the whole window.
            ButtonHelper.desabilitaBotaoAtualizar(btn_salvar.context, btn_salvar)
            Alertas.snackErro(window.decorView, it)
        })
    }

    private fun salvoComSucesso() {
        Alertas.snackSucessoReturn(btn_salvar, getString(R.string.ocorrencia_atualizada_sucesso)).addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                super.onDismissed(transientBottomBar, event)
                // The screen is closed only after the snackbar goes away, so the user sees the
                // success message first.
                fecharFluxoCadastro()
            }
        })
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeButtonEnabled(true)
            it.title = getString(R.string.ocorrencia)
        }
    }
}
