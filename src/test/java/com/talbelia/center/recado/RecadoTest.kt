/*
 * Exercises the message (recado) screens under Robolectric, checking both the views and the
 * records the tests read back through StandIn.ler by collection name. The first test walks the
 * creation flow: kind dialog, division list, subject, attachment, save. It then checks that the
 * new message shows first in the mural and opens with its attachment. The second opens screens for
 * a message with a null description and checks a recreated edit screen that loaded message 1 by
 * id. The third drives the attachment rules on message 1: size limit, repeated name, a cap of
 * five, removal and save. The helpers arquivo and escolher turn a written file into a content Uri
 * and hand it back as the picker's result.
 */
package com.talbelia.center.recado

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.talbelia.center.R
import com.talbelia.center.StandIn
import com.talbelia.center.TesteComServidor
import com.talbelia.center.abrirPeloMenu
import com.talbelia.center.entrarComoMorador
import com.talbelia.center.esperar
import com.talbelia.center.iniciada
import com.talbelia.center.proxima
import com.talbelia.center.model.Recado
import com.talbelia.center.ui.activity.recado.RecadoActivity
import com.talbelia.center.ui.activity.recado.RecadoAnexoActivity
import com.talbelia.center.ui.activity.recado.RecadoAssuntoActivity
import com.talbelia.center.ui.activity.recado.RecadoDivisaoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

class RecadoTest : TesteComServidor() {

    // A picked file, served by the app's FileProvider; its roots are cached per JVM, and each test has its own cache dir.
    private fun arquivo(nome: String, tamanho: Int = 10): Uri {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        // The file is filled with tamanho bytes of 'a', so the 5_000_001 passed in the third test
        // gives a file of exactly that many bytes.
        val arquivo = File(contexto.externalCacheDir, "origem/$nome")
        // writeBytes fails when the folder is missing, so the origem folder is created first.
        arquivo.parentFile!!.mkdirs()
        arquivo.writeBytes(ByteArray(tamanho) { 'a'.code.toByte() })
        // The authority is the package name, and getUriForFile throws IllegalArgumentException for
        // a file outside the provider's configured roots.
        return FileProvider.getUriForFile(contexto, contexto.packageName, arquivo)
    }

    /**
     * setup() runs create, start, resume and makes the activity visible, so its views can be found
     * as soon as this returns.
     */
    private fun <T : Activity> abrir(classe: Class<T>, intent: Intent): T = Robolectric.buildActivity(classe, intent).setup().get()

    private fun escolher(tela: Activity, botao: Int, uri: Uri) {
        tela.findViewById<View>(botao).performClick()
        // A picker may be started either directly or wrapped in a chooser, so both actions are
        // accepted when looking up the started intent.
        val seletor = iniciada(tela) { it.action == Intent.ACTION_OPEN_DOCUMENT || it.action == Intent.ACTION_CHOOSER }
        // The result goes to the screen's onActivityResult with the Uri as its data, just as a
        // real picker would return it.
        shadowOf(tela).receiveResult(seletor, Activity.RESULT_OK, Intent().setData(uri))
        esperar { true }
    }

    /**
     * Reads the standard message view of the newest dialog, so it only works when that dialog is
     * an alert with a message.
     */
    private fun mensagem() = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()

    @Test
    fun novoRecadoParaUmBlocoComAnexoApareceNoMuralEAbre() {
        entrarComoMorador()
        val controle = abrirPeloMenu(R.string.mural_recados)
        val mural = controle.get()
        // The new-message button opens a dialog, and item 0 of its list leads to the division
        // screen opened below.
        mural.findViewById<View>(R.id.recadoNovoFab).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)

        val divisoes = proxima<RecadoDivisaoActivity>(mural)
        val lista = divisoes.findViewById<ListView>(R.id.recadoSelecionaItensListView)
        // Clicking before the two divisions arrive would hit an empty adapter, so the test waits
        // for the count first.
        esperar { lista.adapter?.count == 2 }
        // Row 0 is the division stored as divisoesId [1] in the check further down.
        lista.performItemClick(null, 0, 0)
        divisoes.findViewById<View>(R.id.avancarButton).performClick()

        val assunto = proxima<RecadoAssuntoActivity>(divisoes)
        assunto.findViewById<EditText>(R.id.recadoEdicaoAssunto).setText("Festa junina")
        assunto.findViewById<EditText>(R.id.recadoEdicaoDescricao).setText("Sábado no salão")
        assunto.findViewById<View>(R.id.avancarButton).performClick()

        val anexo = proxima<RecadoAnexoActivity>(assunto)
        escolher(anexo, R.id.anexoAddButton, arquivo("convite.txt"))
        anexo.findViewById<View>(R.id.salvarButton).performClick()
        // Message 1 starts with one attachment (the third test empties recadoAnexos by removing
        // one), so two records means the new one arrived.
        esperar { StandIn.ler("recadoAnexos").size == 2 }
        val salvo = StandIn.ler("recados").last()
        assertEquals("Festa junina", salvo["assunto"].asString)
        assertEquals("[1]", salvo["divisoesId"].toString())
        // The attachment is tied to the message only through the shared idRecado value.
        assertEquals(salvo["idRecado"], StandIn.ler("recadoAnexos").last()["idRecado"])
        assertEquals("convite.txt", StandIn.ler("recadoAnexos").last()["nome"].asString)

        // The mural shows the new message only after a pause and resume, so the test relies on the
        // list reloading on resume.
        controle.pause().resume()
        val recados = mural.findViewById<RecyclerView>(R.id.recadoRecyclerView)
        // Three rows, with the new message at child 0, so the list puts the newest message first.
        esperar { recados.childCount == 3 }
        val linha = recados.getChildAt(0)
        assertEquals("Festa junina", linha.findViewById<TextView>(R.id.rowRecadoAssunto).text.toString())
        linha.performClick()
        val recado = proxima<RecadoActivity>(mural)
        // The progress bar going to GONE marks the end of loading; reading the fields earlier
        // could see them empty.
        esperar { recado.findViewById<View>(R.id.viewPagerProgressBar).visibility == View.GONE }
        assertEquals("Festa junina", recado.findViewById<EditText>(R.id.recadoEdicaoAssunto).text.toString())
        val anexos = recado.findViewById<RecyclerView>(R.id.anexosRecyclerView)
        esperar { anexos.childCount == 1 }
        assertEquals("convite.txt", anexos.getChildAt(0).findViewById<TextView>(R.id.rowAnexoNome).text.toString())
    }

    @Test
    fun recadoSemDescricaoAbreEEdicaoRecriadaPeloSistemaSegueORecado() {
        entrarComoMorador()
        // The description is null on purpose, and the screen must still open and fill in the
        // subject.
        val novo = abrir(RecadoAssuntoActivity::class.java, Intent(contexto, RecadoAssuntoActivity::class.java).putExtra("RECADO", Recado(assunto = "Aviso", descricao = null)))
        assertEquals("Aviso", novo.findViewById<EditText>(R.id.recadoEdicaoAssunto).text.toString())

        val controle = Robolectric.buildActivity(RecadoActivity::class.java, Intent(contexto, RecadoActivity::class.java).putExtra("RECADO_ID", 1)).setup()
        // The subject field only exists once the loaded message has been laid out, so recreation
        // waits for that.
        esperar { controle.get().findViewById<EditText>(R.id.recadoEdicaoAssunto) != null }
        // recreate() destroys the activity and builds a new instance, as the system does, and the
        // new one must still show message 1.
        controle.recreate()
        val tela = controle.get()
        esperar { tela.findViewById<View>(R.id.viewPagerProgressBar).visibility == View.GONE }
        assertEquals("Na quinta, às 20h, no salão.", tela.findViewById<TextView>(R.id.recadoEdicaoTextView).text.toString().trim())
        tela.findViewById<EditText>(R.id.recadoEdicaoAssunto).setText("")
        // An empty subject disables save, and setText alone is enough to trigger that change.
        assertFalse(tela.findViewById<View>(R.id.btn_salvar).isEnabled)
    }

    @Test
    fun anexosDoRecado_limiteDeTamanhoNomeRepetidoCincoNoMaximoRemoverESalvar() {
        entrarComoMorador()
        val tela = abrir(RecadoActivity::class.java, Intent(contexto, RecadoActivity::class.java).putExtra("RECADO_ID", 1))
        // Message 1 opens with its one attachment, ata.txt, whose name the repeated-name check
        // below relies on.
        esperar { tela.findViewById<RecyclerView>(R.id.anexosRecyclerView)?.childCount == 1 }
        val anexos = tela.findViewById<RecyclerView>(R.id.anexosRecyclerView)

        escolher(tela, R.id.recadoAnexoAddButton, arquivo("grande.pdf", 5_000_001))
        // The oversized file is refused with a dialog, and no row is added.
        assertEquals("O arquivo passa do limite de 5.00 MB.", mensagem())
        escolher(tela, R.id.recadoAnexoAddButton, arquivo("ata.txt"))
        // A file with the same name as a listed attachment is refused even though its content is
        // new.
        assertEquals("O arquivo ata.txt já está na lista.", mensagem())
        for (nome in listOf("a.txt", "b.txt", "c.txt", "d.txt")) escolher(tela, R.id.recadoAnexoAddButton, arquivo(nome))
        // 1 existing plus 4 new gives 5 rows, the cap, which disables the add button.
        assertEquals(5, anexos.adapter!!.itemCount)
        assertFalse(tela.findViewById<View>(R.id.recadoAnexoAddButton).isEnabled)

        // Row 0 is the stored ata.txt, and removing it asks for confirmation first.
        anexos.getChildAt(0).findViewById<View>(R.id.rowAnexoRemover).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Removing a stored attachment deletes it on the server at once, before any save, while
        // the 4 unsaved rows stay in the list.
        esperar { StandIn.ler("recadoAnexos").isEmpty() && anexos.adapter!!.itemCount == 4 }
        // Dropping below five re-enables adding.
        assertTrue(tela.findViewById<View>(R.id.recadoAnexoAddButton).isEnabled)

        tela.findViewById<View>(R.id.btn_salvar).performClick()
        esperar { StandIn.ler("recadoAnexos").size == 4 }
        // Save uploads only the pending files, in the order they were picked.
        assertEquals(listOf("a.txt", "b.txt", "c.txt", "d.txt"), StandIn.ler("recadoAnexos").map { it["nome"].asString })
    }
}
