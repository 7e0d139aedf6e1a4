/*
 * Loads a person's record with the education and marital-status lists, fills the inherited form
 * and the two spinners, and saves the edited person back. The request result is the trigger: the
 * superclass setup runs only after setValores has stored the person, so the inherited fields are
 * populated with loaded data. When saved, prepararPessoa clears each unit's end date and sends the
 * update through PessoaManger. success then stores the returned person as the logged-in person and
 * copies its name into the current profile.
 */
package com.talbelia.center.ui.activity

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.talbelia.center.R
import com.talbelia.center.helper.Alertas
import com.talbelia.center.interfaces.RetornoRequestPessoa
import com.talbelia.center.model.DadosPessoaisRequest
import com.talbelia.center.model.Escolaridade
import com.talbelia.center.model.EstadoCivil
import com.talbelia.center.model.Perfil
import com.talbelia.center.model.Pessoa
import com.talbelia.center.network.pessoa.PessoaManger
import com.talbelia.center.ui.adapter.SpinnerAdapter
import kotlinx.android.synthetic.main.activity_dados_pessoais.*

class DadosPessoaisActivity : PessoaActivity() {

    // Both option lists are replaced wholesale by the request result and then handed to the
    // spinner adapters.
    private var estadoCivils = ArrayList<EstadoCivil>()
    private var escolaridades = ArrayList<Escolaridade>()

    override fun titleToolbar(): String = getString(R.string.dados_pessoais)

    override fun layoutRestId(): Int {
        return R.layout.activity_dados_pessoais
    }

    override fun msgLoading(): String {
        return getString(R.string.atualizando_dados_pessoais)
    }

    // The superclass setup is deferred to setValores, so nothing is initialised until the request
    // returns.
    override fun inicializaComponentes() {
        requestsDadosPessoais()
    }

    override fun validarButtonRegras(): Boolean = validarCamposRegras()

    // All three checks run before the result is combined, so every field is evaluated even when an
    // earlier one fails.
    private fun validarCamposRegras(): Boolean {
        val cpfValido = cpfLinearLayout.isDocValid()
        val emailValido = isEmailValido(emailTextInputEditText.text.toString())
        val rgValid = rgLinearLayout.isDocValid()

        return cpfValido && emailValido && rgValid
    }

    // Without a connection it returns before showing the loading dialog, so the form stays empty.
    private fun requestsDadosPessoais() {
        if (naoPossuiConexao()) {
            return
        }
        loading.show()

        DadosPessoaisRequest(
            context,
            object : RetornoRequestPessoa<Any> {

                override fun sucesso(response: Triple<Pessoa, ArrayList<Escolaridade>, ArrayList<EstadoCivil>>) {
                    setValores(response)
                }

                // Only this branch dismisses the loading dialog; on success the result goes
                // straight to setValores.
                override fun error(error: String) {
                    loading.dismiss()
                    Alertas.snackErro(
                        salvarButton,
                        getString(R.string.erro_consultar_dados_pessoais)
                    )
                }
            })
    }

    // Order matters: pessoa and the lists must be set before super.inicializaComponentes and
    // setEditTexts read them.
    private fun setValores(responseTriple: Triple<Pessoa, ArrayList<Escolaridade>, ArrayList<EstadoCivil>>) {
        pessoa = responseTriple.first
        escolaridades = responseTriple.second
        estadoCivils = responseTriple.third

        // A null segurancaPessoa leaves the current value in place.
        pessoa.segurancaPessoa?.let {
            this.segurancaPessoa = it
        }

        super.inicializaComponentes()

        configuraEditTexts()
        setEditTexts()
    }

    // Only non-placeholder picks are written back to pessoa, so the previously loaded value
    // survives a placeholder selection.
    private fun configuraEditTexts() {

        spinnerEscolaridade.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Position 0 is the spinner's placeholder entry
                if (position != 0) {
                    pessoa.escolaridade = parent!!.adapter.getItem(position) as Escolaridade
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        spinnerEstadoCivil.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Same placeholder rule as the education spinner.
                if (position != 0) {
                    pessoa.estadoCivil = parent!!.adapter.getItem(position) as EstadoCivil
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    // The spinners are filled after the inherited fields, using the lists stored by setValores.
    override fun setEditTexts() {
        super.setEditTexts()

        setValuesSpinnerEscolaridade()
        setValuesSpinnerEstadoCivil()
        setupPessoaEstrangeira()
    }

    private fun setValuesSpinnerEscolaridade() {
        val adapterSpinner = SpinnerAdapter(context, escolaridades).adapter
        spinnerEscolaridade.adapter = adapterSpinner
        validaEscolaridade()
    }

    private fun setValuesSpinnerEstadoCivil() {
        val adapterSpinner = SpinnerAdapter(context, estadoCivils).adapter
        spinnerEstadoCivil.adapter = adapterSpinner
        validaEstadoCivil()
    }

    // With no saved value the spinner keeps its default selection; otherwise the item is located
    // in the adapter by equality.
    private fun validaEscolaridade() {
        if (pessoa.escolaridade == null) return

        var adapter = spinnerEscolaridade.adapter as ArrayAdapter<Escolaridade>
        spinnerEscolaridade.setSelection(adapter.getPosition(pessoa.escolaridade))
    }

    private fun validaEstadoCivil() {
        if (pessoa.estadoCivil == null) return

        var adapter = spinnerEstadoCivil.adapter as ArrayAdapter<EstadoCivil>
        spinnerEstadoCivil.setSelection(adapter.getPosition(pessoa.estadoCivil))
    }

    // Every unit's dataFim is set to null before sending; a null unit list is skipped and the
    // update still runs.
    override fun prepararPessoa() {
        super.prepararPessoa()

        val pessoaUnidades = pessoa.pessoaUnidades
        if (pessoaUnidades != null) {
            for (unidade in pessoaUnidades) {
                unidade.dataFim = null
            }
        }

        atualizarPessoa()
    }

    private fun atualizarPessoa() {
        if (naoPossuiConexao()) return
        esconderTeclado()

        PessoaManger().atualizarPessoa(
            pessoa,
            onPreExecute = {
                loadingSave.show()
            },
            onPostExecute = {
                loadingSave.dismiss()
            },
            onSuccess = {
                success(it)
            }, onError = {
                val msgErro = if (it.isEmpty()) {
                    getString(R.string.falha_atualizar_dados_pessoais)
                } else it

                Alertas.snackErro(salvarButton, msgErro)
            })
    }

    // loadingSave is also dismissed in onPostExecute, so it is dismissed here as well.
    private fun success(pessoa: Pessoa) {
        loadingSave.dismiss()

        Alertas.snackSucesso(
            salvarButton,
            getString(R.string.dados_pessoais_atualizado_sucesso)
        )

        pessoa.segurancaPessoa?.let {
            this.segurancaPessoa = it
        }

        // Persisting the person and renaming the current profile keeps stored session data in line
        // with the saved name.
        pessoa.salvaPessoaLogada(context)
        perfil.nome = pessoa.nome
        Perfil.setPerfilAtual(context, perfil)
    }

}
