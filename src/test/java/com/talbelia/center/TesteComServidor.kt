package com.talbelia.center

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.talbelia.center.helper.Constantes
import com.talbelia.center.interfaces.RequestDelegate
import com.talbelia.center.model.Conta
import com.talbelia.center.model.RequestsAposSelecionarConta
import com.talbelia.center.model.Usuario
import com.talbelia.center.network.login.LoginManger
import com.talbelia.center.network.meusDados.ContaManger
import com.talbelia.center.network.retrofit.RetrofitConfig
import com.talbelia.center.ui.activity.MainActivityK
import java.net.URI
import okhttp3.OkHttpClient
import org.junit.Assert.fail
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import retrofit2.Retrofit
import servidor.Servidor

/** Base of tests that reach the server stand-in: it runs on the app's url_servidor port, back at its seed before each test. */
@RunWith(RobolectricTestRunner::class)
abstract class TesteComServidor {
    protected val contexto: Context get() = RuntimeEnvironment.getApplication()

    // FileProvider caches its roots once per JVM, but each test has cache dirs of its own.
    @Before
    fun resetarServidor() {
        StandIn.resetar()
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        // Snackbar's queue is one per JVM too: a bar left on an earlier test's screen would hold back the next one.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
    }

    // The app's HTTP client lives for the whole JVM: a reply still on its way would land in the next test.
    @After
    fun esperarRespostas() = semPedidosPendentes()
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

/** Idles the main looper until no request of the app's HTTP client is on its way and every reply was handled. */
fun semPedidosPendentes() {
    val retrofit = RetrofitConfig::class.java.getDeclaredField("retrofit\$delegate").apply { isAccessible = true }.get(RetrofitConfig) as Lazy<*>
    if (!retrofit.isInitialized()) return
    val despachante = ((retrofit.value as Retrofit).callFactory() as OkHttpClient).dispatcher()
    esperar { despachante.runningCallsCount() == 0 }
    shadowOf(Looper.getMainLooper()).idle()
}

/** Signs in through LoginManger, which stores the token pair. */
fun entrar(email: String = "ana@center.test", senha: String = "senha123") {
    var pronto = false
    LoginManger.login(RuntimeEnvironment.getApplication(), email, senha, null, null, { pronto = true }, { fail(it) })
    esperar { pronto }
}

/** Signs the seeded resident in, stores the accounts and selects contas[conta], then loads it as the chooser does (terms pending acceptance are left so). */
fun entrarComoMorador(conta: Int = 0) {
    val contexto = RuntimeEnvironment.getApplication()
    entrar()
    var usuario: Usuario? = null
    ContaManger().get(null, null, { usuario = it }, { fail(it.mesage) })
    esperar { usuario != null }
    Conta.salvaContasRolesEmString(contexto, Gson().toJson(usuario))
    Conta.salvaContaSelecionada(contexto, usuario!!.contas[conta])
    var carregada = false
    RequestsAposSelecionarConta(contexto, object : RequestDelegate {
        override fun sucesso() { carregada = true }
        override fun erro(msgErro: String) = if (msgErro == Constantes.LGPD) carregada = true else fail(msgErro)
    }).realizaRequest()
    esperar { carregada }
}

/** Opens the main shell with the stored session and taps the drawer item named nome. */
fun abrirPeloMenu(nome: Int): ActivityController<MainActivityK> {
    val controle = Robolectric.buildActivity(MainActivityK::class.java).setup()
    val main = controle.get()
    linhas(main.findViewById(R.id.menuRecyclerView)).first { (it as TextView).text == main.getString(nome) }.performClick()
    shadowOf(main).clearNextStartedActivities()
    shadowOf(Looper.getMainLooper()).idle()
    return controle
}

/** Every row of lista, bound as the list binds it (also those off the screen). */
fun linhas(lista: RecyclerView): List<View> = (0 until lista.adapter!!.itemCount).map { i ->
    @Suppress("UNCHECKED_CAST") val adapter = lista.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    adapter.createViewHolder(lista, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView
}

fun digitar(tela: Activity, id: Int, texto: String) = tela.findViewById<TextView>(id).setText(texto)

fun naTela(tela: Activity, texto: String): Boolean {
    fun procura(v: View): Boolean = (v is TextView && v.text.toString() == texto) ||
        (v is ViewGroup && (0 until v.childCount).any { procura(v.getChildAt(it)) })
    return procura(tela.window.decorView)
}

/** Builds the screen the given one started, with the intent it was given. */
@Suppress("UNCHECKED_CAST")
fun seguir(tela: Activity): ActivityController<Activity> {
    var intent: Intent? = null
    esperar { proximaTela(tela)?.also { intent = it } != null }
    return Robolectric.buildActivity(Class.forName(intent!!.component!!.className) as Class<Activity>, intent).setup()
}

/** The first intent tela started that passes teste; by default the next screen of the app, past the permission requests
 * that the first BaseActivity of the JVM makes. */
fun proximaTela(tela: Activity, teste: (Intent) -> Boolean = { it.component != null }): Intent? =
    generateSequence { shadowOf(tela).nextStartedActivity }.firstOrNull(teste)

fun iniciada(tela: Activity, teste: (Intent) -> Boolean = { it.component != null }): Intent = proximaTela(tela, teste)!!

/** Builds the screen of class T that de started, once it has. */
inline fun <reified T : Activity> proxima(de: Activity): T {
    var intent: Intent? = null
    esperar { intent = proximaTela(de) { it.component?.className == T::class.java.name }; intent != null }
    return Robolectric.buildActivity(T::class.java, intent).setup().get()
}

/** Taps the step's "avançar" and builds the screen it opens. */
fun avancar(tela: Activity): Activity {
    tela.findViewById<View>(R.id.avancarButton).performClick()
    return seguir(tela).get()
}

fun texto(tela: Activity, id: Int) = tela.findViewById<TextView>(id).text.toString()

/** Every text the view and those inside it show. */
fun textos(v: View): List<String> = when (v) {
    is TextView -> listOf(v.text.toString())
    is ViewGroup -> (0 until v.childCount).flatMap { textos(v.getChildAt(it)) }
    else -> emptyList()
}
