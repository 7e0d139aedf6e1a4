package com.talbelia.center.ui.activity.portaria

import com.talbelia.center.helper.BaseActivity
import com.talbelia.center.interfaces.PrevisaoDelegate

/** Closes the whole creation flow once the forecast is saved. */
class SalvaPrevisaoVisitaDelegate(private val activity: BaseActivity) : PrevisaoDelegate {
    override fun finalizar() = activity.fecharFluxoCadastro()
}
