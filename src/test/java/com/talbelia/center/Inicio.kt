package com.talbelia.center

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The README's start (`mvn -B -q test -Dtest=Inicio`; surefire runs it only when named): the server stand-in, then
 * the manifest's launcher screen under Robolectric. Prints the texts it shows and, where Robolectric's native
 * graphics library exists for this machine, saves a picture of it in target/tela.png.
 */
@RunWith(Inicio.Executor::class)
class Inicio {

    class Executor(classe: Class<*>) : RobolectricTestRunner(classe) {
        companion object {
            init {
                if (NATIVO) System.setProperty("robolectric.graphicsMode", "NATIVE")
            }
        }
    }

    @Test
    fun iniciar() {
        StandIn.resetar()
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        var tela = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        // With no session the launcher hands over to the login.
        esperar { tela.isFinishing }
        val login = generateSequence { shadowOf(tela).nextStartedActivity }.first { it.component != null }
        @Suppress("UNCHECKED_CAST")
        tela = Robolectric.buildActivity(Class.forName(login.component!!.className) as Class<Activity>, login).setup().get()
        println("\n${tela.javaClass.simpleName}:")
        textos(tela.window.decorView).forEach { println("  $it") }
        if (NATIVO) {
            val raiz = tela.window.decorView
            val imagem = Bitmap.createBitmap(raiz.width, raiz.height, Bitmap.Config.ARGB_8888)
            raiz.draw(Canvas(imagem))
            File("target/tela.png").outputStream().use { imagem.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Imagem da tela: target/tela.png")
        }
    }

    // What each visible text view shows, or its hint while empty.
    private fun textos(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> listOf()
        v is ViewGroup -> (0 until v.childCount).flatMap { textos(v.getChildAt(it)) }
        v is TextView -> listOfNotNull(v.text.ifEmpty { v.hint ?: "" }.toString().ifEmpty { null })
        else -> listOf()
    }
}

private val NATIVO = Inicio::class.java.getResource("/native/linux/${System.getProperty("os.arch").replace("amd64", "x86_64")}/") != null &&
    System.getProperty("os.name").startsWith("Linux")
