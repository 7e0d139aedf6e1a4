/*
 * Lists the user's pets by name and reloads them from the server on every resume and on
 * pull-to-refresh. onCreate wires the list, the empty-list message and the FAB. The FAB shows only
 * when the role, the edit-own-data rule and the pet CRUD rule all allow it. carregar sends no
 * request without a connection. Each load sets a new adapter, and the refresh spinner is stopped
 * when the request finishes.
 */
package com.talbelia.center.ui.activity.pet

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talbelia.center.R
import com.talbelia.center.helper.Alertas
import com.talbelia.center.helper.BaseActivity
import com.talbelia.center.helper.Constantes
import com.talbelia.center.helper.RolesHelper
import com.talbelia.center.model.MoradorValidacoes
import com.talbelia.center.model.Pet
import com.talbelia.center.network.pet.PetManger
import kotlinx.android.synthetic.main.activity_lista.*

/** The user's pets: a tap edits one (PetActivity), the FAB starts the new-pet wizard. */
class PetsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lista)
        initToolbar(getString(R.string.pets))
        recyclerView.layoutManager = LinearLayoutManager(this)
        listaVaziaTextView.setText(R.string.lista_vazia_pet)
        val validacoes = MoradorValidacoes(this)
        // All three must hold. Otherwise the FAB is GONE, so it takes no space and cannot be
        // tapped.
        val podeCriar = RolesHelper.permissaoCriarMeusDados() && validacoes.verificaEditarMeusDados() && validacoes.isCrudMorador("pet")
        fab.visibility = if (podeCriar) View.VISIBLE else View.GONE
        fab.setOnClickListener { startActivity(Intent(this, PetNomeActivity::class.java)) }
        swipe_refresh.setOnRefreshListener { carregar() }
    }

    // Reloads on every return, so a pet added or edited meanwhile shows up.
    override fun onResume() {
        super.onResume()
        carregar()
    }

    private fun carregar() {
        // Offline, the method returns before any request, and the list on screen stays as it was.
        if (naoPossuiConexao()) return
        PetManger(this).listar({ loading.show() }, { loading.dismiss(); swipe_refresh.isRefreshing = false }, { pets ->
            listaVaziaTextView.visibility = if (pets.isEmpty()) View.VISIBLE else View.GONE
            recyclerView.adapter = PetsAdapter(pets)
        }, { Alertas.snackErro(recyclerView, it.ifEmpty { getString(R.string.pets_carregar_falha) }) })
    }

    // Each row is a plain one-line text showing the pet's name. A tap sends that pet to
    // PetActivity as a parcelable extra.
    private inner class PetsAdapter(private val pets: List<Pet>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = pets[position].nome
            holder.itemView.setOnClickListener {
                startActivity(Intent(this@PetsActivity, PetActivity::class.java).putExtra(Constantes.Parcelable.PET_PARCELABLE, pets[position]))
            }
        }

        override fun getItemCount() = pets.size
    }
}
