/*
 * Robolectric tests that drive the visit-forecast screens. Each test starts logged in as a
 * resident and checks both the screens and the records StandIn holds under "previsoes" and
 * "visitantes". To move through a multi-screen flow, a test takes the intent the current activity
 * started, checks its target class, and builds that activity from the same intent so the forecast
 * in PORTARIA_PARCELABLE is carried along. Lists are read through the PortariaFragment hosted in
 * MainActivityK. Because the main looper is driven by hand, clicks and reads of view holders are
 * followed by idling or advancing the clock.
 */
package com.talbelia.center.portaria

import android.app.Activity
import android.app.TimePickerDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.talbelia.center.R
import com.talbelia.center.StandIn
import com.talbelia.center.TesteComServidor
import com.talbelia.center.abrirPeloMenu
import com.talbelia.center.entrarComoMorador
import com.talbelia.center.enums.TipoPrevisaoVisita
import com.talbelia.center.esperar
import com.talbelia.center.helper.Constantes
import com.talbelia.center.helper.Constantes.Parcelable.PORTARIA_PARCELABLE
import com.talbelia.center.helper.ImageHelper
import com.talbelia.center.helper.Utils
import com.talbelia.center.model.ChaveVirtual
import com.talbelia.center.model.Configuracoes
import com.talbelia.center.model.PrevisaoVisita
import com.talbelia.center.model.Visitante
import com.talbelia.center.proxima
import com.talbelia.center.proximaTela
import com.talbelia.center.semPedidosPendentes
import com.talbelia.center.ui.activity.MainActivityK
import com.talbelia.center.ui.activity.portaria.PortariaChaveVirtualActivity
import com.talbelia.center.ui.activity.portaria.PortariaDiatrabalhadoRegrasActivity
import com.talbelia.center.ui.activity.portaria.PortariaDocPlacaObsActivity
import com.talbelia.center.ui.activity.portaria.PortariaHoraDataActivity
import com.talbelia.center.ui.activity.portaria.PortariaNomeEmailTelefoneActivity
import com.talbelia.center.ui.activity.portaria.PortariaTipoAmbienteActivity
import com.talbelia.center.ui.activity.portaria.PrevisaoVisitaActivity
import com.talbelia.center.ui.fragment.PortariaFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar

class PortariaTest : TesteComServidor() {

    /**
     * Date string in the Utils.getDataAtual format, read once per test instance. Saved dataInicio
     * and dataFim, and the period text in list rows, are compared against it.
     */
    private val hoje = Utils.getDataAtual()

    @Before
    fun entra() = entrarComoMorador()

    /**
     * Advances the main looper clock by ms, 300 by default, and runs the tasks due in that window.
     * Without it, posted RecyclerView layout and delayed results would not have run when the
     * assertions read them.
     */
    private fun andar(ms: Long = 300) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * The extra is put even when previsao is null, so the key is always present. setup() runs the
     * activity through create, start and resume before it is returned.
     */
    private fun <T : Activity> abrir(classe: Class<T>, previsao: PrevisaoVisita? = null): T =
        Robolectric.buildActivity(classe, Intent(contexto, classe).putExtra(PORTARIA_PARCELABLE, previsao)).setup().get()

    private fun <T : Activity> seguinte(de: Activity, classe: Class<T>): T {
        // peekNextStartedActivity only looks and leaves the queue unchanged, so esperar can poll
        // it until the click's asynchronous work has started the next screen.
        esperar { shadowOf(de).peekNextStartedActivity() != null }
        // Reading nextStartedActivity removes the intent from the queue, so a later call sees the
        // activity started after this one.
        val intent = shadowOf(de).nextStartedActivity
        assertEquals(classe.name, intent.component!!.className)
        // Building the target from the captured intent keeps the forecast extra that the previous
        // screen filled in.
        return Robolectric.buildActivity(classe, intent).setup().get()
    }

    private fun Activity.digitar(id: Int, texto: String) = findViewById<EditText>(id).setText(texto)

    private fun Activity.clicar(id: Int) {
        findViewById<View>(id).performClick()
        // Idling after the click runs the work the handler posted, so assertions right after
        // clicar see its effects.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The default argument opens the portaria entry of the menu. The cast fails if a different
     * fragment is showing in R.id.framelayout.
     */
    private fun abrirLista(main: ActivityController<MainActivityK> = abrirPeloMenu(R.string.portaria)): PortariaFragment =
        main.get().supportFragmentManager.findFragmentById(R.id.framelayout) as PortariaFragment

    private fun PortariaFragment.linhas() = requireView().findViewById<RecyclerView>(R.id.recyclerView)

    private fun RecyclerView.texto(posicao: Int, id: Int): String {
        andar()
        // findViewHolderForAdapterPosition returns null for rows that are not laid out. Callers
        // scroll to distant positions first, and andar lets the layout run.
        return findViewHolderForAdapterPosition(posicao)!!.itemView.findViewById<TextView>(id).text.toString()
    }

    /**
     * Reads the store again on every call, so it always returns the most recently added forecast.
     */
    private fun salva() = StandIn.ler("previsoes").last()

    @Test
    fun visitanteCriadoPorTodasAsEtapasApareceNaLista() {
        val tipo = abrir(PortariaTipoAmbienteActivity::class.java)
        val areas = tipo.findViewById<RecyclerView>(R.id.ambientesRecyclerView)
        // The areas load asynchronously. Selecting before both have arrived would click a holder
        // that does not exist yet.
        esperar { areas.adapter!!.itemCount == 2 }
        tipo.clicar(R.id.radioVisitante)
        // Choosing only the type leaves advance disabled until an area is also picked.
        assertFalse(tipo.findViewById<Button>(R.id.btn_avancar).isEnabled)
        andar()
        // The second area is the one later saved as idArea "2".
        areas.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        tipo.clicar(R.id.btn_avancar)

        val nome = seguinte(tipo, PortariaNomeEmailTelefoneActivity::class.java)
        nome.digitar(R.id.portaria_nome, "Joana")
        nome.digitar(R.id.portaria_sobrenome, "Reis")
        nome.digitar(R.id.telefoneTextInputEditText, "11977776666")
        nome.clicar(R.id.btn_salvar)
        val data = seguinte(nome, PortariaHoraDataActivity::class.java)
        data.clicar(R.id.btn_salvar)
        val documentos = seguinte(data, PortariaDocPlacaObsActivity::class.java)
        documentos.digitar(R.id.portariaPlacaTextImputEdit, "XYZ9A87")
        documentos.clicar(R.id.btn_avancar)
        val chave = seguinte(documentos, PortariaChaveVirtualActivity::class.java)
        chave.clicar(R.id.btn_salvar)

        // The store starts with one forecast, so a size of 2 means the new one has been written.
        esperar { StandIn.ler("previsoes").size == 2 }
        val visitante = salva()["visitante"].asJsonObject
        // The phone is typed as plain digits and saved in its formatted form.
        assertEquals(listOf("Joana", "Reis", "(11) 97777-6666", "XYZ9A87"),
            listOf("nome", "sobrenome", "telefone", "placa").map { visitante[it].asString })
        assertEquals(listOf("VISITANTE", hoje, hoje, "2"), listOf("tipoPrevisao", "dataInicio", "dataFim", "idArea").map { salva()[it].asString })
        // The last screen sets its result only after a delay. Each poll advances the clock by 500
        // ms until REQUEST_CLOSE_ACTIVITY arrives.
        esperar { andar(500); shadowOf(chave).resultCode == Constantes.REQUEST_CLOSE_ACTIVITY }

        val linhas = abrirLista().linhas()
        esperar { linhas.adapter!!.itemCount == 2 }
        // The new visit is expected at position 0, ahead of the forecast that was already stored.
        assertEquals("Joana Reis", linhas.texto(0, R.id.row_portaria_nome))
        assertEquals("Visita de $hoje a $hoje", linhas.texto(0, R.id.row_portaria_periodo))
    }

    @Test
    fun prestadorSalvoPelosDiasERegrasOfereceAChaveVirtualUmaVez() {
        // Start and end fall on the same day, so the rules screen should enable only the row for
        // today's weekday.
        val previsao = PrevisaoVisita(Visitante(nome = "Paulo", sobrenome = "Obras"), TipoPrevisaoVisita.PRESTADOR,
            dataInicio = hoje, dataFim = hoje, horaInicio = "08:00", horaFim = "18:00", idArea = 1)
        val main = abrirPeloMenu(R.string.portaria)
        val regras = abrir(PortariaDiatrabalhadoRegrasActivity::class.java, previsao)
        val dias = listOf(R.id.row_portaria_domingo, R.id.row_portaria_segunda, R.id.row_portaria_terca, R.id.row_portaria_quarta,
            R.id.row_portaria_quinta, R.id.row_portaria_sexta, R.id.row_portaria_sabado).filter { regras.findViewById<View>(it).isEnabled }
        assertEquals(1, dias.size)
        // Save stays disabled until a working day is chosen.
        assertFalse(regras.findViewById<Button>(R.id.btn_salvar).isEnabled)
        regras.clicar(dias[0])
        regras.clicar(R.id.chave_virtual_switch)
        regras.clicar(R.id.btn_salvar)

        // Saving with the switch on waits until ChaveVirtual exposes a link for the new forecast.
        esperar { ChaveVirtual.linkChaveVirtual() != null }
        // DAY_OF_WEEK counts from 1 for Sunday, so subtracting 1 indexes this list. For example,
        // Wednesday is 4, which gives index 3, "quarta".
        val dia = listOf("domingo", "segunda", "terca", "quarta", "quinta", "sexta", "sabado")[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1]
        val servico = salva()["prestadorServico"].asJsonObject
        // Only today's flag in prestadorServico may be true. Any other enabled day would make this
        // list longer.
        assertEquals(listOf(dia), servico.keySet().filter { servico[it].asBoolean })
        assertTrue(salva()["isEnviarChaveVirtual"].asBoolean)

        // Pausing and resuming the main screen makes the portaria list show the key dialog.
        main.pause().resume()
        val lista = abrirLista(main)
        esperar { lista.linhas().adapter!!.itemCount == 2 }
        assertEquals("Serviço de $hoje a $hoje", lista.linhas().texto(0, R.id.row_portaria_periodo))
        // Once the dialog is shown the link is cleared, so the key is offered only this once.
        assertNull(ChaveVirtual.linkChaveVirtual())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.chaveVirtualCopiar).performClick()
        val copiado = (contexto.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text
        // The copy button puts the link prefix followed by the saved chaveVirtual value on the
        // clipboard.
        assertEquals("https://chave.center.test/" + salva()["chaveVirtual"].asString, copiado)
    }

    @Test
    fun chaveVirtualQueFalhaDepoisDeSalvarMostraOErroEFechaOFluxo() {
        val previsao = PrevisaoVisita(Visitante(nome = "Paulo", sobrenome = "Obras"), TipoPrevisaoVisita.PRESTADOR,
            dataInicio = hoje, dataFim = hoje, horaInicio = "08:00", horaFim = "18:00", idArea = 1)
        val regras = abrir(PortariaDiatrabalhadoRegrasActivity::class.java, previsao)
        regras.clicar(listOf(R.id.row_portaria_domingo, R.id.row_portaria_segunda, R.id.row_portaria_terca, R.id.row_portaria_quarta,
            R.id.row_portaria_quinta, R.id.row_portaria_sexta, R.id.row_portaria_sabado).first { regras.findViewById<View>(it).isEnabled })
        regras.clicar(R.id.chave_virtual_switch)
        // Snapshot of the forecasts before saving, written back below.
        val antes = StandIn.ler("previsoes")
        // The forecast is stored, then gone before the key is asked for: the key request fails.
        regras.findViewById<View>(R.id.btn_salvar).performClick()
        val fim = System.currentTimeMillis() + 20000
        // Real-time wait of up to 20 seconds for the save to add a record. It sleeps because the
        // save completes off the main thread.
        while (StandIn.ler("previsoes").size == antes.size && System.currentTimeMillis() < fim) Thread.sleep(10)
        // Restoring the snapshot removes the new record, so the following key request finds
        // nothing.
        StandIn.gravar("previsoes", antes)
        semPedidosPendentes()
        assertEquals("Registro não encontrado.", ultimoAlerta())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        andar()
        // Confirming the error alert ends the flow with REQUEST_CLOSE_ACTIVITY, the same result a
        // successful save gives.
        assertEquals(Constantes.REQUEST_CLOSE_ACTIVITY, shadowOf(regras).resultCode)
    }

    /**
     * Searches the whole window for views whose text matches texto. The list is cleared before
     * each poll so matches from earlier attempts do not pile up. single() fails if more than one
     * view matches.
     */
    private fun Activity.sugestao(texto: String): View {
        val achadas = ArrayList<View>()
        esperar { window.decorView.findViewsWithText(achadas.apply { clear() }, texto, View.FIND_VIEWS_WITH_TEXT); achadas.isNotEmpty() }
        return achadas.single()
    }

    @Test
    fun fotoObrigatoriaSegueOVisitanteEscolhido() {
        val preferencias = contexto.getSharedPreferences(Constantes.SHARED_PREF_NAME, Context.MODE_PRIVATE)
        // Turns on the mandatory visitor photo in the saved configuration. Because it is written
        // to preferences under SP_CONFIGURACOES, the screens opened afterwards read it.
        val configuracoes = Configuracoes.get(contexto)!!.apply { configPrevisaoVisita.fotoObrigatoriaVisitante = true }
        preferencias.edit().putString(Constantes.SP_CONFIGURACOES, Gson().toJson(configuracoes)).apply()
        // A blank 8x8 bitmap encoded to Base64 serves as the photo value.
        val foto = ImageHelper.bitmapToBase64(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))

        val comFoto = abrir(PortariaNomeEmailTelefoneActivity::class.java, PrevisaoVisita(Visitante(foto, nome = "Joana"), TipoPrevisaoVisita.VISITANTE, idArea = 2))
        comFoto.digitar(R.id.portaria_nome, "Joana")
        comFoto.clicar(R.id.btn_salvar)
        proxima<PortariaHoraDataActivity>(comFoto)
        // The photo carried in by the forecast is kept in the activity's static foto field.
        assertEquals(foto, PortariaNomeEmailTelefoneActivity.foto)

        // Adds a second stored visitor that has the same photo, so the first suggestion picked
        // below carries one.
        StandIn.gravar("visitantes", StandIn.ler("visitantes") + JsonParser.parseString(
            """{"idVisitante":2,"schema":"jardim","idPessoa":1,"nome":"Marta","sobrenome":"Dias","telefone":"(11) 95555-4444","foto":"$foto"}""").asJsonObject)
        // This forecast carries no visitor of its own, so any photo can only come from a
        // suggestion that is picked.
        val nome = abrir(PortariaNomeEmailTelefoneActivity::class.java, PrevisaoVisita(tipoPrevisao = TipoPrevisaoVisita.VISITANTE, idArea = 2))
        nome.digitar(R.id.portaria_nome, "Mar")
        nome.sugestao("Marta Dias").performClick()
        semPedidosPendentes()
        nome.digitar(R.id.telefoneTextInputEditText, "98888")
        // Typing a phone fragment offers another suggestion, and picking it replaces the visitor
        // picked by name.
        nome.sugestao("Marcos Lima").performClick()
        nome.clicar(R.id.btn_salvar)
        // No next screen opens, so the photo check follows the visitor picked last, not the first.
        assertNull(proximaTela(nome))
    }

    @Test
    fun edicaoAbertaPelaListaGuardaAObservacao() {
        val lista = abrirLista()
        // The default store holds one forecast, so the list settles at one row.
        esperar { lista.linhas().adapter!!.itemCount == 1 }
        andar()
        lista.linhas().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val edicao = seguinte(lista.requireActivity(), PrevisaoVisitaActivity::class.java)
        val abas = edicao.findViewById<ViewPager>(R.id.viewpager)
        esperar { abas.adapter != null }
        // The edit screen has exactly four tabs, and the observation tab is the last one.
        assertEquals(listOf("Visitante", "Datas", "Geral", "Observação"), (0..3).map { abas.adapter!!.getPageTitle(it) })
        abas.currentItem = 3
        andar()
        // The counter reads 484 for the forecast as stored, before anything is typed.
        assertEquals("484", edicao.findViewById<TextView>(R.id.caracterTextView).text)
        edicao.digitar(R.id.previsaoEdicaoObservacao, "Chega às 15h")
        edicao.clicar(R.id.btn_salvar)
        esperar { salva()["observacao"].asString == "Chega às 15h" }
        // Saving the observation leaves the stored visitor unchanged.
        assertEquals("Marcos", salva()["visitante"].asJsonObject["nome"].asString)
    }

    /**
     * Opens the first list row for editing, waits for the swap-visitor button to exist, and clicks
     * it. It returns the same edit activity, now showing visitor entry fields.
     */
    private fun trocarVisitanteNaEdicao(): Activity {
        val lista = abrirLista()
        esperar { lista.linhas().adapter!!.itemCount == 1 }
        andar()
        lista.linhas().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val edicao = seguinte(lista.requireActivity(), PrevisaoVisitaActivity::class.java)
        esperar { edicao.findViewById<View>(R.id.previsao_troca_visitante_button) != null }
        edicao.clicar(R.id.previsao_troca_visitante_button)
        return edicao
    }

    @Test
    fun visitanteDaEdicao_nomeDigitadoEDocumentosDoEscolhidoSaoGuardados() {
        val novo = trocarVisitanteNaEdicao()
        novo.digitar(R.id.previsao_nome, "Joana")
        novo.clicar(R.id.btn_salvar)
        // Typing a name that matches no suggestion creates a new stored visitor, taking the count
        // from one to two.
        esperar { StandIn.ler("visitantes").size == 2 }
        assertEquals("Joana", salva()["visitante"].asJsonObject["nome"].asString)

        val escolha = trocarVisitanteNaEdicao()
        escolha.digitar(R.id.previsao_nome, "Mar")
        // Suggestions are shown in the last child of the visitor container, which is why it is
        // taken by index.
        val sugestoes = escolha.findViewById<ViewGroup>(R.id.previsao_visitante_linear_pai).let { it.getChildAt(it.childCount - 1) as ViewGroup }
        esperar { sugestoes.childCount == 1 }
        sugestoes.getChildAt(0).performClick()
        escolha.clicar(R.id.btn_salvar)
        // Picking the suggestion links the forecast to stored visitor 1 instead of creating
        // another visitor.
        esperar { salva()["visitante"].asJsonObject["idVisitante"].asInt == 1 }
        // The chosen visitor keeps its stored document and cpf.
        assertEquals(listOf("1234567", "529.982.247-25"), listOf("documento", "cpf").map { StandIn.ler("visitantes")[0][it].asString })
    }

    @Test
    fun listaCarregaAProximaPaginaAoRolarEMostraAListaVazia() {
        // Replaces the store with 15 forecasts, ids 1 to 15, named V1 to V15.
        StandIn.gravar("previsoes", (1..15).map {
            JsonParser.parseString("""{"idPrevisaoVisita":$it,"schema":"jardim","idPessoa":1,"visitante":{"nome":"V$it"}}""").asJsonObject
        })
        val main = abrirPeloMenu(R.string.portaria)
        val lista = abrirLista(main)
        // The first page holds 10 rows. Scrolling to row 9 requests the next page, which adds the
        // other 5.
        esperar { lista.linhas().adapter!!.itemCount == 10 }
        lista.linhas().scrollToPosition(9)
        andar()
        esperar { lista.linhas().adapter!!.itemCount == 15 }
        lista.linhas().scrollToPosition(14)
        // Row 14 showing V1 means the highest id comes first.
        assertEquals("V1", lista.linhas().texto(14, R.id.row_portaria_nome))

        main.pause().resume()
        semPedidosPendentes()
        // Resuming reloads from the first page, which drops the count back to 10.
        assertEquals(10, lista.linhas().adapter!!.itemCount)
        lista.linhas().scrollToPosition(0)
        assertEquals("V15", lista.linhas().texto(0, R.id.row_portaria_nome))

        StandIn.gravar("previsoes", emptyList())
        lista.onRefresh()
        // After an empty refresh, the empty-list message becomes visible and the adapter has no
        // rows.
        esperar { lista.requireView().findViewById<View>(R.id.listaVaziaTextView).visibility == View.VISIBLE }
        assertEquals(0, lista.linhas().adapter!!.itemCount)
    }

    /**
     * Opens the time picker by clicking the button, sets hora with 0 minutes, and confirms.
     */
    private fun escolherHora(activity: Activity, botao: Int, hora: Int) {
        activity.clicar(botao)
        val dialog = ShadowDialog.getLatestDialog() as TimePickerDialog
        dialog.updateTime(hora, 0)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        andar()
    }

    /**
     * The !! fails if the latest dialog has no standard message view.
     */
    private fun ultimoAlerta() = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun horariosDoPrestadorSeguemAsRegras() {
        // A provider forecast without dates. Save and the end-time button stay disabled until a
        // valid start time is chosen.
        val horas = abrir(PortariaHoraDataActivity::class.java, PrevisaoVisita(tipoPrevisao = TipoPrevisaoVisita.PRESTADOR))
        assertFalse(horas.findViewById<Button>(R.id.btn_salvar).isEnabled)
        assertFalse(horas.findViewById<View>(R.id.portaria_btn_hora_fim).isEnabled)
        // Midnight on the default date of today is already past, so the start time is rejected and
        // the field is left empty.
        escolherHora(horas, R.id.portaria_btn_hora_inicio, 0)
        assertEquals("A hora de início já passou.", ultimoAlerta())
        assertEquals("", horas.findViewById<EditText>(R.id.portaria_hora_inicio).text.toString())

        // Moving both dates to tomorrow, in dd/MM/yyyy, makes a start time of 08:00 acceptable.
        val amanha = SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }.time)
        horas.digitar(R.id.portaria_visita_de, amanha)
        horas.digitar(R.id.portaria_visita_ate, amanha)
        escolherHora(horas, R.id.portaria_btn_hora_inicio, 8)
        assertTrue(horas.findViewById<View>(R.id.portaria_btn_hora_fim).isEnabled)
        // An end of 07:00 before the 08:00 start is rejected and keeps save disabled.
        escolherHora(horas, R.id.portaria_btn_hora_fim, 7)
        assertEquals("O horário final deve ser posterior ao inicial.", ultimoAlerta())
        assertFalse(horas.findViewById<Button>(R.id.btn_salvar).isEnabled)
        escolherHora(horas, R.id.portaria_btn_hora_fim, 18)
        assertEquals("18:00", horas.findViewById<EditText>(R.id.portaria_hora_fim).text.toString())
        assertTrue(horas.findViewById<Button>(R.id.btn_salvar).isEnabled)
    }

    @Test
    fun cpfCadastradoTrocaOVisitanteEDesconhecidoMantem() {
        // Opens the documents screen for a provider named Marcos, types the cpf, advances, and
        // returns the forecast carried in the intent of the next screen.
        fun avancaCom(cpf: String): PrevisaoVisita {
            val previsao = PrevisaoVisita(Visitante(nome = "Marcos"), TipoPrevisaoVisita.PRESTADOR, idArea = 1)
            val documentos = abrir(PortariaDocPlacaObsActivity::class.java, previsao)
            documentos.digitar(R.id.cpfTextInputEditText, cpf)
            documentos.clicar(R.id.btn_avancar)
            esperar { shadowOf(documentos).peekNextStartedActivity() != null }
            return shadowOf(documentos).nextStartedActivity.getParcelableExtra(PORTARIA_PARCELABLE)!!
        }
        val documentos = abrir(PortariaDocPlacaObsActivity::class.java, PrevisaoVisita(Visitante(), TipoPrevisaoVisita.PRESTADOR))
        documentos.digitar(R.id.cpfTextInputEditText, "12345678900")
        // This number fails the CPF check, so advance stays disabled.
        assertFalse(documentos.findViewById<Button>(R.id.btn_avancar).isEnabled)

        val cadastrado = avancaCom("52998224725").visitante
        // A registered CPF replaces the visitor with the stored one: id 1, plus its surname and
        // plate.
        assertEquals(listOf(1, "Lima", "ABC1D23"), listOf(cadastrado.idVisitante, cadastrado.sobrenome, cadastrado.placa))
        val desconhecido = avancaCom("11144477735").visitante
        // An unknown CPF keeps the typed visitor, with no id and the CPF filled in.
        assertEquals(listOf(null, "Marcos", "11144477735"), listOf(desconhecido.idVisitante, desconhecido.nome, desconhecido.cpf))
    }
}
