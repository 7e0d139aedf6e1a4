/*
 * Builds the launcher's dynamic shortcuts from ItemMenuModulo and replaces the current set with
 * them.
 */
package com.talbelia.center.model

import android.content.Context
import android.content.Intent
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.talbelia.center.helper.Constantes
import com.talbelia.center.ui.activity.MainActivityK
import com.talbelia.center.ui.view.ItemMenuModulo

/** The launcher's shortcuts: the account's first modules, each opening the main shell on it as its push would. */
class SetupShortcutManager(private val context: Context) {

    fun setupItens() {
        // Keeps, in enum order, the modules that have a push and are visible here, up to the
        // launcher's limit and never more than 4. For example, with a limit of 5 and six such
        // modules, the first four become shortcuts.
        val atalhos = ItemMenuModulo.values().filter { it.push != null && it.visivel(context) }
            .take(ShortcutManagerCompat.getMaxShortcutCountPerActivity(context).coerceAtMost(4)).map {
                // Uses the enum name as the shortcut id, so each module keeps one id across
                // updates.
                ShortcutInfoCompat.Builder(context, it.name).setShortLabel(context.getString(it.titulo))
                    .setIcon(IconCompat.createWithResource(context, it.icone))
                    .setIntent(Intent(context, MainActivityK::class.java).setAction(Intent.ACTION_VIEW)
                        .putExtra(Constantes.Parcelable.PUSH, it.push)).build()
            }
        ShortcutManagerCompat.setDynamicShortcuts(context, atalhos)
    }
}
