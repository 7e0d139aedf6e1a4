/*
 * Base for the step-by-step registration of a household member. inicializaObjeto restores the
 * Pessoa being built from the intent extra. proximaPagina sends it on to the next step's activity
 * under that same key. Subclasses implement prepararPessoa, which backs prepararObjeto, and call
 * proximaPagina with the step to open. FOTO_FACIAL opens the face detector intro for the resident
 * module.
 */
package com.talbelia.center.ui.activity.novaPessoa

import android.content.Intent
import com.google.android.material.textfield.TextInputEditText
import com.talbelia.center.R
import com.talbelia.center.helper.BasePorEtapasActivity
import com.talbelia.center.model.FotoFacial
import com.talbelia.center.model.MoradorValidacoes
import com.talbelia.center.model.Perfil
import com.talbelia.center.model.Pessoa
import com.talbelia.center.ui.activity.camera.IntroFaceDetectorActivity
import com.talbelia.center.ui.activity.camera.ModuloFacial

abstract class MoradorPorEtapaActivity : BasePorEtapasActivity() {

    protected var pessoa = Pessoa()
    protected val validacoes = MoradorValidacoes(context)
    protected val perfil by lazy { Perfil.getPerfilAtual(context) }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy of any step activity built on this class, clearing stored facial
        // photo data for the current pessoa.
        FotoFacial.clearFotoFacialSp(pessoa)
    }

    override fun titleToolbar() = getString(R.string.moram_comigo_cadastro)
    override fun prepararObjeto() = prepararPessoa()
    /**
     * Passes an empty array, so by default no field is marked required.
     */
    override fun setCamposObrigatorios() = setCamposObrigatorios(*arrayOf<TextInputEditText>())
    override fun validarButtonRegras() = true

    override fun inicializaObjeto() {
        // A missing extra or any exception while reading it gives a fresh Pessoa, so the step
        // opens with empty data instead of failing.
        pessoa = try {
            intent.getParcelableExtra<Pessoa>("MORA_COMIGO_PARCELABLE") ?: Pessoa()
        } catch (e: Exception) {
            Pessoa()
        }
    }

    abstract fun prepararPessoa()

    protected fun proximaPagina(etapa: MoradorEtapas) {
        val intent = when (etapa) {
            MoradorEtapas.CPF_EMAIL ->
                Intent(context, NovaPessoaCpfEmailActivity::class.java)

            MoradorEtapas.TELEFONE_PROFISSAO ->
                Intent(context, NovaPessoaTelefoneProfissaoActivity::class.java)

            MoradorEtapas.RESPONSAVEL ->
                Intent(context, NovaPessoaResponsavelActivity::class.java)

            MoradorEtapas.SEGURANCA ->
                Intent(context, NovaPessoaSegurancaActivity::class.java)

            MoradorEtapas.FOTO_FACIAL -> IntroFaceDetectorActivity.getIntentFacial(context, ModuloFacial.MORADOR)
        }

        // Uses the same key that inicializaObjeto reads, so the next step starts from the data
        // collected so far.
        intent.putExtra("MORA_COMIGO_PARCELABLE", pessoa)
        avancarPagina(intent)
    }
}
