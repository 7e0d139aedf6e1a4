/*
 * Drives the common-area booking flow in Robolectric against StandIn's data, with a resident
 * signed in before each test. ateObservacao walks the area, schedule and requester steps, builds
 * each screen from the intent the previous one started, and returns the note step. The tests then
 * check when each step's button is enabled, what StandIn stored, and what the list shows after the
 * host resumes. Rows are clicked through clicarLinha, which lays the list out first. The last test
 * edits a saved booking on the tabbed screen instead of going through the steps.
 */
package com.talbelia.center.agenda

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.talbelia.center.R
import com.talbelia.center.StandIn
import com.talbelia.center.TesteComServidor
import com.talbelia.center.abrirPeloMenu
import com.talbelia.center.entrarComoMorador
import com.talbelia.center.esperar
import com.talbelia.center.textos
import com.talbelia.center.helper.Constantes
import com.talbelia.center.ui.activity.agendaAreaComum.AgendaAreaComumActivity
import com.talbelia.center.ui.activity.agendaAreaComum.AgendaAreaComumDescricaoAreaActivity
import com.talbelia.center.ui.activity.agendaAreaComum.AgendaAreaComumHorarioActivity
import com.talbelia.center.ui.activity.agendaAreaComum.AgendaAreaComumObservacaoTermosActivity
import com.talbelia.center.ui.activity.agendaAreaComum.AgendaAreaComumSolicitanteActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class AgendaAreaComumTest : TesteComServidor() {

    @Before
    fun morador() = entrarComoMorador()

    /**
     * Opens the main shell on the bookings entry. Tests keep the controller so they can later
     * pause and resume the same host and make it reload.
     */
    private fun lista() = abrirPeloMenu(R.string.agendamentos)

    private fun clicarLinha(lista: RecyclerView, posicao: Int) {
        // RecyclerView only creates view holders during layout, so the list is measured and laid
        // out at a fixed exact size before the holder is looked up. Without that,
        // findViewHolderForAdapterPosition returns null and the !! throws. A row outside that size
        // would also have no holder.
        esperar { (lista.adapter?.itemCount ?: 0) > posicao }
        lista.measure(1080 or View.MeasureSpec.EXACTLY, 1920 or View.MeasureSpec.EXACTLY)
        lista.layout(0, 0, 1080, 1920)
        lista.findViewHolderForAdapterPosition(posicao)!!.itemView.performClick()
    }

    /**
     * Takes only the very next intent de started and asserts that it targets tela. Unlike the
     * shared proxima, it neither waits nor skips other intents, so the step must already have
     * started its next screen, and that screen must be first in line.
     */
    private fun <A : Activity> proxima(de: Activity, tela: Class<A>): A =
        Robolectric.buildActivity(tela, shadowOf(de).nextStartedActivity.also { assertEquals(tela.name, it.component!!.className) }).setup().get()

    private fun <T : View> Activity.v(id: Int): T = findViewById(id)

    /** Area step → schedule step (date set) → requester step (the second person, or the one found by nome) → note step. */
    private fun ateObservacao(area: AgendaAreaComumDescricaoAreaActivity, posicao: Int, nome: String? = null, escolherHorario: (AgendaAreaComumHorarioActivity) -> Unit): AgendaAreaComumObservacaoTermosActivity {
        clicarLinha(area.v(R.id.recyclerView), posicao)
        val horario = proxima(area, AgendaAreaComumHorarioActivity::class.java)
        // The date is typed before escolherHorario runs, so the callback always works on a
        // schedule step that already has a date.
        horario.v<EditText>(R.id.agendaEdicaoDataEditText).setText("20/12/2030")
        escolherHorario(horario)
        horario.v<View>(R.id.avancarButton).performClick()
        val solicitante = proxima(horario, AgendaAreaComumSolicitanteActivity::class.java)
        val pessoas = solicitante.v<RecyclerView>(R.id.agendaEdicaoSolicitanteRecyclerView)
        // At least two people are needed because position 1 is the one clicked when no name is
        // given.
        esperar { (pessoas.adapter?.itemCount ?: 0) > 1 }
        nome?.let { solicitante.v<EditText>(R.id.agendaEdicaoBuscarNome).setText(it) }
        // Once a name has been typed, the filtered match is expected at position 0.
        clicarLinha(pessoas, if (nome == null) 1 else 0)
        solicitante.v<View>(R.id.avancarButton).performClick()
        return proxima(solicitante, AgendaAreaComumObservacaoTermosActivity::class.java)
    }

    @Test
    fun reservaHorarioLivrePorTodasAsEtapasEApareceNaLista() {
        // More people than a page of ten: the requester step still offers the last one.
        val pessoas = StandIn.ler("pessoas")
        // The ten copies of pessoas[1] get idPessoa 11 to 20 (10 + i) and the names Morador 1 to
        // Morador 10. deepCopy leaves the seeded object itself unchanged.
        StandIn.gravar("pessoas", pessoas + (1..10).map { i -> pessoas[1].deepCopy().apply { addProperty("idPessoa", 10 + i); addProperty("nome", "Morador $i") } })
        val host = lista()
        val reservas = host.get().v<RecyclerView>(R.id.recyclerView)
        // One booking is expected from the seed; after the save it becomes two.
        esperar { reservas.adapter!!.itemCount == 1 }
        host.get().v<View>(R.id.fab).performClick()
        // Area position 1, and a search for the last of the added people.
        val observacao = ateObservacao(proxima(host.get(), AgendaAreaComumDescricaoAreaActivity::class.java), 1, "Morador 10") { horario ->
            esperar { horario.v<View>(R.id.agendaEdicaoHoraInicioLayout).visibility == View.VISIBLE }
            horario.v<EditText>(R.id.agendaEdicaoHoraInicioEditText).setText("18:00")
            // An end time of 17:00 before an 18:00 start must keep the advance button disabled.
            // 22:00 then gives a valid range, so the step can move on.
            horario.v<EditText>(R.id.agendaEdicaoHoraFimEditText).setText("17:00")
            assertFalse(horario.v<View>(R.id.avancarButton).isEnabled)
            horario.v<EditText>(R.id.agendaEdicaoHoraFimEditText).setText("22:00")
        }
        val salvar = observacao.v<Button>(R.id.avancarButton)
        esperar { salvar.isEnabled }
        // For this area the price row stays hidden, unlike the fixed-slot area of the next test,
        // which shows a value.
        assertEquals(View.GONE, observacao.v<View>(R.id.agendaEdicaoValorLayout).visibility)
        salvar.performClick()
        esperar { observacao.isFinishing }
        assertEquals(Constantes.REQUEST_CLOSE_ACTIVITY, shadowOf(observacao).resultCode)
        val salvo = StandIn.ler("agendamentos").last()
        // The area at position 1 of the area step is expected to be stored with id 2.
        assertEquals(2, salvo["areaComum"].asJsonObject["idAreaCommum"].asInt)
        assertEquals("Morador 10", salvo["solicitante"].asJsonObject["nome"].asString)

        // The list is expected to fetch again on resume and grow to two rows.
        host.pause().resume()
        esperar { reservas.adapter!!.itemCount == 2 }
        // clicarLinha also lays the list out, which is what makes getChildAt(1) available for the
        // text check. textos reads the title and the summary line in view order.
        clicarLinha(reservas, 1)
        assertEquals(listOf("Churrasqueira", "20/12/2030, das 18:00 às 22:00 · Morador 10"), textos(reservas.getChildAt(1)))
    }

    @Test
    fun horarioFixoSoSalvaComObservacaoETermosEJaReservadoEhRecusado() {
        // Built directly, without the main shell. The test treats area position 0 as one with
        // fixed slots.
        val area = Robolectric.buildActivity(AgendaAreaComumDescricaoAreaActivity::class.java).setup().get()
        val observacao = ateObservacao(area, 0) { horario ->
            clicarLinha(horario.v(R.id.agendaEdicaoHorarioRecyclerView), 1)
            assertEquals(View.GONE, horario.v<View>(R.id.agendaEdicaoHoraInicioLayout).visibility)
        }
        val salvar = observacao.v<Button>(R.id.avancarButton)
        // The terms row appears only once the area's data has arrived, so the value is read only
        // after it is visible.
        esperar { observacao.v<View>(R.id.agendaEdicaoTermosUsoLayout).visibility == View.VISIBLE }
        // Only the end of the text is checked, so whatever prefix comes before the number does not
        // matter.
        assertTrue(observacao.v<TextView>(R.id.agendaValorTextView).text.endsWith(" 150.00"))
        // Save needs both a note and the ticked terms box: the note alone keeps it disabled, and
        // the box then enables it.
        assertFalse(salvar.isEnabled)
        observacao.v<EditText>(R.id.agendaEdicaoObservacao).setText("Festa")
        assertFalse(salvar.isEnabled)
        observacao.v<View>(R.id.agendaEdicaoTermoUsoCheck).performClick()
        assertTrue(salvar.isEnabled)
        // Tapping the terms text starts an ACTION_VIEW intent, which the shadow records instead of
        // launching.
        observacao.v<View>(R.id.agendaEdicaoTermosUsoTextView).performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(observacao).nextStartedActivity.action)

        // The chosen slot is expected to be taken already. The server's refusal is shown on
        // screen, and the stored count stays at the single seeded booking.
        salvar.performClick()
        esperar { textos(observacao.window.decorView).contains("Horário já reservado para esta área.") }
        assertEquals(1, StandIn.ler("agendamentos").size)
    }

    @Test
    fun agendamentoAbertoFiltraSolicitantePorNomeESalva() {
        val host = lista()
        // Row 0 is the seeded booking. Opening it leads to the tabbed editing screen, whose page 1
        // holds the requester search.
        clicarLinha(host.get().v(R.id.recyclerView), 0)
        val tela = proxima(host.get(), AgendaAreaComumActivity::class.java)
        tela.v<ViewPager>(R.id.viewPager).currentItem = 1
        val pessoas = tela.v<RecyclerView>(R.id.agendaEdicaoSolicitanteRecyclerView)
        val busca = tela.v<EditText>(R.id.agendaEdicaoBuscarNome)
        esperar { pessoas.adapter?.itemCount == 3 }
        // A search with no match still lists all three people, while "DOR" is expected to match
        // exactly one person, Dora, whatever the letter case.
        busca.setText("xyz")
        assertEquals(3, pessoas.adapter!!.itemCount)
        busca.setText("DOR")
        assertEquals(1, pessoas.adapter!!.itemCount)
        clicarLinha(pessoas, 0)
        val salvar = tela.v<Button>(R.id.salvarButton)
        esperar { salvar.isEnabled }
        salvar.performClick()
        esperar { tela.isFinishing }
        val salvo = StandIn.ler("agendamentos").single()
        assertEquals("Dora", salvo["solicitante"].asJsonObject["nome"].asString)
        // Choosing the person also stores their unit, which is expected to be unit 3.
        assertEquals(3, salvo["pessoaUnidade"].asJsonObject["idUnidade"].asInt)
    }
}
