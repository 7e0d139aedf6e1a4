/*
 * Edits an existing household member. inicializaComponentes holds back the parent's setup until
 * the person is fetched by id. setValores then stores the person, applies its security data, runs
 * the parent's initialisation, and fills in the title and fields. On save, prepararPessoa extends
 * the parent's preparation: it copies the responsible checkbox onto the person's unit links and
 * then sends the update through MoraComigoManger. Save progress uses loadingSave, while the
 * initial fetch uses loading.
 */
package com.talbelia.center.ui.activity.novaPessoa

import androidx.appcompat.widget.AppCompatCheckBox
import com.talbelia.center.R
import com.talbelia.center.model.Pessoa
import com.talbelia.center.network.moraComigo.MoraComigoManger
import com.talbelia.center.network.pessoa.PessoaManger
import com.talbelia.center.ui.activity.PessoaActivity

class MoradorActivity : PessoaActivity() {

    override fun layoutRestId() = R.layout.activity_morador
    override fun titleToolbar() = getString(R.string.moram_comigo)
    override fun msgLoading() = getString(R.string.atualizando_morador)

    /**
     * Does not call super here, so the parent's setup runs only after the fetch succeeds, from
     * setValores.
     */
    override fun inicializaComponentes() {
        carregarPessoa()
    }

    private fun carregarPessoa() {
        // The extra carries the id of the person to load
        val idMoraComigo = intent.getIntExtra("MORA_COMIGO_PARCELABLE", 0)

        PessoaManger().getPessoa(
            idPessoa = idMoraComigo,
            doOnStart = {
                loading.show()
            },
            doOnComplete = {
                loading.dismiss()
            },
            doOnSuccess = {
                setValores(it)
            },
            doOnError = {
                showGetErro()
            }
        )
    }

    private fun setValores(pessoa: Pessoa) {
        // Assigned first because setTitulo and setEditTexts below read this.pessoa.
        this.pessoa = pessoa
        pessoa.segurancaPessoa?.let { setSegurancaPessoa(it) }

        super.inicializaComponentes()
        configuraCheckCriarUsuario()

        setTitulo()
        setEditTexts()

        setupPessoaEstrangeira()
    }

    override fun setEditTexts() {
        super.setEditTexts()

        // Checked only when at least one unit link is responsible. A null list gives null, and ==
        // true turns that into unchecked.
        findViewById<AppCompatCheckBox>(R.id.responsavelUnidadeCheckBox).isChecked =
            pessoa.pessoaUnidades?.any { it.isResponsavel } == true
    }

    private fun setTitulo() {
        // The !! throws if the activity has no action bar.
        supportActionBar!!.title = pessoa.nome
    }

    override fun prepararPessoa() {
        super.prepararPessoa()

        // The single checkbox value is written to every unit link. When pessoaUnidades is null, no
        // link is touched and the update is still sent.
        pessoa.pessoaUnidades?.forEach {
            it.isResponsavel = findViewById<AppCompatCheckBox>(R.id.responsavelUnidadeCheckBox).isChecked
        }

        atualizarPessoa()
    }

    private fun atualizarPessoa() {
        // With no connection, this returns before hiding the keyboard and sends nothing.
        if (naoPossuiConexao()) return
        esconderTeclado()

        MoraComigoManger(context).atualizar(pessoa = pessoa,
            doOnStart = {
                loadingSave.show()
            },
            doOnComplete = {
                loadingSave.dismiss()
            },
            doOnSuccess = {
                showSave(R.string.morador_atualizar_sucesso)
            },
            doOnError = {
                showSaveErro(it, R.string.falha_atualizar_morador)
            }
        )
    }
}
