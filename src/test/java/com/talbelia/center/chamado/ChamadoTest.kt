/*
 * Exercises the ticket screens in Robolectric against StandIn's data. The tests create a ticket
 * through the category, subject and attachment steps, read and answer an existing ticket, recreate
 * the screen, and check the tabs seen by a resident of another account. abrirChamado builds
 * ChamadoActivity for a CHAMADO_ID and waits for the progress bar to disappear, which the tests
 * take as the point where loading has finished. abas reads the tab titles. Each test signs in on
 * its own, then checks both the screen and the collections StandIn stored.
 */
package com.talbelia.center.chamado

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.talbelia.center.R
import com.talbelia.center.StandIn
import com.talbelia.center.TesteComServidor
import com.talbelia.center.abrirPeloMenu
import com.talbelia.center.entrarComoMorador
import com.talbelia.center.esperar
import com.talbelia.center.iniciada
import com.talbelia.center.proxima
import com.talbelia.center.ui.activity.chamado.ChamadoActivity
import com.talbelia.center.ui.activity.chamado.ChamadoAnexoActivity
import com.talbelia.center.ui.activity.chamado.ChamadoAssuntoActivity
import com.talbelia.center.ui.activity.chamado.ChamadoCategoriaActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

class ChamadoTest : TesteComServidor() {

    private fun abrirChamado(id: Int): ChamadoActivity {
        // The id is passed as the CHAMADO_ID extra, the same key the list puts on the intent when
        // a row is tapped, as the first test checks at its end.
        val tela = Robolectric.buildActivity(ChamadoActivity::class.java,
            Intent(contexto, ChamadoActivity::class.java).putExtra("CHAMADO_ID", id)).setup().get()
        esperar { tela.findViewById<View>(R.id.viewPagerProgressBar).visibility == View.GONE }
        return tela
    }

    /**
     * Returns the tab titles in order, read from the TabLayout.
     */
    private fun abas(tela: Activity) = tela.findViewById<TabLayout>(R.id.tabs).let { t -> (0 until t.tabCount).map { t.getTabAt(it)!!.text.toString() } }

    @Test
    fun novaOcorrenciaComAnexoEscolhidoDuasVezesPorCategoriaAssuntoEAnexos_apareceNaListaEAbre() {
        entrarComoMorador()
        val controle = abrirPeloMenu(R.string.ocorrencias)
        val lista = controle.get()
        val chamados = lista.findViewById<RecyclerView>(R.id.chamadoRecyclerView)
        // childCount counts only laid-out rows. Two seeded tickets are expected before the new one
        // is added.
        esperar { chamados.childCount == 2 }
        lista.findViewById<View>(R.id.chamadoNovoFab).performClick()

        val categoria = proxima<ChamadoCategoriaActivity>(lista)
        val categorias = categoria.findViewById<RecyclerView>(R.id.chamadoSelecionaItensRecyclerView)
        esperar { categorias.childCount == 2 }
        // Of the two categories, the first is chosen; the ticket is expected to be saved with
        // idCategoria 1.
        categorias.getChildAt(0).performClick()
        categoria.findViewById<View>(R.id.chamadoCategoriaButton).performClick()

        val assunto = proxima<ChamadoAssuntoActivity>(categoria)
        assunto.findViewById<EditText>(R.id.chamadoCadastroAssunto).setText("Portão emperrado")
        assunto.findViewById<EditText>(R.id.chamadoCadastroEditText).setText("Não fecha sozinho.")
        // The description typed above has 18 characters, and after it the counter is expected to
        // read 982.
        assertEquals("982", assunto.findViewById<TextView>(R.id.caracterTextView).text.toString())
        assunto.findViewById<View>(R.id.chamadoSelecionaItensButton).performClick()

        val anexo = proxima<ChamadoAnexoActivity>(assunto)
        // The file is placed under externalCacheDir so that FileProvider, registered under the
        // package name as its authority, can give it a content URI. The base class clears
        // FileProvider's cached roots because this directory differs from test to test.
        val arquivo = File(contexto.externalCacheDir, "origem/foto.txt").apply { parentFile!!.mkdirs(); writeText("foto") }
        // The same file is picked twice, yet only one stored attachment is expected after the
        // save.
        repeat(2) {
            anexo.findViewById<View>(R.id.anexoAddButton).performClick()
            // iniciada skips the other started intents and takes the document-picker one.
            // receiveResult then hands back the file's URI as if the user had chosen it.
            val seletor = iniciada(anexo) { it.action == Intent.ACTION_OPEN_DOCUMENT }
            shadowOf(anexo).receiveResult(seletor, Activity.RESULT_OK,
                Intent().setData(FileProvider.getUriForFile(contexto, contexto.packageName, arquivo)))
        }
        anexo.findViewById<View>(R.id.salvarButton).performClick()
        esperar { StandIn.ler("chamadoAnexos").size == 1 }
        val salvo = StandIn.ler("chamados").last()
        assertEquals(listOf("Portão emperrado", "Não fecha sozinho.", "NOVA", "1", "1"),
            listOf("assunto", "descricao", "status", "idCategoria", "idPessoa").map { salvo[it].asString })
        // The attachment is expected to carry the new ticket's idChamado and the file's name.
        assertEquals(salvo["idChamado"], StandIn.ler("chamadoAnexos")[0]["idChamado"])
        assertEquals("foto.txt", StandIn.ler("chamadoAnexos")[0]["nome"].asString)

        // The list is expected to reload on resume, with the new ticket first.
        controle.pause().resume()
        esperar { chamados.childCount == 3 }
        assertEquals("Portão emperrado", chamados.getChildAt(0).findViewById<TextView>(R.id.rowChamadoTitulo).text.toString())
        chamados.getChildAt(0).performClick()
        // A test that accepts any intent makes iniciada return the first intent started, which
        // must carry the new ticket's id.
        assertEquals(salvo["idChamado"].asInt, iniciada(lista) { true }.getIntExtra("CHAMADO_ID", 0))
    }

    @Test
    fun abrirMostraDescricaoEHistorico_respostaComNovaSituacaoMudaOChamado() {
        entrarComoMorador()
        val tela = abrirChamado(1)
        assertEquals(listOf("Descrição", "Resposta", "Histórico"), abas(tela))
        assertEquals("A lâmpada da vaga 12 não acende.", tela.findViewById<TextView>(R.id.chamadoDadosDescricao).text.toString())
        val pager = tela.findViewById<ViewPager>(R.id.viewpager)
        // Page 2 of the pager holds the history list.
        pager.currentItem = 2
        val historico = tela.findViewById<RecyclerView>(R.id.chamadoHistoricoItensRecyclerView)
        esperar { historico.childCount == 1 }
        assertEquals("Eletricista chamado para amanhã.", historico.getChildAt(0).findViewById<TextView>(R.id.rowChamadoTitulo).text.toString())

        pager.currentItem = 1
        // A condition that is already true makes esperar idle the main looper once and return, so
        // the answer page finishes its pending work.
        esperar { true }
        val salvar = tela.findViewById<Button>(R.id.btn_salvar)
        assertFalse(salvar.isEnabled)
        // Save stays disabled until both a status and a text are set. Spinner position 3 is
        // expected to be the RESOLVIDA status stored with the answer.
        tela.findViewById<Spinner>(R.id.chamadoRespostaSpinner).setSelection(3)
        tela.findViewById<EditText>(R.id.chamadoRespostaEditText).setText("Lâmpada trocada.")
        esperar { salvar.isEnabled }
        salvar.performClick()
        // The seed holds one answer, so two means the new one was stored. The ticket's own status
        // is expected to change along with it.
        esperar { StandIn.ler("chamadoRespostas").size == 2 }
        val resposta = StandIn.ler("chamadoRespostas").last()
        assertEquals(listOf("Lâmpada trocada.", "RESOLVIDA", "1"), listOf("descricao", "status", "chamadoId").map { resposta[it].asString })
        assertEquals("RESOLVIDA", StandIn.ler("chamados")[0]["status"].asString)
    }

    @Test
    fun telaRecriadaPeloSistemaMantemAsAbas() {
        entrarComoMorador()
        val controle = Robolectric.buildActivity(ChamadoActivity::class.java,
            Intent(contexto, ChamadoActivity::class.java).putExtra("CHAMADO_ID", 1)).setup()
        esperar { controle.get().findViewById<View>(R.id.viewPagerProgressBar).visibility == View.GONE }
        // recreate destroys the activity and builds it again from its saved state, as the system
        // does. The tabs must come back with the same three titles.
        controle.recreate()
        esperar { controle.get().findViewById<View>(R.id.viewPagerProgressBar).visibility == View.GONE }
        assertEquals(listOf("Descrição", "Resposta", "Histórico"), abas(controle.get()))
    }

    @Test
    fun semPermissao122U_quemNaoEAutorNaoTemAbaDeResposta() {
        // Account 1 is expected not to be the author of ticket 3. Its user therefore gets no
        // answer tab, and the save button is INVISIBLE.
        entrarComoMorador(conta = 1)
        val tela = abrirChamado(3)
        assertEquals(listOf("Descrição", "Histórico"), abas(tela))
        assertEquals(View.INVISIBLE, tela.findViewById<View>(R.id.btn_salvar).visibility)
        assertTrue(tela.findViewById<TextView>(R.id.chamadoDadosInfo).text.contains("Rui Alves"))
    }
}
