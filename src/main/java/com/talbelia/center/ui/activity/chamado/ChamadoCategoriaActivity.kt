/*
 * Loads the ticket categories from ChamadoManager into a single-choice list. The progress bar is
 * hidden when loading ends, and errors go to a snackbar. Tapping a row stores its position in
 * escolhida and enables the button. The button starts ChamadoAssuntoActivity with a new Chamado
 * holding that category's id and name. That stored position is the only link between the adapter
 * and avancar.
 */
package com.talbelia.center.ui.activity.chamado

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talbelia.center.R
import com.talbelia.center.databinding.ActivityChamadoCategoriaBinding
import com.talbelia.center.helper.Alertas
import com.talbelia.center.helper.BaseActivity
import com.talbelia.center.helper.Constantes
import com.talbelia.center.model.CategoriaChamado
import com.talbelia.center.model.Chamado
import com.talbelia.center.network.chamado.ChamadoManager

// First step of a new ticket: its category.
class ChamadoCategoriaActivity : BaseActivity() {
    private lateinit var binding: ActivityChamadoCategoriaBinding
    /**
     * The list stays empty until the request succeeds, and the adapter is attached only then.
     */
    private var categorias: List<CategoriaChamado> = emptyList()
    /**
     * -1 means nothing is chosen. The button is enabled only by a tap, so avancar runs after a row
     * has set this value.
     */
    private var escolhida = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChamadoCategoriaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar(getString(R.string.nova_ocorrencia))
        binding.chamadoCategoriaButton.isEnabled = false
        binding.chamadoCategoriaButton.setOnClickListener { avancar() }
        binding.chamadoSelecionaItensRecyclerView.layoutManager = LinearLayoutManager(this)
        // The callbacks are, in order, the end of loading, success and error.
        ChamadoManager().getCategorias({ binding.chamadoSelecionaItensProgressBar.visibility = View.GONE }, {
            categorias = it
            binding.chamadoSelecionaItensRecyclerView.adapter = CategoriaAdapter()
        }, { Alertas.snackErro(binding.root, it) })
    }

    private fun avancar() {
        if (naoPossuiConexao()) return
        // This is the index into categorias set by the last tap.
        val categoria = categorias[escolhida]
        val chamado = Chamado(idCategoria = categoria.idCategoria, categoria = categoria.nome)
        startActivityForResult(Intent(this, ChamadoAssuntoActivity::class.java).putExtra("CHAMADO", chamado), 2)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A REQUEST_CLOSE_ACTIVITY result from the subject step closes this step as well.
        if (resultCode == Constantes.REQUEST_CLOSE_ACTIVITY) fecharFluxoCadastro()
    }

    /**
     * The adapter is an inner class so it can read categorias and escolhida and enable the
     * activity's button directly.
     */
    private inner class CategoriaAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Uses the platform single-choice row, whose root is the CheckedTextView that
         * onBindViewHolder casts.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_single_choice, parent, false)) {}

        override fun getItemCount() = categorias.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = holder.itemView as CheckedTextView
            item.text = categorias[position].nome
            // The check state is set on every bind because rows are recycled.
            item.isChecked = position == escolhida
            item.setOnClickListener {
                // adapterPosition is used rather than the captured position, which can be stale
                // once the row has been rebound.
                escolhida = holder.adapterPosition
                binding.chamadoCategoriaButton.isEnabled = true
                // Rebinding every row unchecks the previous choice and checks the new one.
                notifyDataSetChanged()
            }
        }
    }
}
