/*
 * Robolectric tests of the consent screens. The first opens an accepted consent through its
 * LGPD_ID extra, checks the acceptance and validity dates, then checks that the terms button loads
 * the terms page in the newest dialog's web view. The second accepts pending terms and checks the
 * record stored in lgpdAceites. Each test calls entrarComoMorador before building its activity.
 */
package com.talbelia.center.ui.activity.lgpd

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.talbelia.center.R
import com.talbelia.center.StandIn
import com.talbelia.center.TesteComServidor
import com.talbelia.center.entrarComoMorador
import com.talbelia.center.esperar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class LGPDTest : TesteComServidor() {

    /**
     * Both includes hold a view with the same id, so the search starts from the include to reach
     * the right date.
     */
    private fun vigencia(activity: Activity, include: Int) =
        activity.findViewById<View>(include).findViewById<TextView>(R.id.dataVigenciaTextView).text.toString()

    @Test
    fun consentimentoAceitoMostraDatasEAbreOsTermos() {
        entrarComoMorador()
        val intent = Intent(contexto, LGPDAceiteVisualizarActivity::class.java).putExtra("LGPD_ID", 1)
        val activity = Robolectric.buildActivity(LGPDAceiteVisualizarActivity::class.java, intent).setup().get()
        esperar { activity.findViewById<TextView>(R.id.dataAceiteTextView).text == "10/02/2024 09:30" }
        assertEquals("01/02/2024", vigencia(activity, R.id.politicaInclude))
        assertEquals("15/02/2024", vigencia(activity, R.id.termosInclude))

        activity.findViewById<View>(R.id.termosInclude).findViewById<View>(R.id.acesarButton).performClick()
        val web = ShadowDialog.getLatestDialog().findViewById<WebView>(R.id.webView)
        assertEquals("https://jardim.example/termos", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun aceitarTermosPendentesGuardaOAceite() {
        // Account 1 has pending terms, whose policy shows the date 01/03/2024.
        entrarComoMorador(conta = 1)
        val activity = Robolectric.buildActivity(LGPDAceiteActivity::class.java).setup().get()
        esperar { vigencia(activity, R.id.politicaInclude) == "01/03/2024" }
        activity.findViewById<View>(R.id.aceitarButton).performClick()
        esperar { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The newest stored acceptance must hold schema aurora, user 1 and terms 2.
        val aceite = StandIn.ler("lgpdAceites").last()
        assertEquals(listOf("aurora", "1", "2"), listOf("schema", "idUsuario", "idLgpdTermo").map { aceite[it].asString })

        // Once the acceptance is stored, opening the screen again must finish it by itself.
        val seguinte = Robolectric.buildActivity(LGPDAceiteActivity::class.java).setup().get()
        esperar { seguinte.isFinishing }
    }
}
