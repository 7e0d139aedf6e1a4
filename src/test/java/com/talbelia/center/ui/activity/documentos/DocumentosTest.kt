/*
 * Tests the documents area: categories and their person groups, new documents filed under a
 * category, read-only documents of other people, null descriptions, row state while scrolling, and
 * document attachments. categorias opens the category screen and waits for a row count, dialogo
 * returns the newest dialog, and remover taps a row's remove icon and confirms. Most checks read
 * what the server stored through StandIn.ler. One test first grows the seed data through
 * StandIn.gravar so the lists are long enough to scroll. Row counts are counts of laid-out child
 * views, so they depend on the screen size set on the class.
 */
package com.talbelia.center.ui.activity.documentos

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.talbelia.center.R
import com.talbelia.center.StandIn
import com.talbelia.center.TesteComServidor
import com.talbelia.center.helper.Constantes
import com.talbelia.center.model.Documentos
import com.google.gson.JsonParser
import com.talbelia.center.entrarComoMorador
import com.talbelia.center.esperar
import com.talbelia.center.iniciada
import com.talbelia.center.proxima
import com.talbelia.center.semPedidosPendentes
import com.talbelia.center.textos
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * A tall 360x900dp screen keeps every seeded row laid out as a child, which the childCount checks
 * rely on.
 */
@Config(qualifiers = "w360dp-h900dp")
class DocumentosTest : TesteComServidor() {

    /**
     * With a null intent the screen opens as the category manager; the new-document flow passes
     * its own started intent so the same screen picks a category.
     */
    private fun categorias(quantas: Int = 3, intent: Intent? = null): Pair<CategoriasDocumentosActivity, ListView> {
        val activity = Robolectric.buildActivity(CategoriasDocumentosActivity::class.java, intent).setup().get()
        val lista = activity.findViewById<ListView>(R.id.categoriasListView)
        // The seed has 3 categories, and waiting for the rows means the server response has been
        // shown.
        esperar { lista.childCount == quantas }
        return activity to lista
    }

    /**
     * Dialogs are told apart by reference, so a later call returning another object means a new
     * dialog opened on top.
     */
    private fun dialogo(): Dialog = ShadowDialog.getLatestDialog()

    @Test
    fun categoriaParaDoisGruposEDocumentoNelaAparecemSobEla() {
        entrarComoMorador()
        val (activity, lista) = categorias()
        activity.findViewById<View>(R.id.addCategoriaButton).performClick()
        val categoria = dialogo()
        categoria.findViewById<EditText>(R.id.nomeCategoriaTextInputEditText).setText("Contratos")
        categoria.findViewById<EditText>(R.id.corCategoriaTextInputEditText).setText("#8E24AA")
        categoria.findViewById<View>(R.id.gruposCategoriaTextInputEditText).performClick()
        // The groups dialog opens over the category dialog, so the test waits for a different
        // dialog holding all 3 groups.
        esperar { dialogo() != categoria && dialogo().findViewById<ListView>(R.id.dialogListView).childCount == 3 }
        val grupos = dialogo()
        // Rows 0 and 1 are tapped, which the next check shows are Moradores and Conselho.
        grupos.findViewById<ListView>(R.id.dialogListView).run { (0..1).forEach { getChildAt(it).findViewById<View>(R.id.rowRecadoSelecionaItemCardView).performClick() } }
        grupos.findViewById<View>(R.id.voltarDialogButton).performClick()
        // The chosen groups are written into the field joined by a comma and a space, in row
        // order.
        assertEquals("Moradores, Conselho", categoria.findViewById<TextView>(R.id.gruposCategoriaTextInputEditText).text.toString())
        categoria.findViewById<View>(R.id.salvarButton).performClick()
        // 3 seeded plus the new category gives 4 rows.
        esperar { lista.childCount == 4 }
        val salva = StandIn.ler("categoriasDocumentos").last()
        assertEquals("#8E24AA", salva["cor"].asString)
        // The saved groups keep the ids of the two tapped rows, 1 and 2, in order.
        assertEquals(listOf(1, 2), salva["grupos"].asJsonArray.map { it.asJsonObject["idGrupoPessoa"].asInt })

        val novo = Robolectric.buildActivity(NovoDocumentoIdentificacaoActivity::class.java).setup().get()
        novo.findViewById<EditText>(R.id.assuntoEditText).setText("Contrato de limpeza")
        novo.findViewById<EditText>(R.id.descricaoEditText).setText("Vigente até dezembro.")
        novo.findViewById<View>(R.id.avancarButton).performClick()
        // The advance button starts the category screen with its own intent, which now lists 4
        // categories.
        val (escolha, opcoes) = categorias(4, shadowOf(novo).nextStartedActivity)
        // Row 3 is the category created above.
        opcoes.getChildAt(3).performClick()
        escolha.findViewById<View>(R.id.avancarButton).performClick()
        esperar { escolha.isFinishing }
        // The chooser ends with REQUEST_CLOSE_ACTIVITY as its result code, and the document is
        // stored by the time it finishes.
        assertEquals(Constantes.REQUEST_CLOSE_ACTIVITY, shadowOf(escolha).resultCode)
        val documento = StandIn.ler("documentos").last()
        // The document is filed under the new category by id.
        assertEquals(salva["idCategoriaDocumentos"], documento["idCategoriaDocumentos"])
        assertEquals(1, documento["idPessoa"].asInt)

        val documentos = Robolectric.buildActivity(DocumentosActivity::class.java).setup().get()
        val drawer = documentos.findViewById<ExpandableListView>(R.id.categoriasExpandableListView)
        val recycler = documentos.findViewById<RecyclerView>(R.id.recyclerView)
        // 4 categories in the drawer and 3 documents: 2 seeded plus the new one.
        esperar { drawer.childCount == 4 && recycler.childCount == 3 }
        // Picking the new category filters the list down to its single document and changes the
        // heading to its name.
        drawer.getChildAt(3).performClick()
        esperar { recycler.childCount == 1 }
        assertEquals("Contratos", documentos.findViewById<TextView>(R.id.documentosTextView).text)
        recycler.getChildAt(0).performClick()
        val aberto = Robolectric.buildActivity(DocumentoActivity::class.java, shadowOf(documentos).nextStartedActivity).setup().get()
        esperar { aberto.findViewById<EditText>(R.id.documentosEdicaoAssunto) != null }
        aberto.findViewById<EditText>(R.id.documentosEdicaoAssunto).setText("Contrato de limpeza 2024")
        aberto.findViewById<View>(R.id.salvarButton).performClick()
        // Save updates the stored document's name in place, checked on the last record.
        esperar { StandIn.ler("documentos").last()["nome"].asString == "Contrato de limpeza 2024" }
    }

    @Test
    fun renomearERemoverCategoriaQueNaoTemDocumentos() {
        entrarComoMorador()
        val (activity, lista) = categorias()
        // Row 1 is Regulamentos, and its edit icon opens the category dialog prefilled with that
        // name.
        lista.getChildAt(1).findViewById<View>(R.id.editarImageView).performClick()
        val edicao = dialogo()
        val nome = edicao.findViewById<EditText>(R.id.nomeCategoriaTextInputEditText)
        assertEquals("Regulamentos", nome.text.toString())
        nome.setText("Normas")
        edicao.findViewById<View>(R.id.salvarButton).performClick()
        // The rename must first reach the server, then the row, so the two waits cover both.
        esperar { StandIn.ler("categoriasDocumentos")[1]["nome"].asString == "Normas" }
        esperar { (lista.getChildAt(1).findViewById<TextView>(R.id.categoriaNomeTextView)).text == "Normas" }

        // Row 0 has documents, so the removal is refused with a message and the row stays.
        remover(lista, 0)
        esperar { "A categoria tem documentos." in textos(activity.window.decorView) }
        // Row 0 stayed, so position 2 is still the third seeded category, which has no documents
        // and is removed.
        remover(lista, 2)
        esperar { lista.childCount == 2 }
        assertEquals(listOf("Atas", "Normas"), StandIn.ler("categoriasDocumentos").map { it["nome"].asString })
    }

    @Test
    fun documentoDeOutraPessoaSoSeLe() {
        entrarComoMorador()
        val documentos = Robolectric.buildActivity(DocumentosActivity::class.java).setup().get()
        val recycler = documentos.findViewById<RecyclerView>(R.id.recyclerView)
        // The seed holds 2 documents, and row 0 belongs to another person.
        esperar { recycler.childCount == 2 }
        recycler.getChildAt(0).performClick()
        val aberto = Robolectric.buildActivity(DocumentoActivity::class.java, shadowOf(documentos).nextStartedActivity).setup().get()
        esperar { aberto.findViewById<TextView>(R.id.documentosEdicaoTextView) != null }
        // For someone else's document, save and the description editor are hidden, and the text is
        // shown read-only.
        assertEquals(View.GONE, aberto.findViewById<View>(R.id.salvarButton).visibility)
        assertEquals(View.GONE, aberto.findViewById<View>(R.id.documentosEdicaoDescricao).visibility)
        assertEquals("Aprovada a pintura da fachada.", aberto.findViewById<TextView>(R.id.documentosEdicaoTextView).text.toString().trim())
    }

    @Test
    fun documentoSemDescricaoAbre() {
        entrarComoMorador()
        // The description is null on purpose, and the screen must still open and show the name.
        val aberto = Robolectric.buildActivity(DocumentoActivity::class.java, Intent(contexto, DocumentoActivity::class.java)
            .putExtra("DOCUMENTOS", Documentos(idDocumento = 2, nome = "Regimento interno", descricao = null))).setup().get()
        esperar { aberto.findViewById<EditText>(R.id.documentosEdicaoAssunto) != null }
        assertEquals("Regimento interno", aberto.findViewById<EditText>(R.id.documentosEdicaoAssunto).text.toString())
    }

    @Test
    fun categoriaEscolhidaNaoDestacaOutraLinhaAoRolar_gruposDesmarcadosFicamForaAoRolar() {
        entrarComoMorador()
        val semente = StandIn.ler("categoriasDocumentos")
        // 77 copies of the third seeded category, ids 4 to 80, bring the list to 80 so it scrolls.
        StandIn.gravar("categoriasDocumentos", semente + (4..80).map { semente[2].deepCopy().apply { addProperty("idCategoriaDocumentos", it); addProperty("nome", "Categoria $it") } })
        // Groups 4 to 40 are added after the 3 seeded ones, so the groups dialog also scrolls.
        StandIn.gravar("gruposPessoa", StandIn.ler("gruposPessoa") + (4..40).map { JsonParser.parseString("""{"idGrupoPessoa":$it,"schema":"jardim","nome":"Grupo $it"}""").asJsonObject })
        val drawer = Robolectric.buildActivity(DocumentosActivity::class.java).setup().get().findViewById<ExpandableListView>(R.id.categoriasExpandableListView)
        esperar { drawer.childCount > 5 }
        drawer.getChildAt(0).performClick()
        // The tapped row's background colour is taken as the highlight colour.
        val destaque = (drawer.getChildAt(0).background as ColorDrawable).color
        drawer.scrollListBy(drawer.getChildAt(0).height * 3)
        // After scrolling three rows, no visible row may carry the highlight, so recycled views
        // must not keep the chosen row's colour.
        assertTrue((0 until drawer.childCount).none { (drawer.getChildAt(it).background as? ColorDrawable)?.color == destaque })

        val lista = Robolectric.buildActivity(CategoriasDocumentosActivity::class.java).setup().get().findViewById<ListView>(R.id.categoriasListView)
        esperar { lista.childCount > 5 }
        lista.getChildAt(0).findViewById<View>(R.id.editarImageView).performClick()
        val edicao = dialogo()
        edicao.findViewById<View>(R.id.gruposCategoriaTextInputEditText).performClick()
        esperar { dialogo() != edicao && dialogo().findViewById<ListView>(R.id.dialogListView).childCount > 5 }
        val grupos = dialogo().findViewById<ListView>(R.id.dialogListView)
        // Row 0 is toggled, then the list is scrolled three rows away and back so rows are
        // rebound, then row 1 is toggled.
        grupos.getChildAt(0).findViewById<View>(R.id.rowRecadoSelecionaItemCardView).performClick()
        grupos.scrollListBy(grupos.getChildAt(0).height * 3)
        grupos.scrollListBy(-grupos.getChildAt(0).height * 3)
        grupos.getChildAt(1).findViewById<View>(R.id.rowRecadoSelecionaItemCardView).performClick()
        dialogo().findViewById<View>(R.id.voltarDialogButton).performClick()
        // Only Conselho remains, so after rebinding row 0's group stays out of the selection.
        assertEquals("Conselho", edicao.findViewById<TextView>(R.id.gruposCategoriaTextInputEditText).text.toString())
    }

    /**
     * Opens the second document, the one the attachment test expects to hold regimento.txt.
     */
    private fun segundoDocumento(): DocumentoActivity {
        val documentos = Robolectric.buildActivity(DocumentosActivity::class.java).setup().get()
        val recycler = documentos.findViewById<RecyclerView>(R.id.recyclerView)
        esperar { recycler.childCount == 2 }
        recycler.getChildAt(1).performClick()
        return proxima(documentos)
    }

    @Test
    fun anexoDoDocumentoApareceENovoEscolhidoDuasVezesFicaNoServidorEAbre() {
        entrarComoMorador()
        val aberto = segundoDocumento()
        esperar { aberto.findViewById<RecyclerView>(R.id.anexosRecyclerView)?.childCount == 1 }
        val anexos = aberto.findViewById<RecyclerView>(R.id.anexosRecyclerView)
        assertEquals("regimento.txt", anexos.getChildAt(0).findViewById<TextView>(R.id.rowAnexoNome).text.toString())

        // The file is written as text so its content can be compared after the round trip to the
        // server.
        val arquivo = File(contexto.externalCacheDir, "origem/multa.txt").apply { parentFile!!.mkdirs(); writeText("R$ 100") }
        // The same file is picked twice through the chooser.
        repeat(2) {
            aberto.findViewById<View>(R.id.recadoAnexoAddButton).performClick()
            val seletor = iniciada(aberto) { it.action == Intent.ACTION_CHOOSER }
            shadowOf(aberto).receiveResult(seletor, Activity.RESULT_OK, Intent().setData(FileProvider.getUriForFile(contexto, contexto.packageName, arquivo)))
        }
        // The second pick of the same file adds no row: 1 stored plus 1 new gives 2.
        esperar { anexos.childCount == 2 }
        assertTrue(aberto.findViewById<View>(R.id.salvarButton).isEnabled)
        aberto.findViewById<View>(R.id.salvarButton).performClick()
        // 2 records means only one new attachment was uploaded, next to the seeded one.
        esperar { StandIn.ler("documentoAnexos").size == 2 }
        // The new record carries the document id as text, the file name, and the file content as
        // base64.
        assertEquals(listOf("2", "multa.txt", "UiQgMTAw"), StandIn.ler("documentoAnexos").last().run { listOf("idDocumento", "nome", "base64").map { this[it].asString } })

        val reaberto = segundoDocumento()
        esperar { reaberto.findViewById<RecyclerView>(R.id.anexosRecyclerView)?.childCount == 2 }
        reaberto.findViewById<RecyclerView>(R.id.anexosRecyclerView).getChildAt(1).findViewById<View>(R.id.rowAnexoNome).performClick()
        semPedidosPendentes()
        // The ACTION_VIEW intent is looked up only after semPedidosPendentes returns.
        val visor = iniciada(reaberto) { it.action == Intent.ACTION_VIEW }
        // Reading the view intent's Uri gives back the text written at the start, so the
        // attachment made it to the server and back to a readable file.
        assertEquals("R$ 100", contexto.contentResolver.openInputStream(visor.data!!)!!.reader().readText())
    }

    /**
     * The caller checks the outcome, since a removal can be refused after confirming.
     */
    private fun remover(lista: ListView, posicao: Int) {
        lista.getChildAt(posicao).findViewById<View>(R.id.removerImageView).performClick()
        (dialogo() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }
}
