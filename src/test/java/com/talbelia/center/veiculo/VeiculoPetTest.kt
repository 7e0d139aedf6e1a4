/*
 * Robolectric tests of the vehicle and pet screens. Each test opens a list activity and drives the
 * add or edit screens through the helpers seguir, avancar and digitar. It then checks both the
 * views and the records kept in the StandIn collections veiculos and pets. The @Before hook calls
 * entrarComoMorador, and the lists start with one row unless a test rewrites the collection first.
 * linha lays out the RecyclerView by hand before it takes a row.
 */
package com.talbelia.center.veiculo

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.talbelia.center.R
import com.talbelia.center.StandIn
import com.talbelia.center.TesteComServidor
import com.talbelia.center.avancar
import com.talbelia.center.digitar
import com.talbelia.center.entrarComoMorador
import com.talbelia.center.esperar
import com.talbelia.center.seguir
import com.talbelia.center.texto
import com.talbelia.center.helper.Constantes
import com.talbelia.center.model.Configuracoes
import com.talbelia.center.ui.activity.pet.PetsActivity
import com.talbelia.center.ui.activity.veiculo.VeiculosActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class VeiculoPetTest : TesteComServidor() {

    @Before
    fun entrarNaContaJardim() = entrarComoMorador()

    @Test
    fun carroCadastradoPorEtapasListadoEEditado() {
        // The controller is kept so the list can be paused and resumed after the save; the test
        // then expects a second row.
        val controle = Robolectric.buildActivity(VeiculosActivity::class.java).setup()
        val lista = controle.get()
        esperar { linhas(lista).adapter?.itemCount == 1 }
        lista.findViewById<View>(R.id.fab).performClick()
        // Each step is a separate activity, reached with seguir from the one that started it; the
        // first step picks the vehicle type.
        var tela = seguir(lista).get()
        tela.findViewById<View>(R.id.radio_carro).performClick()
        tela = seguir(tela).get()
        digitar(tela, R.id.marcaTextInputEditText, "Renault")
        digitar(tela, R.id.modeloTextInputEditText, "Kwid")
        tela = avancar(tela)
        digitar(tela, R.id.corTextInputEditText, "Branco")
        digitar(tela, R.id.placaTextInputEditText, "BR12")
        // The four-character plate BR12 leaves the advance button disabled, and the
        // seven-character BRA2E19 below enables it.
        assertFalse(tela.findViewById<View>(R.id.avancarButton).isEnabled)
        digitar(tela, R.id.placaTextInputEditText, "BRA2E19")
        tela.findViewById<View>(R.id.avancarButton).performClick()
        // The last step ends with the REQUEST_CLOSE_ACTIVITY result, and the stored vehicle is
        // read only after that.
        esperar { shadowOf(tela).resultCode == Constantes.REQUEST_CLOSE_ACTIVITY }
        // veiculo uses single, so it also fails when no stored record, or more than one, has this
        // model.
        val kwid = veiculo("Kwid")
        assertEquals("CARRO", kwid.get("tipoVeiculo").asString)
        assertEquals(1, kwid.get("idPessoa").asInt)

        controle.pause().resume()
        esperar { linhas(lista).adapter?.itemCount == 2 }
        // The new vehicle is the second row, at position 1, after the seeded one.
        linha(lista, 1).findViewById<View>(R.id.card_view).performClick()
        val edicao = seguir(lista).get()
        assertEquals("BRA2E19", texto(edicao, R.id.placaTextInputEditText))
        digitar(edicao, R.id.corTextInputEditText, "Preto")
        edicao.findViewById<View>(R.id.salvarButton).performClick()
        // The edit is checked only through the stored record, waiting until its colour reads
        // Preto.
        esperar { veiculo("Kwid").get("cor").asString == "Preto" }
    }

    @Test
    fun veiculoRemovidoPeloDeslizeDaLinha() {
        val lista = Robolectric.buildActivity(VeiculosActivity::class.java).setup().get()
        esperar { linhas(lista).adapter?.itemCount == 1 }
        // Removing takes two clicks: the row's remove view, then the positive button of the
        // confirmation dialog.
        linha(lista, 0).findViewById<View>(R.id.row_linear_remove).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        esperar { StandIn.ler("veiculos").isEmpty() }
        // Once the last vehicle is gone, the empty-list message shows in place of the rows.
        esperar { lista.findViewById<View>(R.id.listaVaziaTextView).visibility == View.VISIBLE }
        assertEquals("Nenhum veículo cadastrado.", texto(lista, R.id.listaVaziaTextView))
    }

    @Test
    fun aposRemoverALinhaQueRecebeUmVeiculoComFotoMostraAFoto() {
        // The list is rebuilt from copies of the seeded vehicle, with ids 1, 2 and 3, and only id
        // 3 has a photo. Removing the row at position 0 moves id 3 up to position 1.
        val uno = StandIn.ler("veiculos")[0]
        val png = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII="
        StandIn.gravar("veiculos", listOf(uno, uno.deepCopy().apply { addProperty("idVeiculo", 2) },
            uno.deepCopy().apply { addProperty("idVeiculo", 3); addProperty("foto", png) }))
        val lista = Robolectric.buildActivity(VeiculosActivity::class.java).setup().get()
        esperar { linhas(lista).adapter?.itemCount == 3 }
        linha(lista, 0).findViewById<View>(R.id.row_linear_remove).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        esperar { linhas(lista).adapter?.itemCount == 2 }
        // At position 1, id 3's photo view must be visible and the no-photo view gone.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(R.id.row_veiculo_foto, R.id.row_veiculo_sem_foto).map { linha(lista, 1).findViewById<View>(it).visibility })
    }

    @Test
    fun semPermissaoDeEditarOVeiculoSoSeVe() {
        // The stored settings are rewritten with moradorEditaMeusDados off before the list is
        // built, so the screens see the change when they are created.
        val preferencias = contexto.getSharedPreferences(Constantes.SHARED_PREF_NAME, Context.MODE_PRIVATE)
        val configuracoes = Configuracoes.get(contexto)!!.apply { moradorEditaMeusDados = false }
        preferencias.edit().putString(Constantes.SP_CONFIGURACOES, Gson().toJson(configuracoes)).apply()
        val lista = Robolectric.buildActivity(VeiculosActivity::class.java).setup().get()
        esperar { linhas(lista).adapter?.itemCount == 1 }
        // Without edit permission, the add button and the row's remove view are hidden, and the
        // detail screen below opens read-only.
        assertEquals(View.GONE, lista.findViewById<View>(R.id.fab).visibility)
        assertEquals(View.GONE, linha(lista, 0).findViewById<View>(R.id.row_linear_remove).visibility)
        linha(lista, 0).findViewById<View>(R.id.card_view).performClick()
        val tela = seguir(lista).get()
        assertEquals("Uno", texto(tela, R.id.modeloTextInputEditText))
        assertFalse(tela.findViewById<View>(R.id.placaTextInputEditText).isEnabled)
        assertFalse(tela.findViewById<View>(R.id.radio_moto).isEnabled)
        assertEquals(View.GONE, tela.findViewById<View>(R.id.salvarButton).visibility)
    }

    @Test
    fun petCadastradoPorEtapasEPorteEditado() {
        val controle = Robolectric.buildActivity(PetsActivity::class.java).setup()
        val lista = controle.get()
        esperar { linhas(lista).adapter?.itemCount == 1 }
        lista.findViewById<View>(R.id.fab).performClick()
        var tela = seguir(lista).get()
        // The pet steps run name, size, species and breed, then age; each avancar moves on one
        // step.
        digitar(tela, R.id.nomeTextInputEditText, "Mel")
        tela = avancar(tela)
        tela.findViewById<View>(R.id.radio_grande).performClick()
        tela = avancar(tela)
        // The description on the third step repeats the name typed on the first, here ending in
        // "da Mel.".
        assertTrue(texto(tela, R.id.descritivoTextView).endsWith("da Mel."))
        digitar(tela, R.id.especieTextInputEditText, "Gato")
        digitar(tela, R.id.racaTextInputEditText, "Siamês")
        tela = avancar(tela)
        digitar(tela, R.id.idadeTextInputEditText, "2")
        tela.findViewById<View>(R.id.avancarButton).performClick()
        esperar { shadowOf(tela).resultCode == Constantes.REQUEST_CLOSE_ACTIVITY }
        val mel = pet("Mel")
        // No gender is picked in any step, yet the stored pet must hold FEMEA.
        assertEquals(listOf("FEMEA", "GRANDE", "Gato", "2"), listOf("genero", "porte", "especie", "idade").map { mel.get(it).asString })

        controle.pause().resume()
        esperar { linhas(lista).adapter?.itemCount == 2 }
        // Pet rows take the click on the row view itself; vehicle rows take it on card_view.
        linha(lista, 1).performClick()
        val edicao = seguir(lista).get()
        // The edit screen fills its fields after it opens, so the test waits for the breed before
        // it checks the size radio.
        esperar { texto(edicao, R.id.racaTextInputEditText) == "Siamês" }
        assertTrue(edicao.findViewById<RadioButton>(R.id.radio_grande).isChecked)
        edicao.findViewById<View>(R.id.radio_pequeno).performClick()
        edicao.findViewById<View>(R.id.salvarButton).performClick()
        esperar { pet("Mel").get("porte").asString == "PEQUENO" }
        // Changing the size must leave the stored gender as it was.
        assertEquals("FEMEA", pet("Mel").get("genero").asString)
    }

    private fun veiculo(modelo: String): JsonObject = StandIn.ler("veiculos").single { it.get("modelo").asString == modelo }

    private fun pet(nome: String): JsonObject = StandIn.ler("pets").single { it.get("nome").asString == nome }

    private fun linhas(tela: Activity) = tela.findViewById<RecyclerView>(R.id.recyclerView)

    /**
     * The rows exist only after a layout pass. measure(0, 0) passes unspecified specs, and layout
     * then gives the list 480 by 800. getChildAt counts the attached children from the top, so the
     * index matches the adapter position while the list is not scrolled.
     */
    private fun linha(tela: Activity, posicao: Int): View {
        linhas(tela).measure(0, 0)
        linhas(tela).layout(0, 0, 480, 800)
        return linhas(tela).getChildAt(posicao)
    }
}
