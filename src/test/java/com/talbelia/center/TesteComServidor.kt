package com.talbelia.center

import android.content.Context
import android.os.Looper
import androidx.core.content.FileProvider
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.talbelia.center.helper.Constantes
import com.talbelia.center.model.Conta
import com.talbelia.center.model.Usuario
import com.talbelia.center.network.configuracoes.ConfiguracaoManger
import com.talbelia.center.network.login.LoginManger
import com.talbelia.center.network.meusDados.ContaManger
import com.talbelia.center.network.perfil.PerfilManger
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import servidor.Servidor
import java.net.URI

/** Base of tests that reach the server stand-in: it runs on the app's url_servidor port, back at its seed before each test. */
@RunWith(RobolectricTestRunner::class)
abstract class TesteComServidor {
    protected val contexto: Context get() = RuntimeEnvironment.getApplication()

    // FileProvider caches its roots once per JVM, but each test has cache dirs of its own.
    @Before
    fun resetarServidor() {
        StandIn.resetar()
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }
}

/** The stand-in's data, for setting up and checking what the app stored. */
object StandIn {
    private val controles by lazy {
        Servidor.iniciar(URI(RuntimeEnvironment.getApplication().getString(R.string.url_servidor)).port)
    }

    fun resetar() = (controles["resetar"] as Runnable).run()

    @Suppress("UNCHECKED_CAST")
    fun ler(colecao: String): MutableList<JsonObject> = Gson().fromJson(
        (controles["ler"] as java.util.function.Function<String, String>).apply(colecao),
        object : TypeToken<MutableList<JsonObject>>() {}.type)

    @Suppress("UNCHECKED_CAST")
    fun gravar(colecao: String, itens: List<JsonObject>) =
        (controles["gravar"] as java.util.function.BiConsumer<String, String>).accept(colecao, Gson().toJson(itens))
}

/** Idles the main looper (where Retrofit callbacks arrive) until condicao holds; fails after the timeout. */
fun esperar(timeoutMs: Long = 20000, condicao: () -> Boolean) {
    val fim = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condicao()) return
        if (System.currentTimeMillis() > fim) fail("Não ocorreu em $timeoutMs ms")
        Thread.sleep(10)
    }
}

/** Signs in through LoginManger, which stores the token pair. */
fun entrar(email: String = "ana@center.test", senha: String = "senha123") {
    var pronto = false
    LoginManger.login(RuntimeEnvironment.getApplication(), email, senha, null, null, { pronto = true }, { fail(it) })
    esperar { pronto }
}

/** Signs the seeded resident in, stores the accounts and selects contas[conta], then stores person, profile and configuration. */
fun entrarComoMorador(conta: Int = 0) {
    val contexto = RuntimeEnvironment.getApplication()
    entrar()
    var usuario: Usuario? = null
    ContaManger().get(null, null, { usuario = it }, { fail(it.mesage) })
    esperar { usuario != null }
    Conta.salvaContasRolesEmString(contexto, Gson().toJson(usuario))
    val selecionada = usuario!!.contas[conta]
    Conta.salvaContaSelecionada(contexto, selecionada)
    val pessoa = StandIn.ler("pessoas").first { it.get("idUsuario")?.asInt == 1 && it.get("schema").asString == selecionada.schema }
    val preferencias = contexto.getSharedPreferences(Constantes.SHARED_PREF_NAME, Context.MODE_PRIVATE)
    preferencias.edit().putString(Constantes.SP_PESSOA_LOGADA, pessoa.toString()).apply()
    PerfilManger.atualizaPerfil(contexto)
    ConfiguracaoManger.get(contexto)
    esperar { preferencias.contains(Constantes.SP_PERFIL) && preferencias.contains(Constantes.SP_CONFIGURACOES) }
}
