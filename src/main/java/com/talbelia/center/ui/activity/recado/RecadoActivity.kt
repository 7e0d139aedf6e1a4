/*
 * Loads one recado by id, then builds a ViewPager with two tabs over it: subject and attachments.
 * The subject tab reports edits through atualizaRecado, which decides whether saving is enabled.
 * The attachments fragment is held in a field, so salvar reaches the same instance that the tab
 * shows.
 */
package com.talbelia.center.ui.activity.recado

import android.os.Bundle
import android.view.View
import com.talbelia.center.R
import com.talbelia.center.helper.Alertas
import com.talbelia.center.helper.BaseActivity
import com.talbelia.center.interfaces.RecadoDelegate
import com.talbelia.center.model.Recado
import com.talbelia.center.network.recado.RecadoManger
import com.talbelia.center.ui.adapter.PortariaAbasAdapter
import com.talbelia.center.ui.fragment.recadoAbas.RecadoAnexoFragment
import com.talbelia.center.ui.fragment.recadoAbas.RecadoAssuntoFragment
import kotlinx.android.synthetic.main.activity_view_pager.*

/** One recado of the wall, opened with "RECADO_ID": subject and attachments tabs; its author may change and save it. */
class RecadoActivity : BaseActivity(), RecadoDelegate {
    // Holds a blank Recado until getRecado succeeds, then the loaded one.
    private var recado = Recado()
    private val anexoFragment = RecadoAnexoFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_pager)
        initToolbar(getString(R.string.recado))
        // Hidden until loading ends; mostrarAbas then shows it only if the recado can be edited.
        btn_salvar.visibility = View.INVISIBLE
        btn_salvar.setOnClickListener { salvar(it) }
        // A missing RECADO_ID extra requests id 0. A failure is shown as an alert, and the tabs
        // are never built.
        RecadoManger().getRecado(intent.getIntExtra("RECADO_ID", 0),
            { viewPagerProgressBar.visibility = View.VISIBLE }, { viewPagerProgressBar.visibility = View.GONE },
            {
                recado = it
                mostrarAbas()
            }, { Alertas.alerta(this, it) })
    }

    private fun mostrarAbas() {
        btn_salvar.visibility = if (recado.isNaoPodeEditar) View.INVISIBLE else View.VISIBLE
        // The fragment gets the loaded recado before it is added as a page.
        anexoFragment.recado = recado
        viewpager.adapter = PortariaAbasAdapter(supportFragmentManager).apply {
            addItem(RecadoAssuntoFragment.create(recado, this@RecadoActivity), getString(R.string.recado_aba_assunto))
            addItem(anexoFragment, getString(R.string.recado_aba_anexos))
        }
        // Called after the adapter is set, so the tabs follow the pages just added.
        tabs.setupWithViewPager(viewpager)
    }

    override fun atualizaRecado(recado: Recado) {
        // Saving is enabled only while the subject is not blank; the description is not checked
        // here.
        btn_salvar.isEnabled = !recado.assunto.isNullOrBlank()
    }

    // The recado is saved first; the attachments tab then uploads what was added and closes the screen.
    private fun salvar(v: View) {
        if (naoPossuiConexao()) return
        RecadoManger().atualizar(recado, { loading.show() }, { loading.dismiss() },
            { anexoFragment.enviarAnexos(it.idRecado!!) }, { Alertas.snackErro(v, it) })
    }
}
