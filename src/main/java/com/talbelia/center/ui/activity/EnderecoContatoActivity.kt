/*
 * Edits one contact address at a time, picked from residential, commercial and delivery by a radio
 * group; each pick fetches that address through EnderecoManger and fills the form. A CEP lookup,
 * started by the button or the Enter key, refills the form from the postal code and can lock the
 * city and state fields. The fields pesquisou, bairro and tipoEnderecoAtual carry state from loads
 * and lookups into prepararObjeto, which rebuilds an EnderecoContato from the form text and passes
 * it to the save call. The CEP length rule is shared by the lookup triggers and
 * validarButtonRegras.
 */
package com.talbelia.center.ui.activity

import android.view.KeyEvent
import com.talbelia.center.R
import com.talbelia.center.enums.DocumentoEnum
import com.talbelia.center.enums.TipoEndereco
import com.talbelia.center.extension.addError
import com.talbelia.center.extension.ativarDrawable
import com.talbelia.center.extension.desativar
import com.talbelia.center.extension.desativarDrawable
import com.talbelia.center.extension.removerError
import com.talbelia.center.extension.textSubmit
import com.talbelia.center.helper.Alertas
import com.talbelia.center.helper.BaseEdicaoActivity
import com.talbelia.center.helper.KeyboardUtils
import com.talbelia.center.interfaces.RetornoServidor
import com.talbelia.center.model.Bairro
import com.talbelia.center.model.Cidade
import com.talbelia.center.model.EnderecoContato
import com.talbelia.center.model.Estado
import com.talbelia.center.model.TipoDocumentoAdmin
import com.talbelia.center.network.endereco.EnderecoManger
import kotlinx.android.synthetic.main.activity_endereco_contato.*
import org.apache.commons.lang3.StringUtils

class EnderecoContatoActivity : BaseEdicaoActivity() {

    /**
     * Set only by a CEP lookup that fills the form and reset by every address load. prepararObjeto
     * sends the looked-up Bairro only while this is true.
     */
    private var pesquisou = false

    /**
     * Set by getEndereco before its request returns, so a save goes under the type last chosen
     * even when that load failed.
     */
    private var tipoEnderecoAtual = TipoEndereco.RESIDENCIAL

    /**
     * Holds the last non-null Bairro from a load or lookup; prepararObjeto reuses it, with its
     * nested city and state, only when pesquisou is true, overwriting the names from the form.
     */
    private var bairro = Bairro()

    private val manger = EnderecoManger()

    /**
     * Runs on every resume, so returning to the screen always reloads the residential address and
     * discards unsaved edits. Its radio is checked again, and then its listener loads it.
     */
    override fun onResume() {
        super.onResume()
        if (radio_residencial.isChecked) getEndereco(TipoEndereco.RESIDENCIAL) else radio_residencial.isChecked = true
    }

    override fun titleToolbar() = getString(R.string.endereco_contato)

    override fun msgLoading() = getString(R.string.endereco_atualizando)

    override fun setCamposObrigatorios() {
        setCamposObrigatorios(
            endereco_cep, endereco_rua, endereco_bairro,
            endereco_cidade,
            endereco_estado
        )
    }

    override fun setCamposRegras() {
        setCamposRegras(endereco_cep)
    }

    override fun inicializaComponentes() {
        super.inicializaComponentes()
        configurarButtons()
        configuraEdiTextCep()
        configuraRadioGroup()
    }

    private fun configurarButtons() {
        salvarButton.textSubmit()
        cep_button.setOnClickListener {
            if (validarCep()) {
                getEnderecoCep(endereco_cep.text.toString())
            }
        }
    }

    private fun configuraEdiTextCep() {
        endereco_cep.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                if (validarCep()) {
                    getEnderecoCep(endereco_cep.text.toString())
                }
                // Enter is consumed whether or not the CEP passed, so the key never reaches the
                // field's default handling.
                true
            } else {
                false
            }
        }
    }

    private fun validarCep(): Boolean {
        val cep = endereco_cep.text.toString()
        // Accepts any length at or above the mask length: with pt-BR a 9-character entry passes
        // and an 8-character one fails.
        if (cep.isNotEmpty() && cep.length >= mascaraCepLength()) {
            return true
        }
        KeyboardUtils.hideKeyboard(this)
        val msg = String.format(getString(R.string.preencha_cep_valido), labelDocumentoCEP())
        Alertas.snackAlerta(endereco_cep, msg)
        return false
    }

    /**
     * Outside pt-BR the length comes from the CEP document mask; with no mask it falls back to 99,
     * so validarCep refuses any shorter entry.
     */
    private fun mascaraCepLength(): Int = if (TipoDocumentoAdmin.isPtBr()) 9 else TipoDocumentoAdmin.tipoDocumentoByTipo(DocumentoEnum.CEP.name)?.mascara?.length ?: 99

    private fun configuraRadioGroup() {
        endereco_contato_radio_group.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.radio_residencial -> getEndereco(TipoEndereco.RESIDENCIAL)
                R.id.radio_comercial -> getEndereco(TipoEndereco.COMERCIAL)
                R.id.radio_entrega -> getEndereco(TipoEndereco.ENTREGA)
            }
        }
    }

    private fun getEndereco(tipoEndereco: TipoEndereco) {
        if(naoPossuiConexao()) return

        // Reset before the request so a lookup made on the previous address type cannot send its
        // Bairro with this one.
        pesquisou = false
        loading.show()
        KeyboardUtils.hideKeyboard(this)
        tipoEnderecoAtual = tipoEndereco

        // Needed because setEnderecoEscolhido writes the CEP only into an empty field; without
        // this the previous type's CEP would stay.
        endereco_cep.setText("")

        manger.getEndereco(tipoEndereco, object : RetornoServidor<EnderecoContato> {
            override fun sucesso(response: EnderecoContato?) {
                loading.dismiss()
                setEnderecoEscolhido(response)
            }

            override fun error(error: String) {
                loading.dismiss()
                errorGetEndereco(error, tipoEndereco)
            }
        })
    }

    private fun errorGetEndereco(erro: String, tipoEndereco: TipoEndereco) {
        limpaEditText()
        // A not-registered answer just clears the form with no message; an empty error text falls
        // back to the generic message naming the type.
        if (erro == "NAOCADASTRADO") {
            return
        }
        Alertas.snackErro(salvarButton, if (erro.isEmpty()) String.format(
            getString(R.string.erro_carregar_endereco), tipoEndereco) else erro)
    }

    private fun getEnderecoCep(cep: String) {
        if(naoPossuiConexao()) return

        KeyboardUtils.hideKeyboard(this)
        // The lambdas after cep show and dismiss the loading dialog, then handle the found address
        // or show the error text.
        manger.getEnderecoPeloCep(
            cep = cep,
            { loading.show() },
            { loading.dismiss() },
            { validaEnderecoDeRetornoCep(it) },
            { Alertas.snackErro(endereco_cep, it) }
        )
    }

    private fun validaEnderecoDeRetornoCep(response: EnderecoContato?) {
        if (response != null) {

            // An answer without a CEP is rejected with a warning and leaves the form and pesquisou
            // unchanged.
            if (response.cep.isEmpty()) {
                Alertas.snackAlerta(
                    endereco_cep,
                    getString(R.string.cep_nao_informado)
                )
                return
            }

            // Set only here, so a failed lookup never sends the Bairro of an earlier load.
            pesquisou = true
            setEnderecoEscolhido(response)
        }
    }

    private fun setEnderecoEscolhido(enderecoEscolhido: EnderecoContato?) {
        if(enderecoEscolhido == null) {
            limpaEditText()
            return
        }

        endereco_id.text = enderecoEscolhido.idEndereco.toString()
        // During a lookup the field still holds the typed CEP, so it is kept; after a load it was
        // cleared first, so the stored CEP is shown.
        if (endereco_cep.text.toString().isEmpty()) {
            endereco_cep.setText(enderecoEscolhido.cep)
        }
        endereco_rua.setText(enderecoEscolhido.endereco)
        endereco_numero.setText(enderecoEscolhido.numero)
        endereco_complemento.setText(enderecoEscolhido.complemento)
        endereco_bairro.setText(enderecoEscolhido.bairro?.nome)

        cidadeInput(enderecoEscolhido)
        estadoInput(enderecoEscolhido)
        setBairro(enderecoEscolhido)
        desabilitaEnderecoEscolhido(enderecoEscolhido)
    }

    private fun cidadeInput(enderecoEscolhido: EnderecoContato) {
        enderecoEscolhido.bairro?.cidade?.let { cidade ->
            endereco_cidade.setText(cidade.nome)
        }
    }

    private fun estadoInput(enderecoEscolhido: EnderecoContato) {
        enderecoEscolhido.bairro?.cidade?.estado?.let { estado ->
            val nomeEstado = if (StringUtils.isNotBlank(estado.sigla) && StringUtils.isNotBlank(estado.nome) && !estado.nome!!.contains(
                    "-"
                )
            ) {
                String.format("%s - %s", estado.nome, estado.sigla)
            } else {
                estado.nome
            }
            endereco_estado.setText(nomeEstado)
        }
    }

    private fun setBairro(enderecoEscolhido: EnderecoContato) {
        enderecoEscolhido.bairro?.let {
            bairro = it
        }
    }

    private fun desabilitaEnderecoEscolhido(enderecoEscolhido: EnderecoContato) {
        // City and state are locked when a Bairro came back, but unlocked again if its name is
        // empty so the user can type them.
        enderecoEscolhido.bairro?.let { habilitarCampos(false) }
        if (endereco_bairro.text.toString().isEmpty()) {
            habilitarCampos(true)
        }
    }

    override fun validarButtonRegras(): Boolean {
        // An empty CEP counts as valid here, so the form can be saved without one.
        if (endereco_cep.text.toString().isEmpty()){
            return true
        }

        // Requires the exact mask length, while validarCep accepts longer text; the button icon
        // and field error follow this check.
        if (endereco_cep.text.toString().length == mascaraCepLength()) {

            cep_button.ativarDrawable()
            endereco_cep_TextInputLayout.removerError()
            return true
        }

        cep_button.desativarDrawable()
        endereco_cep_TextInputLayout.addError(String.format(getString(R.string.preencha_cep_valido), labelDocumentoCEP()))
        return false
    }

    private fun limpaEditText() {
        endereco_cep.setText("")
        endereco_rua.setText("")
        endereco_numero.setText("")
        endereco_complemento.setText("")
        endereco_bairro.setText("")
        endereco_cidade.setText("")
        endereco_estado.setText("")
        endereco_id.text = ""
        habilitarCampos(true)
        // After clearing, saving stays off and the lookup icon is dimmed until the rule checks
        // turn them on again.
        salvarButton.desativar(true)
        cep_button.desativarDrawable()
    }

    private fun habilitarCampos(habilitar: Boolean) {
        endereco_cidade.isEnabled = habilitar
        endereco_estado.isEnabled = habilitar
    }

    override fun prepararObjeto() {
        val endereco = EnderecoContato()
        val idEndereco = endereco_id.text.toString()
        if (StringUtils.isNotEmpty(idEndereco)) {
            // endereco_id is only ever set from idEndereco or cleared, so it is either empty or
            // numeric; when empty the new object keeps its default id.
            endereco.idEndereco = idEndereco.toInt()
        }
        endereco.cep = endereco_cep.text.toString()
        endereco.numero = endereco_numero.text.toString()
        endereco.complemento = endereco_complemento.text.toString()
        endereco.endereco = endereco_rua.text.toString()
        // Without a successful lookup a fresh Bairro is sent, so only the typed names travel and
        // not the Bairro object from the last load.
        endereco.bairro = if (pesquisou) bairro else Bairro()
        endereco.tipoEndereco = tipoEnderecoAtual
        // The name always comes from the form, overriding the one returned by the lookup.
        endereco.bairro?.nome = endereco_bairro.text.toString()

        setCidade(endereco)
        setEstado(endereco)

        atualizarEndereco(endereco)
    }

    private fun setCidade(endereco: EnderecoContato) {
        // After prepararObjeto the bairro is never null; this either renames the existing city or
        // attaches a new Cidade holding only the typed name.
        if (endereco.bairro != null) {
            if (endereco.bairro?.cidade != null) {
                endereco.bairro?.cidade?.nome = endereco_cidade.text.toString()
            } else {
                val cidade = Cidade()
                cidade.nome = endereco_cidade.text.toString()
                endereco.bairro?.cidade = cidade
            }
        }
    }

    private fun setEstado(endereco: EnderecoContato) {
        // Runs after setCidade, so a city exists; the state is renamed in place or a new Estado
        // with only the typed name is attached.
        if (endereco.bairro != null && endereco.bairro?.cidade != null) {
            if (endereco.bairro?.cidade?.estado != null) {
                endereco.bairro?.cidade?.estado?.nome = endereco_estado.text.toString()
            } else {
                val estado = Estado()
                estado.nome = endereco_estado.text.toString()
                endereco.bairro?.cidade?.estado = estado
            }
        }
    }

    private fun atualizarEndereco(endereco: EnderecoContato) {
        manger.salvaEndereco(
            endereco = endereco,
            { loadingSave.show() },
            { loadingSave.dismiss() },
            {
                // The form is not reloaded after success, so endereco_id keeps its current value.
                Alertas.snackSucesso(salvarButton, getString(R.string.endereco_salvo_sucesso))
            },
            {
                Alertas.snackErro(
                    salvarButton,
                    if (it.isEmpty()) {
                        getString(R.string.endereco_erro)
                    } else {
                        it
                    }
                )
            }
        )
    }

    override fun layoutRestId(): Int = R.layout.activity_endereco_contato
}
