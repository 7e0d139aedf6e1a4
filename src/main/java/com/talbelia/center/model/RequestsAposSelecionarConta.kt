/*
 * Chains the account's requests one after another, each started from the success callback of the
 * one before. Each result is written to shared preferences as it arrives, so the stored data is
 * complete only when delegate.sucesso is called. Any failure calls delegate.erro and stops the
 * chain, leaving what was already stored in place.
 */
package com.talbelia.center.model

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.google.gson.Gson
import com.talbelia.center.R
import com.talbelia.center.helper.Constantes
import com.talbelia.center.helper.Skin.SkinUtils
import com.talbelia.center.interfaces.RequestDelegate
import com.talbelia.center.network.configuracoes.ConfiguracaoManger
import com.talbelia.center.network.configuracoes.ConfiguracaoService
import com.talbelia.center.network.lgpd.LGPDManager
import com.talbelia.center.network.meusDados.ContaService
import com.talbelia.center.network.perfil.PerfilService
import com.talbelia.center.network.pessoa.PessoaManger
import com.talbelia.center.network.retrofit.ErrorStatus
import com.talbelia.center.network.retrofit.RetrofitConfig
import com.talbelia.center.network.retrofit.enviar
import com.talbelia.center.ui.activity.lgpd.LGPDAceiteActivity

/**
 * Loads what the app reads of the account saved as selected: its situation, the logged person, profile,
 * configuration and document types, and its skin. Terms pending acceptance open the LGPD screen when the context is a screen; once
 * accepted the requests run again, otherwise erro("LGPD"). An overdue account reports alerta_inadimplente.
 * contaAnterior is the account a switch leaves; its caller restores it on failure.
 */
class RequestsAposSelecionarConta(private val context: Context, private val delegate: RequestDelegate, contaAnterior: Conta? = null) {

    /**
     * Network failures pass on only their message.
     */
    private val falha: (ErrorStatus) -> Unit = { delegate.erro(it.mesage) }

    fun realizaRequest() {
        // The overdue check runs first, so an overdue account stops here, before the person or
        // anything else is saved.
        RetrofitConfig.criar(ContaService::class.java).situacao().enviar(null, null, { situacao ->
            if (situacao.get("inadimplente")?.asBoolean == true) delegate.erro(context.getString(R.string.alerta_inadimplente))
            else PessoaManger().getPessoaLogada({ pessoa ->
                pessoa.salvaPessoaLogada(context)
                RetrofitConfig.criar(PerfilService::class.java).get().enviar(null, null, { perfil ->
                    Perfil.setPerfilAtual(context, perfil)
                    RetrofitConfig.criar(ConfiguracaoService::class.java).get().enviar(null, null, { configuracoes ->
                        ConfiguracaoManger.salvar(context, configuracoes)
                        RetrofitConfig.criar(ConfiguracaoService::class.java).tiposDocumento().enviar(null, null, { tipos ->
                            context.getSharedPreferences(Constantes.SHARED_PREF_NAME, Context.MODE_PRIVATE).edit()
                                .putString(Constantes.SP_TIPO_DOCUMENTO_ADMIN, Gson().toJson(tipos)).apply()
                            SkinUtils.getSkin(context)
                            verificarLGPD()
                        }, falha)
                    }, falha)
                }, falha)
            }) { delegate.erro(it) }
        }, falha)
    }

    private fun verificarLGPD() = LGPDManager().getPendente(null, null, { pendente ->
        val tela = context as? ComponentActivity
        // With no pending terms the flow succeeds whatever the context is. A pending term with a
        // context that is not a ComponentActivity cannot show the screen, so it fails with the
        // LGPD key.
        when {
            pendente == null -> delegate.sucesso()
            tela == null -> delegate.erro(Constantes.LGPD)
            else -> aceitarLGPD(tela)
        }
    }, falha)

    private fun aceitarLGPD(tela: ComponentActivity) {
        var aceite: ActivityResultLauncher<Intent>? = null
        // Registering with the activity's registry under a fixed key needs an explicit unregister.
        // The callback unregisters itself through aceite, which is assigned before launch and so
        // is set when the result arrives.
        aceite = tela.activityResultRegistry.register(Constantes.LGPD, ActivityResultContracts.StartActivityForResult()) {
            aceite?.unregister()
            // Any result other than RESULT_OK counts as a refusal, including a cancel from the
            // back button.
            if (it.resultCode == Activity.RESULT_OK) realizaRequest() else delegate.erro(Constantes.LGPD)
        }
        aceite.launch(Intent(tela, LGPDAceiteActivity::class.java))
    }
}
