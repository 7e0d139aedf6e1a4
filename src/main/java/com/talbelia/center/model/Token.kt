/*
 * Keeps the access and refresh tokens in shared preferences. salvar writes both, the getters read
 * each one or return null, and removeToken revokes the token on the server, then deletes both
 * keys.
 */
package com.talbelia.center.model

import android.content.Context
import com.talbelia.center.helper.Constantes
import com.talbelia.center.interfaces.RetornoServidor
import com.talbelia.center.network.login.LoginService
import com.talbelia.center.network.retrofit.RetrofitConfig
import com.talbelia.center.network.retrofit.enviar

class Token(val token: String, val refreshToken: String) {

    companion object {
        fun salvar(context: Context, token: Token) {
            preferencias(context).edit().putString(Constantes.SP_TOKEN, token.token)
                .putString(Constantes.SP_TOKEN_REFRESH, token.refreshToken).apply()
        }

        fun getToken(context: Context): String? = preferencias(context).getString(Constantes.SP_TOKEN, null)

        fun getRefreshToken(context: Context): String? = preferencias(context).getString(Constantes.SP_TOKEN_REFRESH, null)

        // Revokes the token on the server, then forgets it here; a token the server no longer knows (401), or none, has nothing to revoke.
        fun removeToken(context: Context, retorno: RetornoServidor<String>) {
            // Deletes both keys before reporting success, so anything the callback does already
            // sees no token.
            val esquecer = { resposta: String ->
                preferencias(context).edit().remove(Constantes.SP_TOKEN).remove(Constantes.SP_TOKEN_REFRESH).apply()
                retorno.sucesso(resposta)
            }
            // With no token stored, success is reported at once and no request is sent.
            if (getToken(context) == null) return esquecer("")
            RetrofitConfig.criar(LoginService::class.java).logout().enviar(null, null, esquecer) {
                // Any other failure keeps both tokens and reports its message, so the user stays
                // signed in locally.
                if (it.status == 401) esquecer("") else retorno.error(it.mesage)
            }
        }

        private fun preferencias(context: Context) =
            context.getSharedPreferences(Constantes.SHARED_PREF_NAME, Context.MODE_PRIVATE)
    }
}
