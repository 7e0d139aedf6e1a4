/*
 * Lists doors by name, with an open or closed state. addAll stores the door config together with
 * the list so that a tap can pass both on.
 */
package com.talbelia.center.ui.adapter

import android.app.Activity
import android.content.Intent
import com.talbelia.center.R
import com.talbelia.center.enums.StatusPorta
import com.talbelia.center.model.ConfigPorta
import com.talbelia.center.model.Porta
import com.talbelia.center.ui.activity.acesso.AcessoPageViewActivity

// A tap opens the door pages at that door.
class AcessoListAdapter(private val context: Activity) : SegurancaListAdapter<Porta>() {
    private var configPorta = ConfigPorta()

    fun addAll(portas: List<Porta>, configPorta: ConfigPorta) {
        this.configPorta = configPorta
        mostrar(portas)
    }

    /**
     * An empty or null display name falls back to zoneName.
     */
    override fun titulo(item: Porta) = item.nomeApresentacao?.ifEmpty { null } ?: item.zoneName

    /**
     * Only a status equal to ABERTA's name reads as open. Any other value, null included, reads as
     * closed.
     */
    override fun descricao(item: Porta) =
        context.getString(if (item.status == StatusPorta.ABERTA.name) R.string.aberta else R.string.fechada)

    override fun aoClicar(posicao: Int) {
        // putParcelableArrayListExtra needs an ArrayList, so the items are wrapped; the config and
        // the tapped position travel with them.
        context.startActivity(Intent(context, AcessoPageViewActivity::class.java)
            .putParcelableArrayListExtra("PORTA_PARCELABLE", ArrayList(itens))
            .putExtra("CONFIG_PORTA_PARCELABLE", configPorta)
            .putExtra("posicao", posicao))
    }
}
