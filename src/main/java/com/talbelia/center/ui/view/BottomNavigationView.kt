package com.talbelia.center.ui.view

import android.app.Activity
import android.content.Intent
import android.view.Menu
import android.view.View
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.talbelia.center.R
import com.talbelia.center.model.Perfil
import com.talbelia.center.rtsp.view.AbrirPortaView
import com.talbelia.center.ui.activity.QrcodeActivity

/**
 * The shell's bottom bar (R.id.navigation): with montar, filled with the first modules the account may use and
 * the QR-code button shown when the profile allows it; then Home is marked.
 */
class BottomNavigationView(context: Activity, view: View, montar: Boolean = true) {
    init {
        val barra = view.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.navigation)
        if (montar) {
            barra.menu.clear()
            ItemMenuModulo.values().filter { it.visivel(context) }.take(barra.maxItemCount).forEach {
                barra.menu.add(Menu.NONE, it.ordinal, Menu.NONE, it.titulo).setIcon(it.icone)
            }
            view.findViewById<FloatingActionButton>(R.id.qrcodeMenuFab).apply {
                visibility = if (Perfil.getPerfilAtual(context).ishabilitarQrCodeMorador) View.VISIBLE else View.GONE
                setOnClickListener { if (AbrirPortaView.validarAcessoQrCode(it)) context.startActivity(Intent(context, QrcodeActivity::class.java)) }
            }
        }
        barra.menu.findItem(ItemMenuModulo.HOME.ordinal)?.isChecked = true
    }
}
