/*
 * Runs the Correspondencia screens against StandIn's data. The tests register an entry through the
 * device, block, unit and recipient steps, edit one through cascading spinners, update before the
 * spinners have chosen, mark one delivered, and check the rules that enable the save buttons.
 * lista opens the list from the drawer and waits for its two shown rows. editar builds the edit
 * screen from a stored record passed as the CORRESPONDENCIA extra. escolher waits for a labelled
 * row to appear in a step's list, then clicks it.
 */
package com.talbelia.center.correspondencia

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.talbelia.center.R
import com.talbelia.center.StandIn
import com.talbelia.center.TesteComServidor
import com.talbelia.center.abrirPeloMenu
import com.talbelia.center.entrarComoMorador
import com.talbelia.center.esperar
import com.talbelia.center.proxima
import com.talbelia.center.semPedidosPendentes
import com.talbelia.center.helper.Constantes
import com.talbelia.center.model.Correspondencia
import com.talbelia.center.ui.activity.MainActivityK
import com.talbelia.center.ui.activity.correspondencia.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

class CorrespondenciaTest : TesteComServidor() {

    private fun <T : Activity> abrir(classe: Class<T>, intent: Intent): T = Robolectric.buildActivity(classe, intent).setup().get()

    private fun escolher(etapa: Activity, texto: String) {
        val itens = etapa.findViewById<RecyclerView>(R.id.correspondenciaSelecionaItensRecyclerView)
        // Each row is cast to TextView, so the step lists must consist of bare TextViews, or the
        // cast fails.
        esperar { itens.children.any { (it as TextView).text == texto } }
        itens.children.first { (it as TextView).text == texto }.performClick()
    }

    /**
     * Looks the record up at index id - 1, so editar(3) opens the third stored record.
     */
    private fun editar(id: Int) = abrir(CorrespondenciaEditarActivity::class.java, Intent(contexto, CorrespondenciaEditarActivity::class.java)
        .putExtra("CORRESPONDENCIA", Gson().fromJson(StandIn.ler("correspondencias")[id - 1], Correspondencia::class.java)))

    /**
     * Returns the controller together with the list, so a test can pause and resume the same
     * screen to make it reload.
     */
    private fun lista(): Pair<ActivityController<MainActivityK>, RecyclerView> {
        val controle = abrirPeloMenu(R.string.correspondencias)
        val tela = controle.get()
        val linhas = tela.findViewById<RecyclerView>(R.id.correspondenciaRecyclerView)
        // Two rows are shown while StandIn starts with three records. The first test then expects
        // four stored records and three rows.
        esperar { linhas.childCount == 2 }
        return controle to linhas
    }

    private fun descricao(linha: View) = linha.findViewById<TextView>(R.id.rowCorrespondenciaDescricao).text.toString()

    @Test
    fun novaCorrespondenciaPelaEntregaManualApareceNaLista() {
        entrarComoMorador()
        val (controle, linhas) = lista()
        val tela = controle.get()
        tela.findViewById<View>(R.id.correspondenciaNovaFab).performClick()
        val dispositivo = proxima<CorrespondenciaDispositivoActivity>(tela)
        escolher(dispositivo, "Entrega manual")
        val bloco = proxima<CorrespondenciaBlocoActivity>(dispositivo)
        escolher(bloco, "Bloco A")
        val unidade = proxima<CorrespondenciaUnidadeActivity>(bloco)
        escolher(unidade, "101")
        val destinatario = proxima<CorrespondenciaDestinatarioActivity>(unidade)
        escolher(destinatario, "Bruno Souza")
        val observacao = proxima<CorrespondenciaObservacaoActivity>(destinatario)
        observacao.findViewById<EditText>(R.id.correspondenciaObsIdentificacao).setText("Pacote da farmácia")
        observacao.findViewById<View>(R.id.btn_salvar).performClick()
        // Three seeded records plus the new one.
        esperar { StandIn.ler("correspondencias").size == 4 }
        val salva = StandIn.ler("correspondencias").last()
        assertEquals(1, salva["unidade"].asJsonObject["idUnidade"].asInt)
        assertEquals("Bruno Souza", salva["destinatario"].asJsonObject["nomePessoa"].asString)
        // idleFor moves the looper clock ahead one second per round, so work posted with a delay
        // gets to run, until the step reports REQUEST_CLOSE_ACTIVITY.
        esperar { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); shadowOf(observacao).resultCode == Constantes.REQUEST_CLOSE_ACTIVITY }

        controle.pause().resume()
        esperar { linhas.childCount == 3 }
        assertEquals("Pacote da farmácia", descricao(linhas.getChildAt(0)))
    }

    @Test
    fun editarDestinatarioPelosSeletoresEmCascata() {
        entrarComoMorador()
        val tela = editar(3)
        val bloco = tela.findViewById<Spinner>(R.id.blocoSpinner)
        val unidade = tela.findViewById<Spinner>(R.id.unidadeSpinner)
        val destinatario = tela.findViewById<Spinner>(R.id.destinatarioSpinner)
        esperar { destinatario.adapter?.count == 3 }
        assertEquals(listOf("Bloco A", "101", "Encaminhar para todos"), listOf(bloco, unidade, destinatario).map { it.selectedItem.toString() })

        bloco.setSelection(1)
        // Choosing the second block is expected to reload the units and then the recipients: unit
        // 201 and two recipients.
        esperar { unidade.selectedItem.toString() == "201" && destinatario.adapter.count == 2 }
        // Waits until no reply is still on its way, so none can refill the recipient spinner after
        // the choice below.
        semPedidosPendentes()
        destinatario.setSelection(1)
        // setSelection asks for a layout. Waiting until none is pending gives the spinner time to
        // apply the new item before the update reads it.
        esperar { !destinatario.isLayoutRequested }
        tela.findViewById<View>(R.id.atualizarCorrespondenciaButton).performClick()
        // Record 3 only gets a recipient object through this update, so its presence marks the
        // save as done.
        esperar { StandIn.ler("correspondencias")[2]["destinatario"]?.isJsonObject == true }
        val salva = StandIn.ler("correspondencias")[2]
        assertEquals("Dora Lima", salva["destinatario"].asJsonObject["nomePessoa"].asString)
        assertEquals("Bloco B", salva["unidade"].asJsonObject["divisao"].asJsonObject["nome"].asString)
        // The identification is expected to stay as it was stored.
        assertEquals("CAIXA DOS CORREIOS", salva["identificacao"].asString)
    }

    @Test
    fun atualizarAntesDosSeletoresEscolheremGuardaUnidadeEDestinatario() {
        entrarComoMorador()
        val salvas = StandIn.ler("correspondencias")
        // Gives record 3 a recipient of its own before the screen opens, so there is a unit and a
        // recipient to keep.
        salvas[2].add("destinatario", JsonParser.parseString("""{"idPessoa":2,"nomePessoa":"Bruno Souza"}"""))
        StandIn.gravar("correspondencias", salvas)
        // Never laid out, so no picker has chosen yet.
        val tela = Robolectric.buildActivity(CorrespondenciaEditarActivity::class.java, Intent(contexto, CorrespondenciaEditarActivity::class.java)
            .putExtra("CORRESPONDENCIA", Gson().fromJson(salvas[2], Correspondencia::class.java))).create().start().resume().get()
        tela.findViewById<EditText>(R.id.correspondenciaIdentificacaoEditar).setText("Caixa grande")
        tela.findViewById<View>(R.id.atualizarCorrespondenciaButton).performClick()
        // The update is expected to keep the record's own unit 101 and Bruno Souza, since the
        // spinners have not chosen anything yet.
        semPedidosPendentes()
        val salva = StandIn.ler("correspondencias")[2]
        assertEquals(listOf("Caixa grande", "101", "Bruno Souza"), listOf(salva["identificacao"].asString,
            salva["unidade"].asJsonObject["nome"].asString, salva["destinatario"].asJsonObject["nomePessoa"].asString))
    }

    @Test
    fun entregueMostraSeComoEntregueENaoSeEditaMais() {
        entrarComoMorador()
        val (controle, linhas) = lista()
        val tela = controle.get()
        // The second row has no deliver action; the first row's deliver action opens the delivery
        // screen.
        assertEquals(View.GONE, linhas.getChildAt(1).findViewById<View>(R.id.row_linear_entregar).visibility)
        linhas.getChildAt(0).findViewById<View>(R.id.row_linear_entregar).performClick()
        val entrega = proxima<CorrespondenciaEntregaActivity>(tela)
        val retiradaPor = entrega.findViewById<Spinner>(R.id.retiradaPorSpinner)
        esperar { retiradaPor.adapter?.count == 2 }
        // Of the two people offered, position 1 is expected to be stored as retiradaPor with
        // idPessoa 2.
        retiradaPor.setSelection(1)
        entrega.findViewById<View>(R.id.entregarCorrespondenciaButton).performClick()
        // The delivered record sits at index 2 in StandIn, the same record that editar(3) opens.
        esperar { StandIn.ler("correspondencias")[2]["entregue"].asBoolean }
        assertEquals(2, StandIn.ler("correspondencias")[2]["retiradaPor"].asJsonObject["idPessoa"].asInt)

        controle.pause().resume()
        // After the reload the delivered row must lose its deliver action, and two rows are still
        // shown.
        esperar { linhas.childCount == 2 && linhas.getChildAt(0).findViewById<View>(R.id.row_linear_entregar).visibility == View.GONE }
        linhas.getChildAt(0).findViewById<View>(R.id.rowCorrespondenciaCardView).performClick()
        val visualizar = proxima<CorrespondenciaVisualizarActivity>(tela)
        // The detail screen is expected to end its delivery line with the name of the person who
        // picked the item up.
        assertTrue(visualizar.findViewById<TextView>(R.id.correspondenciaDadosEntregaTextView).text.endsWith("a Bruno Souza"))
    }

    @Test
    fun salvarFicaDesativadoComIdentificacaoVazia() {
        entrarComoMorador()
        // Opened with a bare intent, so there are no earlier choices: only the identification
        // field decides whether save is enabled.
        val nova = abrir(CorrespondenciaObservacaoActivity::class.java, Intent(contexto, CorrespondenciaObservacaoActivity::class.java))
        val salvar = nova.findViewById<View>(R.id.btn_salvar)
        assertFalse(salvar.isEnabled)
        nova.findViewById<EditText>(R.id.correspondenciaObsObservacao).setText("Na portaria")
        assertFalse(salvar.isEnabled)
        nova.findViewById<EditText>(R.id.correspondenciaObsIdentificacao).setText("Carta")
        assertTrue(salvar.isEnabled)

        // The update button starts enabled because record 3 already has an identification, and
        // clearing that field disables it.
        val edicao = editar(3)
        val atualizar = edicao.findViewById<View>(R.id.atualizarCorrespondenciaButton)
        assertTrue(atualizar.isEnabled)
        edicao.findViewById<EditText>(R.id.correspondenciaIdentificacaoEditar).setText("")
        assertFalse(atualizar.isEnabled)
    }
}
