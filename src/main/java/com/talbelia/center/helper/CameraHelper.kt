/*
 * Fetches still images either once into an ImageView or repeatedly through a ticker on the main
 * looper. Every request shares one OkHttp client and a single cookie; each response's Set-Cookie
 * replaces that cookie, and later requests send it back. atualizaImagemJob and cancelTicker share
 * the ticker field: starting a job cancels the previous one, and a chain stops as soon as it is no
 * longer the stored ticker.
 */
package com.talbelia.center.helper

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import android.widget.ImageView
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Credentials
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

// Snapshots come straight from the camera (HTTP with the camera's own user and password), not from the app's server.
object CameraHelper {
    private const val INTERVALO_MS = 1000L
    private val cliente = OkHttpClient()
    private val handler = Handler(Looper.getMainLooper())
    private var ticker: Runnable? = null
    private var cookiePrincipal = ""

    fun setCookiePrincipal(cookie: String) {
        cookiePrincipal = cookie
    }

    fun cancelTicker() {
        ticker?.let { handler.removeCallbacks(it) }
        ticker = null
    }

    fun carregarImage(activity: Activity, url: String, usuario: String, senha: String, imageView: ImageView,
                      onSuccess: () -> Unit, onError: () -> Unit) =
        buscar(url, usuario, senha) { imagem ->
            activity.runOnUiThread {
                if (imagem == null) onError() else {
                    imageView.setImageBitmap(imagem)
                    onSuccess()
                }
            }
        }

    // Reloads the image every second until cancelTicker; only one refresh runs at a time.
    fun atualizaImagemJob(url: String, usuario: String, senha: String, imageView: ImageView) {
        cancelTicker()
        val tarefa = object : Runnable {
            override fun run() = buscar(url, usuario, senha) { imagem ->
                handler.post {
                    // this is the Runnable itself. After cancelTicker or a newer job replaces
                    // ticker, a reply still in flight is dropped and the chain ends.
                    if (ticker === this) {
                        imagem?.let { imageView.setImageBitmap(it) }
                        // The next fetch is scheduled one second after this reply arrives, so a
                        // slow camera lowers the rate; a failed fetch keeps the old image.
                        handler.postDelayed(this, INTERVALO_MS)
                    }
                }
            }
        }
        ticker = tarefa
        handler.postDelayed(tarefa, INTERVALO_MS)
    }

    fun reproduzirVideo(usuario: String, senha: String, url: String, webView: WebView) {
        webView.settings.javaScriptEnabled = true
        webView.loadUrl(url, mapOf("Authorization" to Credentials.basic(usuario, senha)))
    }

    private fun buscar(url: String, usuario: String, senha: String, pronto: (Bitmap?) -> Unit) {
        // An unparsable url answers null at once on the caller's thread, and no request is made.
        val endereco = HttpUrl.parse(url) ?: return pronto(null)
        val pedido = Request.Builder().url(endereco).header("Authorization", Credentials.basic(usuario, senha))
        if (cookiePrincipal.isNotEmpty()) pedido.header("Cookie", cookiePrincipal)
        cliente.newCall(pedido.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = pronto(null)

            override fun onResponse(call: Call, response: Response) = response.use {
                // Keeps only the name=value part: for example, "sid=abc; Path=/" is stored as
                // "sid=abc".
                it.header("Set-Cookie")?.let { cookie -> cookiePrincipal = cookie.substringBefore(';') }
                pronto(if (it.isSuccessful) it.body()?.byteStream()?.let(BitmapFactory::decodeStream) else null)
            }
        })
    }
}
