/*
 * Tests door opening, emergency events and the camera screens, each run as a logged-in resident
 * with location permission and a simulated GPS position. The door tests go through the list, the
 * door page and a tap on the door image, then check the status text, titles and the records in
 * aberturas. The event test keeps the event screen stopped while main-looper time moves in
 * 30-second steps and counts the locations sent to the occurrence. It then checks that they stop
 * once the event is finished. The camera test checks the snapshot, the full-screen view and that
 * the image changes after the screen comes back.
 */
package com.talbelia.center.seguranca

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.talbelia.center.R
import com.talbelia.center.StandIn
import com.talbelia.center.TesteComServidor
import com.talbelia.center.abrirPeloMenu
import com.talbelia.center.entrarComoMorador
import com.talbelia.center.esperar
import com.talbelia.center.textos
import com.talbelia.center.ui.activity.CameraActivity
import com.talbelia.center.ui.activity.CameraImagemFullScreenActivity
import com.talbelia.center.ui.activity.EventoActivity
import com.talbelia.center.ui.activity.acesso.AcessoListActivity
import com.talbelia.center.ui.activity.acesso.AcessoPageViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

class SegurancaTest : TesteComServidor() {

    @Before
    fun morador() {
        entrarComoMorador()
        // Permissions are granted before any screen asks for a location, so the door and event
        // screens see them as already allowed.
        shadowOf(contexto as android.app.Application).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        // This position is accepted for door 0; the refusal test moves elsewhere to leave the
        // allowed perimeter.
        estarEm(-23.5507, -46.6335)
    }

    /**
     * The shadow stores the location as last known and hands it to registered listeners.
     */
    private fun estarEm(latitude: Double, longitude: Double) = shadowOf(contexto.getSystemService(LocationManager::class.java))
        .simulateLocation(Location(LocationManager.GPS_PROVIDER).also { it.latitude = latitude; it.longitude = longitude })

    /**
     * 1080 or EXACTLY builds an exact MeasureSpec, since the mode lives in the high bits; without
     * this measure and layout pass a RecyclerView has no bound view holders.
     */
    private fun <T : View> T.dispor(): T = apply { measure(1080 or View.MeasureSpec.EXACTLY, 1920 or View.MeasureSpec.EXACTLY); layout(0, 0, 1080, 1920) }

    private fun clicarLinha(activity: AppCompatActivity, posicao: Int) {
        val lista = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // The adapter must hold the position before the lookup, or the view holder below would be
        // null.
        esperar { (lista.adapter?.itemCount ?: 0) > posicao }
        // The !! fails if the row falls outside the 1920-pixel layout height.
        lista.dispor().findViewHolderForAdapterPosition(posicao)!!.itemView.performClick()
    }

    /** The door list, a tap on a door and the tap on its page, as the user opens it. */
    private fun abrirPorta(posicao: Int): AcessoPageViewActivity {
        val lista = Robolectric.buildActivity(AcessoListActivity::class.java).setup().get()
        clicarLinha(lista, posicao)
        // The intent the tap started carries the door extras, so the page gets the same data as in
        // the app.
        val pagina = Robolectric.buildActivity(AcessoPageViewActivity::class.java, shadowOf(lista).nextStartedActivity).setup().get()
        // The page is laid out so its ViewPager creates the pages and the door image can be
        // tapped.
        pagina.window.decorView.dispor()
        pagina.findViewById<ImageView>(R.id.portaImageView).performClick()
        return pagina
    }

    @Test
    fun abrePortaPelaPaginaEVeStatusAberta() {
        val pagina = abrirPorta(0)
        esperar { pagina.findViewById<TextView>(R.id.portaStatusTextView).text == "Aberta" }
        assertEquals("Portão social", pagina.supportActionBar!!.title)
        // Changing the current page updates the action bar title to that door.
        pagina.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        assertEquals("Garagem", pagina.supportActionBar!!.title)
        // single() throws unless exactly one opening was stored, so a second request from the tap
        // would fail the test.
        assertEquals("KEY", StandIn.ler("aberturas").single().get("tipoAcionamento").asString)
    }

    @Test
    fun portaSemAutorizacaoOuForaDoRaioERecusada() {
        var pagina = abrirPorta(1)
        // Door 1 is refused for lack of authorization, and textos is searched for the message
        // anywhere under the window.
        esperar { "Você não tem autorização para abrir esta porta." in textos(pagina.window.decorView) }

        // The new position is outside the perimeter, so door 0, accepted before, is now refused.
        estarEm(-22.9068, -43.1729)
        pagina = abrirPorta(0)
        esperar { "Você está fora do perímetro permitido para abrir a porta." in textos(pagina.window.decorView) }
        // Neither refusal may leave an opening record.
        assertTrue(StandIn.ler("aberturas").isEmpty())
    }

    @Test
    fun eventoEnviaALocalizacaoACada30sAteFinalizar() {
        val host = abrirPeloMenu(R.string.time_line_eventos).get()
        clicarLinha(host, 0)
        // The dialog's send button creates the occurrence and starts the event screen read below.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogEnviar).performClick()
        val controle = Robolectric.buildActivity(EventoActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        val evento = controle.get()
        esperar { evento.findViewById<TextView>(R.id.statusEventoTextView).text == "Evento enviado. Sua localização segue sendo enviada." }
        assertEquals("Ligar 190", evento.findViewById<TextView>(R.id.chamarButton).text)
        val ocorrencia = { StandIn.ler("ocorrencias").single() }
        // The first location sent is the position set in the setup method.
        assertEquals("-23.5507", ocorrencia().get("latitude").asString)

        // The call opens the dialer over the event, which goes on sending where the user now is.
        evento.findViewById<View>(R.id.chamarButton).performClick()
        // Stopping the controller plays the dialer covering the screen, and sending must go on
        // while it is stopped.
        controle.pause().stop()
        estarEm(-23.551, -46.634)
        for (envios in 1..2) {
            // Each 30 seconds of main-looper time must yield exactly one more entry: 1 after the
            // first step, 2 after the second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
            esperar { ocorrencia().getAsJsonArray("localizacoes").size() == envios }
        }
        // Entry 1 is the second periodic send and carries the position set while stopped.
        assertEquals("-23.551", ocorrencia().getAsJsonArray("localizacoes")[1].asJsonObject.get("latitude").asString)
        // The screen is brought back before finalizing, as the user returns from the call.
        controle.restart().resume()
        evento.findViewById<View>(R.id.finalizarButton).performClick()
        assertTrue(evento.isFinishing)
        // 60 more seconds would give two more sends if the timer were still running, and the short
        // real sleep leaves time for a late send to show up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        Thread.sleep(300)
        assertEquals(2, ocorrencia().getAsJsonArray("localizacoes").size())
    }

    @Test
    fun cameraMostraOInstantaneoEAbreEmTelaCheia() {
        val cameras = Robolectric.buildActivity(CameraActivity::class.java).setup().get()
        // The snapshot loads asynchronously, so the test waits for a drawable before checking the
        // name.
        esperar { cameras.findViewById<ImageView>(R.id.camera_imagem_principal).drawable != null }
        assertEquals("Entrada", cameras.findViewById<TextView>(R.id.nome_camera_text_view).text)

        cameras.findViewById<View>(R.id.fullScreenCameraImageView).performClick()
        val controle = Robolectric.buildActivity(CameraImagemFullScreenActivity::class.java, shadowOf(cameras).nextStartedActivity).setup()
        val tela = controle.get()
        val imagem = tela.findViewById<ImageView>(R.id.cameraImageView)
        // The full-screen image is shown only once it has a drawable, so both conditions are
        // awaited.
        esperar { imagem.visibility == View.VISIBLE && imagem.drawable != null }
        assertEquals("Entrada", tela.findViewById<TextView>(R.id.nomeCameraTextView).text)

        // Back on the screen, the image refreshes again.
        controle.pause().stop()
        // The drawable is kept while stopped, to compare by identity after resuming.
        val parada = imagem.drawable
        controle.restart().resume()
        // Each check advances the looper one second, and the loop ends only when a different
        // drawable object replaces the one held while stopped.
        esperar { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); imagem.drawable !== parada }
    }
}
