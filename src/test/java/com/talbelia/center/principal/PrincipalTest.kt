/*
 * Robolectric tests for the app's main shell. They cover login and account choice, the side menu
 * and bottom bar, home shortcuts, switching accounts through terms acceptance, logout, stored push
 * entries, answered calls and the biometric prompt. Most tests set up a resident session, build
 * MainActivityK, click through, and identify what opened either by the next started intent or by
 * the class of the fragment in R.id.framelayout. Server-side data is read and rewritten through
 * StandIn collections, and session state is checked in shared preferences. The main helper
 * discards intents started during setup, so each check sees only what its own clicks started.
 */
package com.talbelia.center.principal

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.talbelia.center.R
import com.talbelia.center.StandIn
import com.talbelia.center.TesteComServidor
import com.talbelia.center.abrirPeloMenu
import com.talbelia.center.entrarComoMorador
import com.talbelia.center.esperar
import com.talbelia.center.iniciada
import com.talbelia.center.linhas
import com.talbelia.center.semPedidosPendentes
import com.talbelia.center.textos
import com.talbelia.center.databinding.ActivityLoginBinding
import com.talbelia.center.helper.BaseActivity
import com.talbelia.center.helper.Constantes
import com.talbelia.center.helper.PushHelper
import com.talbelia.center.model.AutorizarEntradaVisitantes
import com.talbelia.center.model.Conta
import com.talbelia.center.ui.activity.EscolhaTenatActivity
import com.talbelia.center.ui.activity.LoginActivity
import com.talbelia.center.ui.activity.MainActivityK
import com.talbelia.center.ui.activity.lgpd.LGPDAceiteActivity
import com.talbelia.center.ui.activity.lgpd.LGPDAceiteVisualizarActivity
import com.talbelia.center.ui.fragment.ContaFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog

class PrincipalTest : TesteComServidor() {

    /**
     * A getter, so each use asks the current contexto for the preferences.
     */
    private val preferencias get() = contexto.getSharedPreferences(Constantes.SHARED_PREF_NAME, Context.MODE_PRIVATE)

    private fun main(intent: Intent = Intent(contexto, MainActivityK::class.java)) =
        Robolectric.buildActivity(MainActivityK::class.java, intent).setup().get().also { shadowOf(it).clearNextStartedActivities() }

    /**
     * The !! fails when no fragment is attached.
     */
    private fun tela(main: MainActivityK): String = main.supportFragmentManager.findFragmentById(R.id.framelayout)!!.javaClass.simpleName

    private fun dialogo() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun semSessaoVaiAoLogin_escolhaFiltraEAbreAHomeDaConta() {
        val inicio = Robolectric.buildActivity(MainActivityK::class.java).setup().get()
        // With no session the main screen finishes itself. iniciada then gives the login intent it
        // started.
        esperar { inicio.isFinishing }
        val login = Robolectric.buildActivity(LoginActivity::class.java, iniciada(inicio)).setup().get()
        // The data binding is looked up from one of its views to reach the email and password
        // fields.
        val campos = DataBindingUtil.findBinding<ActivityLoginBinding>(login.findViewById(R.id.btn_login))!!
        campos.email.setText("ana@center.test")
        campos.senha.setText("senha123")
        login.findViewById<View>(R.id.btn_login).performClick()
        esperar { login.isFinishing }
        val escolha = Robolectric.buildActivity(EscolhaTenatActivity::class.java, iniciada(login)).setup().get()
        val contas = escolha.findViewById<RecyclerView>(R.id.recyclerView)
        // The account search matches regardless of case: the uppercase fragment finds one account
        // and the lowercase one finds the other.
        escolha.findViewById<EditText>(R.id.tenantBuscarConta).setText("AUR")
        esperar { linhas(contas).flatMap(::textos) == listOf("Condomínio Aurora") }
        escolha.findViewById<EditText>(R.id.tenantBuscarConta).setText("jard")
        esperar { linhas(contas).flatMap(::textos) == listOf("Residencial Jardim") }
        linhas(contas)[0].performClick()
        esperar { escolha.isFinishing }

        val main = main(iniciada(escolha))
        // Only after the chosen account's home loads does it show the user's name and the account
        // name.
        esperar { "Ana Souza" in textos(main.findViewById(R.id.framelayout)) }
        assertTrue("Residencial Jardim" in textos(main.findViewById(R.id.framelayout)))
        // A full-permission resident gets eleven menu entries, five of which also appear in the
        // bottom bar.
        assertEquals(listOf("Início", "Meus dados", "Portaria", "Segurança", "Mural de recados", "Correspondências", "Contas",
            "Ocorrências", "Agendamentos", "Documentos", "Linha do tempo"), linhas(main.findViewById(R.id.menuRecyclerView)).flatMap(::textos))
        val barra = main.findViewById<BottomNavigationView>(R.id.navigation).menu
        assertEquals(listOf("Início", "Portaria", "Segurança", "Correspondências", "Mural de recados"),
            (0 until barra.size()).map { barra.getItem(it).title.toString() })
        // After login, a push device is registered for this account's schema and user 1.
        esperar { StandIn.ler("dispositivosPush").any { it["schema"].asString == "jardim" && it["idUsuario"].asInt == 1 } }
    }

    @Test
    fun cadaItemDoMenuEDaBarraAbreSuaTela_contaComMenosPermissoesVeMenos() {
        entrarComoMorador(conta = 1)
        // Account 1 has fewer permissions, so its menu has six entries, including one the full
        // menu lacks.
        assertEquals(listOf("Início", "Meus dados", "Mural de recados", "Contas", "Chamadas", "Ocorrências"),
            linhas(main().findViewById(R.id.menuRecyclerView)).flatMap(::textos))

        entrarComoMorador()
        val main = main()
        // Each menu entry either starts an activity, named by its class, or swaps the fragment.
        val abertas = linhas(main.findViewById(R.id.menuRecyclerView)).map { item ->
            item.performClick()
            main.supportFragmentManager.executePendingTransactions()
            semPedidosPendentes()
            // Reading nextStartedActivity consumes the intent, so each iteration reports only what
            // its own click started.
            shadowOf(main).nextStartedActivity?.component?.className?.substringAfterLast('.') ?: tela(main)
        }
        assertEquals(listOf("HomeFragment", "MeusDadosFragment", "PortariaFragment", "SegurancaFragment", "RecadoFragment",
            "CorrespondenciaFragment", "ContaFragment", "ChamadoFragment", "AgendaAreaComumFragment", "DocumentosActivity",
            "TimelineEventosFragment"), abertas)
        main.findViewById<View>(R.id.menuAtalhorLinear).performClick()
        esperar { tela(main) == "AtalhoFragment" }
        // Selects the bottom-bar item whose id is 3, which shows the correspondence screen.
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = 3
        esperar { tela(main) == "CorrespondenciaFragment" }
    }

    @Test
    fun cadaAtalhoDaHomeAbreSuaTela() {
        entrarComoMorador()
        // Camera and location permissions, plus an enabled GPS provider, let those shortcuts open
        // their activities.
        shadowOf(contexto as android.app.Application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(contexto.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val main = main()
        // The grid is looked up again on every use because popping back to home rebuilds its view.
        val grade = { main.findViewById<RecyclerView>(R.id.recyclerView) }
        val abertas = (0 until grade().adapter!!.itemCount).map { i ->
            linhas(grade())[i].performClick()
            main.supportFragmentManager.executePendingTransactions()
            semPedidosPendentes()
            shadowOf(main).nextStartedActivity?.component?.className?.substringAfterLast('.')
                ?: tela(main).also { main.supportFragmentManager.popBackStackImmediate() }
        }
        assertEquals(listOf("MeusDadosFragment", "PortariaFragment", "RecadoFragment", "CorrespondenciaFragment", "ChamadoFragment",
            "AgendaAreaComumFragment", "DocumentosActivity", "CameraActivity", "AcessoListActivity", "QrcodeActivity",
            "TimelineEventosFragment", "VeiculosActivity", "PetsActivity", "DadosPessoaisActivity", "EnderecoContatoActivity",
            "DadosAcessoActivity"), abertas)
    }

    @Test
    fun trocaDeContaQueFalhaVoltaAAnterior_aceitandoOsTermosTrocaEAplicaOTema() {
        entrarComoMorador()
        val contas = StandIn.ler("contas")
        // Marks only one account as inadimplente, on copies, so the original list can be written
        // back later.
        StandIn.gravar("contas", contas.map { it.deepCopy().apply { addProperty("inadimplente", this["schema"].asString == "aurora") } })
        val main = abrirPeloMenu(R.string.contas).get()
        val lista = main.findViewById<RecyclerView>(R.id.recyclerView)
        esperar { lista.childCount == 2 }
        linhas(lista)[1].performClick()
        esperar { main.getString(R.string.alerta_inadimplente) in textos(main.window.decorView) }
        // The blocked switch leaves the previous account selected.
        assertEquals("jardim", Conta.getContaSelecionada()!!.schema)
        semPedidosPendentes() // the previous account's requests, run again

        StandIn.gravar("contas", contas)
        linhas(lista)[1].performClick()
        var pedido: ShadowActivity.IntentForResult? = null
        // Goes through the activities started for a result and skips intents without a component
        // until the terms screen is requested.
        esperar { pedido = generateSequence { shadowOf(main).nextStartedActivityForResult }.firstOrNull { it.intent.component != null }; pedido != null }
        val lgpd = Robolectric.buildActivity(LGPDAceiteActivity::class.java, pedido!!.intent).setup().get()
        esperar { lgpd.findViewById<View>(R.id.aceitarButton).isEnabled }
        lgpd.findViewById<View>(R.id.aceitarButton).performClick()
        esperar { lgpd.isFinishing }
        // Delivers RESULT_OK to the main screen as the terms screen would. The switch goes on only
        // after this.
        shadowOf(main).receiveResult(pedido!!.intent, Activity.RESULT_OK, null)
        esperar { main.getString(R.string.conta_trocada_sucesso) in textos(main.window.decorView) }
        assertEquals("aurora", Conta.getContaSelecionada()!!.schema)
        // The switched account brings its own theme, which is stored under KEY_CURRENT_THEME.
        assertEquals("VERDE", preferencias.getString(Constantes.KEY_CURRENT_THEME, null))
        assertEquals("HomeFragment", tela(main))
    }

    @Test
    fun contaSemVinculoAvisaELevaAEscolha() {
        entrarComoMorador()
        // Removing idUsuario from person 1 in place unlinks the logged-in user from this account.
        StandIn.gravar("pessoas", StandIn.ler("pessoas").onEach { if (it["idPessoa"].asInt == 1) it.remove("idUsuario") })
        val main = main()
        esperar { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The warning names the account that lost its link.
        assertTrue(dialogo().findViewById<TextView>(android.R.id.message)!!.text.contains("Residencial Jardim"))
        dialogo().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        esperar { true }
        assertEquals(EscolhaTenatActivity::class.java.name, iniciada(main).component!!.className)
        // The unlinked account is removed from the saved accounts, leaving only the other one.
        assertEquals(listOf("aurora"), Conta.getContas(contexto).map { it.schema })
    }

    @Test
    fun sairApagaASessaoEMostraOLogin_seOServidorFalhaOCarregandoFecha() {
        entrarComoMorador()
        val main = main()
        semPedidosPendentes()
        val usuarios = StandIn.ler("usuarios")
        // With no users stored, the logout request fails. The loading dialog must close and the
        // main screen must stay.
        StandIn.gravar("usuarios", listOf())
        main.findViewById<View>(R.id.menuSairLinear).performClick()
        dialogo().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        esperar { true }
        val carregando = ShadowDialog.getLatestDialog()
        semPedidosPendentes()
        assertFalse(carregando.isShowing || main.isFinishing)
        StandIn.gravar("usuarios", usuarios)
        main.findViewById<View>(R.id.menuSairLinear).performClick()
        dialogo().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        esperar { main.isFinishing }
        assertEquals(LoginActivity::class.java.name, iniciada(main).component!!.className)
        // A successful logout removes the token, the account and the logged-in person from
        // preferences.
        listOf(Constantes.SP_TOKEN, Constantes.SP_CONTA, Constantes.SP_PESSOA_LOGADA).forEach { assertTrue(!preferencias.contains(it)) }
    }

    @Test
    fun pushGuardadoAbreSeuFragmentUmaVez_autorizacaoDeEntradaVaiAPortaria_atalhoDoLancadorAbreOModulo() {
        entrarComoMorador()
        // Both push entries are stored before the main screen is built, so it handles them during
        // startup.
        PushHelper(contexto).entidadePush = Constantes.Push.RECADO
        PushHelper(contexto).entidadeAutirzarEntradaPush = AutorizarEntradaVisitantes.Entrada(1, "Marcos Lima")
        val main = main()
        assertEquals("RecadoFragment", tela(main))
        // The selected bottom-bar id is compared with the enum ordinal, so item ids follow
        // ItemMenuModulo order.
        assertEquals(itemMenuModuloRecado, main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId)
        assertTrue(dialogo().findViewById<TextView>(android.R.id.message)!!.text.contains("Marcos Lima"))
        dialogo().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Confirming the entry alert marks the first forecast as authorized.
        esperar { StandIn.ler("previsoes")[0]["entradaAutorizada"]?.asBoolean == true }
        assertNull(PushHelper(contexto).entidadePush)
        assertNull(PushHelper(contexto).entidadeAutirzarEntradaPush)
        // Both entries are cleared after use, so a fresh main screen opens home.
        assertEquals("HomeFragment", tela(main()))

        // The dynamic shortcut with id CORRESPONDENCIA carries an intent that opens that module
        // directly.
        val atalho = ShortcutManagerCompat.getDynamicShortcuts(contexto).first { it.id == "CORRESPONDENCIA" }
        assertEquals("CorrespondenciaFragment", tela(main(atalho.intent)))
    }

    @Test
    fun ligacaoAtendidaAbreUmaSoNovaInstancia() {
        entrarComoMorador()
        val controle = Robolectric.buildActivity(MainActivityK::class.java,
            Intent(contexto, MainActivityK::class.java).putExtra("finishApplication", true)).setup()
        // Counts, and consumes, the started intents that target MainActivityK, so each call counts
        // only new ones.
        val novas = { generateSequence { shadowOf(controle.get()).nextStartedActivity }.count { it.component?.className == MainActivityK::class.java.name } }
        assertEquals(1, novas())
        assertTrue(preferencias.getBoolean(Constantes.LIGACAO_ATENDIDA, false))
        controle.pause().stop().restart().resume()
        // Going through the lifecycle again starts no second instance.
        assertEquals(0, novas())
    }

    @Test
    fun meusDadosAbreCadaTela_comBiometriaLigadaRecriarNaoPedeEAVoltaDoSegundoPlanoPede() {
        entrarComoMorador()
        val controle = Robolectric.buildActivity(MainActivityK::class.java).setup()
        val main = controle.get()
        linhas(main.findViewById(R.id.menuRecyclerView))[1].performClick()
        esperar { tela(main) == "MeusDadosFragment" }
        shadowOf(main).clearNextStartedActivities()
        val itens = linhas(main.findViewById(R.id.recyclerView))
        // Each entry except the last starts an activity. The last opens a dialog with the
        // biometric switch.
        val abertas = itens.dropLast(1).map { it.performClick(); iniciada(main).component!!.className.substringAfterLast('.') }
        assertEquals(listOf("DadosPessoaisActivity", "EnderecoContatoActivity", "DadosAcessoActivity", "MoraComigoActivity",
            "VeiculosActivity", "PetsActivity", "LGPDAceiteVisualizarActivity"), abertas)
        itens.last().performClick()
        ShadowDialog.getLatestDialog().findViewById<SwitchCompat>(R.id.biometriaSwitch).performClick()
        assertTrue(preferencias.getBoolean(Constantes.SP_BIOMETRIA, false))

        // Lets the device report that it can authenticate. Together with runningActivities set to
        // 1, recreation shows no BiometricFragment, while stop then start does.
        Shadow.extract<ShadowBiometricManager>(contexto.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        BaseActivity.runningActivities = 1
        val recriada = controle.recreate().get()
        esperar { true }
        assertNull(recriada.supportFragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment"))
        controle.pause().stop().start()
        esperar { recriada.supportFragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment") != null }
    }

    @Test
    fun termosAceitosNaEscolhaDaContaAbremEmMeusDados() {
        entrarComoMorador()
        val escolha = Robolectric.buildActivity(EscolhaTenatActivity::class.java).setup().get()
        // The second account requests terms acceptance before the switch completes.
        linhas(escolha.findViewById(R.id.recyclerView))[1].performClick()
        var pedido: ShadowActivity.IntentForResult? = null
        esperar { pedido = generateSequence { shadowOf(escolha).nextStartedActivityForResult }.firstOrNull { it.intent.component != null }; pedido != null }
        val lgpd = Robolectric.buildActivity(LGPDAceiteActivity::class.java, pedido!!.intent).setup().get()
        esperar { lgpd.findViewById<View>(R.id.aceitarButton).isEnabled }
        lgpd.findViewById<View>(R.id.aceitarButton).performClick()
        esperar { lgpd.isFinishing }
        shadowOf(escolha).receiveResult(pedido!!.intent, Activity.RESULT_OK, null)
        esperar { escolha.isFinishing }

        val main = main()
        linhas(main.findViewById(R.id.menuRecyclerView))[1].performClick()
        esperar { tela(main) == "MeusDadosFragment" }
        // The accepted-terms row is found by its text, not by position.
        linhas(main.findViewById(R.id.recyclerView)).first { (it as TextView).text == "Termos aceitos" }.performClick()
        val termos = Robolectric.buildActivity(LGPDAceiteVisualizarActivity::class.java, iniciada(main)).setup().get()
        val aceite = StandIn.ler("lgpdAceites").single { it["schema"].asString == "aurora" }
        // The acceptance date shown must match the stored acceptance for this account.
        esperar { termos.findViewById<TextView>(R.id.dataAceiteTextView).text == aceite["data"].asString }
        // Both the policy block and the terms block show the same effective date.
        assertEquals(listOf("01/03/2024", "01/03/2024"), listOf(R.id.politicaInclude, R.id.termosInclude)
            .map { termos.findViewById<View>(it).findViewById<TextView>(R.id.dataVigenciaTextView).text.toString() })
    }

    /**
     * Bottom-bar id expected when the push entry opens the message module.
     */
    private val itemMenuModuloRecado = com.talbelia.center.ui.view.ItemMenuModulo.RECADO.ordinal
}
