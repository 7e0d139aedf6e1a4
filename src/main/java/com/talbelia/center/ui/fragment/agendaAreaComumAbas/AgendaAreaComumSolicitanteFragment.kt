/*
 * A fragment for choosing the requester of a common-area booking from a list of people fetched
 * through `PessoaManger`, with a name box that filters that list locally. On the first view
 * creation it fetches the list and shows a progress bar. When the view is rebuilt while this
 * instance survives, it reuses the cached list instead. Choosing a row stores the person and their
 * first unit in `agenda` and pushes the agenda to the delegate. The list is only rendered when the
 * agenda already has a requester.
 */
package com.talbelia.center.ui.fragment.agendaAreaComumAbas

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.talbelia.center.R
import com.talbelia.center.extension.afterTextChanged
import com.talbelia.center.helper.Alertas
import com.talbelia.center.interfaces.AgendaAreaComumDelegate
import com.talbelia.center.model.AgendaAreaComum
import com.talbelia.center.model.PessoaAgenda
import com.talbelia.center.model.PessoaUnidade
import com.talbelia.center.network.pessoa.PessoaManger
import com.talbelia.center.ui.adapter.AgendamentoEdicaoSolicitanteListAdapter
import kotlinx.android.synthetic.main.fragment_agenda_area_comum_solicitante.*

class AgendaAreaComumSolicitanteFragment : Fragment() {

    // A non-null value means a list was already shown once, and `onViewCreated` uses this to skip
    // fetching again.
    private var adapterSolicitante: AgendamentoEdicaoSolicitanteListAdapter? = null

    // The complete fetched list, which is the source for every local filter.
    private var pessoas: List<PessoaAgenda> = mutableListOf()
    private var agenda: AgendaAreaComum = AgendaAreaComum()
    // The current search text; it is also sent with the fetch, which happens while it is still "".
    private var nomePessoa: String = ""

    private var delegate: AgendaAreaComumDelegate? = null

    companion object {
        fun create(
            agenda: AgendaAreaComum,
            delegate: AgendaAreaComumDelegate
        ): AgendaAreaComumSolicitanteFragment {
            val fragment =
                AgendaAreaComumSolicitanteFragment()
            fragment.agenda = agenda
            fragment.delegate = delegate

            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_agenda_area_comum_solicitante, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (adapterSolicitante != null) {
            setupEditText()
            setAdapter(pessoas)
        } else {
            agendaEdicaoSolicitanteProgressBar.visibility = View.VISIBLE
            getPessoas()
            setupEditText()
        }
    }

    private fun getPessoas() {
        val manager = PessoaManger()
        // The second callback hides the progress bar, the third converts the returned content and
        // renders it, and the last shows the failure alert.
        manager.get(
            nomePessoa,
            { },
            { agendaEdicaoSolicitanteProgressBar.visibility = View.GONE },
            { content ->
                pessoas = manager.convertContentParaPessoasAgenda(content.content)
                setAdapter(pessoas)
            },
            {
                msgFalha()
            })
    }

    private fun setupEditText() {
        agendaEdicaoBuscarNome.afterTextChanged  {
            // Reads the text straight from the view, then filters the cached list without a new
            // request.
            nomePessoa = agendaEdicaoBuscarNome.text.toString()
            buscarPessoa()
        }
    }

    private fun buscarPessoa() {
        // An empty query restores the full list.
        if (nomePessoa == ""){
            setAdapter(pessoas)
            return
        }

        var resultado = mutableListOf<PessoaAgenda>()

        // Matching is case-insensitive, and people whose name is null never match.
        for (pessoa in pessoas) {
            pessoa.nome?.also { nome ->
                if (nome.startsWith(nomePessoa, true)) {
                    resultado.add(pessoa)
                } else if (nome.endsWith(nomePessoa, true)) {
                    resultado.add(pessoa)
                } else if (nome.contains(nomePessoa, true)) {
                    resultado.add(pessoa)
                } else if ( nomePessoa.equals(nome, true)) {
                    resultado.add(pessoa)
                }
            }
        }

        // When nothing matches, the full list is shown rather than an empty one, so typing "zzz"
        // still shows everyone.
        if (resultado.isEmpty()) {
            setAdapter(pessoas)
        } else {
            setAdapter(resultado)
        }
    }

    private fun msgFalha() {
        Alertas.snackAlerta(agendaEdicaoSolicitanteRecyclerView, context?.getString(R.string.nao_possivel_carregar_imagem))
    }

    private fun setAdapter(pessoas: List<PessoaAgenda>) {
        // If the agenda has no requester, nothing is rendered and `adapterSolicitante` stays
        // unchanged.
        agenda.solicitante?.let { solicitante ->
            with(agendaEdicaoSolicitanteRecyclerView) {
                layoutManager = LinearLayoutManager(context)

                // A new adapter is built on every call, including every keystroke.
                adapterSolicitante = AgendamentoEdicaoSolicitanteListAdapter(
                    context, pessoas, solicitante,
                    selecionadoItem =  { atualizarDados(pessoas[it]) }
                )
                adapter = adapterSolicitante
            }
        }
    }

    private fun atualizarDados(pessoa: PessoaAgenda) {
        agenda.solicitante = pessoa
        // Takes the person's first unit, or null when there is none.
        agenda.pessoaUnidade = getPessoaUnidadeAgendamento(pessoa)
        delegate?.atualizaAgendaAreaComum(agenda)
    }

    private fun getPessoaUnidadeAgendamento(pessoa: PessoaAgenda): PessoaUnidade?{
        // A null or empty unit list both lead to the null return below.
        pessoa.pessoaUnidades?.let {
            if (it.isNotEmpty()){
                return it.first()
            }
        }

        return null
    }

}
