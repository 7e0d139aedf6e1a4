/*
 * Sends screen events to Mixpanel under the MixpanelEvent's name; flush pushes queued events out
 * at once.
 */
package com.talbelia.center.helper.mixpanel

import android.content.Context
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.talbelia.center.helper.Constantes
import org.json.JSONObject

class MixpanelUtils(context: Context?) {

    private val mixpanel = MixpanelAPI.getInstance(context, Constantes.TOKEN_MIXPANEL, false)

    fun track(evento: MixpanelEvent, tela: String, acao: MixpanelAction, detalhe: String? = null) {
        // JSONObject.put with a null value removes the key, so a missing detalhe leaves the
        // property out.
        mixpanel.track(evento.name, JSONObject().put("tela", tela).put("acao", acao.nome).put("detalhe", detalhe))
    }

    fun flush() = mixpanel.flush()
}
