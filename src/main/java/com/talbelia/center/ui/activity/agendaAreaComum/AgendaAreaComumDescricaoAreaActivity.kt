/*
 * Loads the common areas from AgendaAreaComumManager into a SegurancaListAdapter that shows each
 * one's name and description. A tap stores the area on the inherited agenda and moves on to the
 * schedule step with the booking serialized. prepararObjeto is empty because this step advances
 * only through a tap.
 */
package com.talbelia.center.ui.activity.agendaAreaComum

import android.text.Html
import android.text.Spanned
import androidx.recyclerview.widget.LinearLayoutManager
import com.talbelia.center.R
import com.talbelia.center.helper.Alertas
import com.talbelia.center.model.AreaComum
import com.talbelia.center.network.agendaAreaComum.AgendaAreaComumManager
import com.talbelia.center.ui.adapter.SegurancaListAdapter
import kotlinx.android.synthetic.main.activity_agenda_area_comum_descricao_area.*

/** First step of a new booking, opened from the bookings list: the common areas with their description; a tap picks one. */
class AgendaAreaComumDescricaoAreaActivity : AgendaAreaComumPorEtapasActivity() {

    override fun layoutRestId() = R.layout.activity_agenda_area_comum_descricao_area
    // Html.fromHtml turns the markup in the string resource into styled text.
    override fun getDescritivo(): Spanned = Html.fromHtml(getString(R.string.agenda_area_descritivo))
    override fun prepararObjeto() {}

    override fun inicializaComponentes() {
        super.inicializaComponentes()
        val areas = object : SegurancaListAdapter<AreaComum>() {
            override fun titulo(item: AreaComum) = item.nome
            override fun descricao(item: AreaComum) = item.descricao
            override fun aoClicar(posicao: Int) {
                // itens is the adapter's list as last handed to mostrar, so posicao indexes the
                // loaded areas.
                agenda.areaComum = itens[posicao]
                proximaPagina(AgendaAreaComumHorarioActivity::class.java)
            }
        }
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = areas
        // A failure shows in a snackbar and leaves the list empty.
        AgendaAreaComumManager().getAreasComuns({ areas.mostrar(it) }, { Alertas.snackErro(recyclerView, it) })
    }
}
