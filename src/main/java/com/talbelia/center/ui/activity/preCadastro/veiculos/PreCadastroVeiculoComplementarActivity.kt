/*
 * Binds plate and colour to veiculo and reruns one check after each edit; that check weighs the
 * required fields and the plate rule. proximaPagina is overridden to store the vehicle instead of
 * opening another screen.
 */
package com.talbelia.center.ui.activity.preCadastro.veiculos

import com.talbelia.center.R
import com.talbelia.center.enums.PreCadastroEtapas
import com.talbelia.center.enums.TipoVeiculo
import com.talbelia.center.model.PessoaPreCadastro
import com.talbelia.center.ui.activity.preCadastro.etapa.PreCadastroVeiculoPorEtapaActivity
import com.talbelia.center.ui.activity.preCadastro.etapa.exigidos
import com.talbelia.center.ui.activity.preCadastro.etapa.ligar
import kotlinx.android.synthetic.main.activity_pre_cadastro_veiculo_complementar.*

/** Plate (required and valid for cars and motorcycles) and colour; Avançar adds the vehicle and closes its steps. */
class PreCadastroVeiculoComplementarActivity : PreCadastroVeiculoPorEtapaActivity() {

    override fun layoutRestId() = R.layout.activity_pre_cadastro_veiculo_complementar

    override fun tituloTextView(): String = getString(R.string.pre_cadastro_veiculo_complementar_titulo)

    override fun descritivoTextView(): String = getString(R.string.pre_cadastro_veiculo_complementar_descricao)

    override fun etapa() = PreCadastroEtapas.VEICULOS

    override fun setupComponents() {
        // Only CARRO and MOTO need a plate. For any other type, including a null tipo, the plate
        // is paired with false. The button is turned off when validarButton reports the required
        // fields filled and validarPlaca then rejects the plate. Because of the &&, validarPlaca
        // is not called when validarButton fails. Colour is never part of the check.
        val validar: () -> Unit = {
            val comPlaca = veiculo.tipo == TipoVeiculo.CARRO || veiculo.tipo == TipoVeiculo.MOTO
            if (validarButton(*exigidos(comPlaca to veiculo.placa)) && !validarPlaca(veiculo.tipo)) desativarBtnAvancar()
        }
        // The plate is stored trimmed and upper-cased, so " abc1d23 " becomes "ABC1D23".
        placaTextInputEditText.ligar(veiculo.placa, validar) { veiculo.placa = it.trim().uppercase() }
        preCadastroVeiculoCorEditText.ligar(veiculo.cor, validar) { veiculo.cor = it }
        validar()
    }

    override fun proximaPagina(etapas: PreCadastroEtapas) {
        // The etapas argument is ignored, because this step ends the vehicle steps instead of
        // opening another one.
        pessoa.veiculos.add(veiculo)
        PessoaPreCadastro.salvar(pessoa)
        fecharFluxoCadastro()
    }
}
