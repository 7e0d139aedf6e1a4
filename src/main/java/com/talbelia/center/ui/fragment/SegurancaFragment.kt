/*
 * Builds the security menu and wires its buttons once the view exists. The cameras button and the
 * access-list button each open their own activity directly. The QR-code button opens
 * QrcodeActivity only after AbrirPortaView.validarAcessoQrCode accepts the tapped view. The events
 * button swaps this fragment for TimelineEventosFragment.
 */
package com.talbelia.center.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.talbelia.center.R
import com.talbelia.center.model.Perfil
import com.talbelia.center.rtsp.view.AbrirPortaView
import com.talbelia.center.ui.activity.CameraActivity
import com.talbelia.center.ui.activity.QrcodeActivity
import com.talbelia.center.ui.activity.acesso.AcessoListActivity
import kotlinx.android.synthetic.main.fragment_seguranca.view.*

// Cameras and doors; the QR code and the events only when the profile enables them.
class SegurancaFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_seguranca, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The profile is read once for each view creation, so a change in Perfil only shows after
        // the view is rebuilt.
        val perfil = Perfil.getPerfilAtual(context)
        view.camerasButton.setOnClickListener { startActivity(Intent(context, CameraActivity::class.java)) }
        view.acessosButton.setOnClickListener { startActivity(Intent(context, AcessoListActivity::class.java)) }
        view.qrCodeButton.visibility = if (perfil.ishabilitarQrCodeMorador) View.VISIBLE else View.GONE
        view.qrCodeButton.setOnClickListener {
            if (AbrirPortaView.validarAcessoQrCode(it)) startActivity(Intent(context, QrcodeActivity::class.java))
        }
        view.eventosButton.visibility = if (perfil.isPsimHabilitado) View.VISIBLE else View.GONE
        view.eventosButton.setOnClickListener {
            // id is this fragment's own container, so replace puts the timeline where this menu
            // was, and addToBackStack(null) lets Back return here.
            parentFragmentManager.beginTransaction().replace(id, TimelineEventosFragment()).addToBackStack(null).commit()
        }
    }
}
