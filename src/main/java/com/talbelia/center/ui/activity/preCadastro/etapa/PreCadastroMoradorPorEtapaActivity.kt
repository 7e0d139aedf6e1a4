/*
 * Extends the step screen for steps that edit a resident rather than the main person. It reads the
 * resident and the config from the launching intent, passes both on to the next step, and clears
 * the stored facial photo when destroyed. Close results coming back from later steps are passed up
 * the stack.
 */
package com.talbelia.center.ui.activity.preCadastro.etapa

import android.content.Intent
import com.talbelia.center.enums.PreCadastroEtapas
import com.talbelia.center.helper.Constantes
import com.talbelia.center.model.ConfigPsim
import com.talbelia.center.model.FotoFacial
import com.talbelia.center.model.PessoaPreCadastro

abstract class PreCadastroMoradorPorEtapaActivity : PreCadastroPorEtapaActivity() {
    protected lateinit var morador: PessoaPreCadastro

    override fun onDestroy() {
        super.onDestroy()
        FotoFacial.salvarFotoPreCadastroMoradorSp(null)
    }

    /**
     * Super already handles the pre-registration close code. This adds REQUEST_CLOSE_ACTIVITY,
     * which is likewise passed to the caller before finishing, so each resident step in the stack
     * closes in turn.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Constantes.REQUEST_CLOSE_ACTIVITY) {
            setResult(Constantes.REQUEST_CLOSE_ACTIVITY)
            finish()
        }
    }

    override fun atualizarObjetos() {
        try {
            pessoa = PessoaPreCadastro.get()
            // A missing extra yields an empty resident. If reading throws, the catch below also
            // falls back to an empty resident and re-reads only the config.
            morador = intent.getParcelableExtra<PessoaPreCadastro>("MORADOR_PRE_CADASTRO") ?: PessoaPreCadastro()
            config = intent.getParcelableExtra<ConfigPsim>("CONFIG_PSIM") ?: ConfigPsim()
        }
        catch (e: Exception) {
            morador = PessoaPreCadastro()
            config = intent.getParcelableExtra<ConfigPsim>("CONFIG_PSIM") ?: ConfigPsim()
        }
    }

    override fun proximaPagina(etapas: PreCadastroEtapas) {
        val intent = retornarIntent(etapas)
        // The resident travels in the intent, because this override does not call
        // PessoaPreCadastro.salvar as the base version does.
        intent.putExtra("MORADOR_PRE_CADASTRO", morador)
        intent.putExtra("CONFIG_PSIM", config)
        startActivityForResult(intent, 2)
    }
}
