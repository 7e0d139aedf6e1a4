/*
 * Shows a read-only, vertical list of RespostaChamado items in a RecyclerView. create() stores the
 * list in a field before the fragment is attached, and onViewCreated then binds it to a
 * ChamadoHistoricoListAdapter. The list is kept only in memory, so a fragment the system recreates
 * without create() shows an empty list.
 */
package com.talbelia.center.ui.fragment.chamadoAbas

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talbelia.center.R
import com.talbelia.center.model.RespostaChamado
import com.talbelia.center.ui.adapter.ChamadoHistoricoListAdapter

class ChamadoHistoricoFragment : Fragment() {

    /**
     * Defaults to empty so the adapter still gets a list when create() was not used.
     */
    private var respostas: List<RespostaChamado> = listOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_chamado_historico, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setAdapter()
    }

    /**
     * requireView() cannot fail here because this runs only from onViewCreated.
     */
    private fun setAdapter() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.chamadoHistoricoItensRecyclerView)
        recyclerView.isVisible = true
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = ChamadoHistoricoListAdapter(recyclerView.context, respostas)
    }

    companion object {
        /**
         * Use this instead of the constructor, since respostas is set only here.
         */
        fun create(respostas: List<RespostaChamado>): ChamadoHistoricoFragment {
            val fragment = ChamadoHistoricoFragment()

            fragment.respostas = respostas

            return fragment
        }
    }

}
