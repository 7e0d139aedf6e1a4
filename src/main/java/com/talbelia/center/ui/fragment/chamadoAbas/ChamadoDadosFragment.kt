/*
 * Shows a Chamado's subject, a one-line summary and its description, filled once in onViewCreated
 * from the ticket that create stored.
 */
package com.talbelia.center.ui.fragment.chamadoAbas

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.talbelia.center.R
import com.talbelia.center.enums.StatusChamado
import com.talbelia.center.extension.convertDateStringToStringDateFormated
import com.talbelia.center.model.Chamado
import kotlinx.android.synthetic.main.fragment_chamado_dados.*

/** "Descrição" tab: the ticket as it was opened, and its status. */
class ChamadoDadosFragment : Fragment() {
    // An empty Chamado until create replaces it. The view shows whatever is here when it is
    // created.
    private var chamado = Chamado()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_chamado_dados, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        chamadoDadosAssunto.text = chamado.assunto
        // Null parts are dropped before joining. For example, category A, no status, author B and
        // no date gives "A · B". The status passes through StatusChamado.toEnum and the date
        // through convertDateStringToStringDateFormated first.
        chamadoDadosInfo.text = listOfNotNull(chamado.categoria, chamado.status?.let { StatusChamado.toEnum(it) }, chamado.autor,
            chamado.dataCriacao?.convertDateStringToStringDateFormated()).joinToString(" · ")
        chamadoDadosDescricao.text = chamado.descricao
    }

    companion object {
        fun create(chamado: Chamado) = ChamadoDadosFragment().also { it.chamado = chamado }
    }
}
