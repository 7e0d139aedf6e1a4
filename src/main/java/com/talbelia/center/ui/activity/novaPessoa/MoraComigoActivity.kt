/*
 * Lists the housemates of the user's unit, and offers the add button only when three permission
 * checks pass. onCreate sets up the views once, and onResume reloads the list on every return.
 * Each load builds a new adapter whose row tap opens MoradorActivity with only the person's id.
 */
package com.talbelia.center.ui.activity.novaPessoa

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.talbelia.center.R
import com.talbelia.center.helper.Alertas
import com.talbelia.center.helper.BaseActivity
import com.talbelia.center.helper.Constantes
import com.talbelia.center.helper.RolesHelper
import com.talbelia.center.model.MoradorValidacoes
import com.talbelia.center.network.moraComigo.MoraComigoManger
import com.talbelia.center.ui.adapter.MoraComigoListAdapter
import kotlinx.android.synthetic.main.activity_mora_comigo.*

/** The housemates of the user's unit: a tap edits one (MoradorActivity), the FAB adds one. */
class MoraComigoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mora_comigo)
        initToolbar(getString(R.string.moram_comigo))
        recyclerView.layoutManager = LinearLayoutManager(this)
        val validacoes = MoradorValidacoes(this)
        // All three must hold: the role allows creating own data, the validations allow editing
        // own data, and isCrudMorador passes for "morador".
        val podeCriar = RolesHelper.permissaoCriarMeusDados() && validacoes.verificaEditarMeusDados() && validacoes.isCrudMorador("morador")
        fab.visibility = if (podeCriar) View.VISIBLE else View.GONE
        fab.setOnClickListener { startActivity(Intent(this, NovaPessoaNomeActivity::class.java)) }
    }

    // Reloads on every return, so a housemate added or edited meanwhile shows up.
    override fun onResume() {
        super.onResume()
        // Without a connection the previously shown list is left as it is.
        if (naoPossuiConexao()) return
        // An empty result shows the empty-list text while still setting an empty adapter; on
        // failure, a blank error message is replaced by the generic loading error.
        MoraComigoManger(this).listar({ loading.show() }, { loading.dismiss() }, { moradores ->
            listaVaziaTextView.visibility = if (moradores.isEmpty()) View.VISIBLE else View.GONE
            recyclerView.adapter = MoraComigoListAdapter(moradores) {
                val edicao = Intent(this, MoradorActivity::class.java)
                // Only the person's id goes in the extra, under MORA_COMIGO_PARCELABLE_ID.
                startActivity(edicao.putExtra(Constantes.Parcelable.MORA_COMIGO_PARCELABLE_ID, it.idPessoa))
            }
        }, { Alertas.snackErro(recyclerView, it.ifEmpty { getString(R.string.mora_comigo_erro_carregar) }) })
    }
}
