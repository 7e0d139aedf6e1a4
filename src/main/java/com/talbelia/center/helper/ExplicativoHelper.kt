/*
 * Each hint has a boolean preference named explicativo_ plus its key. The verifica functions
 * report whether that preference is still unset, and the mostra functions set it and show the text
 * as a long toast. Callers check first and then show.
 */
package com.talbelia.center.helper

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.talbelia.center.R
import com.talbelia.center.application.ScondApplication

/** First-use hints: each is shown once per installation. */
object ExplicativoHelper {

    private val preferencias
        get() = ScondApplication.getAppContext().getSharedPreferences(Constantes.SHARED_PREF_NAME, Context.MODE_PRIVATE)

    private fun naoVisto(chave: String) = !preferencias.getBoolean("explicativo_$chave", false)

    private fun mostrar(activity: Activity, chave: String, texto: String) {
        // The flag is written, asynchronously through apply, before the toast appears.
        preferencias.edit().putBoolean("explicativo_$chave", true).apply()
        Toast.makeText(activity, texto, Toast.LENGTH_LONG).show()
    }

    fun verificaExplicativoContatos() = naoVisto("contatos")

    fun mostraExplicativoContato(activity: Activity, toolbar: Toolbar) =
        mostrar(activity, "contatos", activity.getString(R.string.explicativo_contatos))

    /**
     * Without permissaoCrud the fab hint is never due.
     */
    fun verificaExplicativoFab(permissaoCrud: Boolean) = permissaoCrud && naoVisto("fab")

    fun mostraExplicativoFab(activity: Activity, item: String) =
        mostrar(activity, "fab", activity.getString(R.string.explicativo_fab, item))

    fun verificaExplicativoLista() = naoVisto("lista")

    fun mostraExplicativoLista(activity: Activity, view: View, item: String) =
        mostrar(activity, "lista", activity.getString(R.string.explicativo_lista, item))

    /**
     * Shows both hints in one toast and marks both fab and lista, so neither appears again on its
     * own.
     */
    fun mostraExplicativoItemFab(activity: Activity, view: View, item: String) {
        preferencias.edit().putBoolean("explicativo_fab", true).apply()
        mostrar(activity, "lista", activity.getString(R.string.explicativo_fab, item) + " " + activity.getString(R.string.explicativo_lista, item))
    }
}
