/*
 * Picks colour resources for the selected account's skin. getSkin stores the skin under
 * KEY_CURRENT_THEME, and getCorPrincial reads it back from the same preferences, so the colour
 * follows whatever getSkin last stored; before that it follows PADRAO.
 */
package com.talbelia.center.helper.Skin

import android.content.Context
import com.talbelia.center.R
import com.talbelia.center.helper.Constantes
import com.talbelia.center.model.Conta

object SkinUtils {

    // Stores the selected account's skin as the theme BaseActivity applies.
    fun getSkin(context: Context): String {
        // No selected account, or an account without a skin, stores PADRAO.
        val skin = Conta.getContaSelecionada()?.skin ?: Constantes.PADRAO
        preferencias(context).edit().putString(Constantes.KEY_CURRENT_THEME, skin).apply()
        return skin
    }

    fun getCorPrincial(context: Context): Int = when (tema(context)) {
        "VERMELHO" -> R.color.vermelho_principal
        "AMARELO" -> R.color.amarelo_principal
        "CINZA" -> R.color.cinza_principal
        "PRETO" -> R.color.preto_principal
        "VERDE" -> R.color.verde_principal
        "LARANJA" -> R.color.laranja_principal
        "DOURADO" -> R.color.dourado_principal
        else -> R.color.padrao_principal
    }

    fun getCorAccent(context: Context): Int = R.color.padrao_accent

    /**
     * Upper-cased, so a stored "verde" still maps to R.color.verde_principal.
     */
    private fun tema(context: Context) =
        preferencias(context).getString(Constantes.KEY_CURRENT_THEME, Constantes.PADRAO)!!.uppercase()

    private fun preferencias(context: Context) =
        context.getSharedPreferences(Constantes.SHARED_PREF_NAME, Context.MODE_PRIVATE)
}
