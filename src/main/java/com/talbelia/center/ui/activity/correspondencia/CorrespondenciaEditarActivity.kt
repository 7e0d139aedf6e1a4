/*
 * Edits a correspondence received in the intent, saves the changes to the server and can open the
 * delivery screen. onCreate fills the labels from the stored settings, then loads the divisions.
 * Each selected division loads its units and each selected unit loads its residents, so the three
 * spinners fill in a chain, each preselecting the item that matches the correspondence. Text edits
 * reach the activity through the view model's observable fields, which copy into identificacao and
 * observacao and turn the update button on or off. atualizarClick writes those fields, the chosen
 * unit and the chosen recipient into the same correspondence object before calling the update.
 */
package com.talbelia.center.ui.activity.correspondencia

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.talbelia.center.R
import com.talbelia.center.auth.Permission
import com.talbelia.center.databinding.ActivityCorrespondenciaEditarBinding
import com.talbelia.center.extension.ativar
import com.talbelia.center.extension.desativar
import com.talbelia.center.helper.Alertas
import com.talbelia.center.helper.BaseActivity
import com.talbelia.center.helper.Constantes
import com.talbelia.center.model.Configuracoes
import com.talbelia.center.model.Correspondencia
import com.talbelia.center.model.Divisao
import com.talbelia.center.model.Pessoa
import com.talbelia.center.model.PessoaCorrespondencia
import com.talbelia.center.model.Unidade
import com.talbelia.center.network.correspondencia.CorrespondenciaManger
import com.talbelia.center.network.pessoa.PessoaManger
import com.talbelia.center.network.recado.RecadoManger
import com.talbelia.center.ui.adapter.CorrespondenciaEditarListAdapter
import com.talbelia.center.viewModel.CorrespondenciaViewModel
import kotlinx.android.synthetic.main.activity_correspondencia_editar.*

class CorrespondenciaEditarActivity : BaseActivity() {

    // Assigned in configurarBinding, which calls observable only after the view model is set, so
    // the callbacks have a view model to attach to.
    private lateinit var binding: ActivityCorrespondenciaEditarBinding
    // Recipient picked in the recipient spinner. It stays null until that spinner reports a
    // selection, and in that case setValorPessoa leaves the stored recipient as it is.
    internal var pessoaCorrespondecia: PessoaCorrespondencia? = null
    // Unit picked in the unit spinner, null until that spinner reports a selection. atualizarClick
    // copies it into the correspondence.
    internal var unidade: Unidade? = null
    // Built once on first access, from the parcelable extra or, when that is absent, from an empty
    // Correspondencia. The same instance drives the spinner preselection, is changed by
    // atualizarClick, is sent to the update and is passed to the delivery screen.
    private val correspondencia: Correspondencia by lazy {
        (intent.getParcelableExtra<Correspondencia>("CORRESPONDENCIA") ?: Correspondencia())
    }
    // Copy of the view model's identification text, changed only by its change callback. An empty
    // value turns the update button off, and atualizarClick writes this value over the
    // correspondence's identificacao.
    private var identificacao: String = ""
    private var observacao : String = ""

    // Ignores the request code. When a started screen returns REQUEST_CLOSE_ACTIVITY, this screen
    // passes the same result to its own caller and finishes.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == Constantes.REQUEST_CLOSE_ACTIVITY){
            setResult(Constantes.REQUEST_CLOSE_ACTIVITY)
            finish()
        }
    }

    //endregion
    //region # LIFECYCLE
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_correspondencia_editar)
        configurarBinding()
        setupToolbar()
        setInformacoes()
        requests()
        configurarBotoes()
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            title = getString(R.string.editando_correspondencia)
        }
    }

    private fun setInformacoes() {
        Configuracoes.get(this)?.run {
            correspondenciaBlocoLabel.text = divisaoDescricao
            correspondenciaUnidadeLabel.text = unidadeDescricao
            // The compartment size row is shown read-only when biccateca is set and hidden when it
            // is not.
            if (biccateca) {
                configuraSpinnerTamanhoCompartimento()
            }else{
                correspondenciaTamanhoLayout.visibility = View.GONE
            }
        }
        // The identification is shown in upper case. A null identificacao sets null text, and a
        // null observacao leaves that field untouched.
        correspondenciaIdentificacaoEditar.setText(correspondencia.identificacao?.toUpperCase())
        correspondencia.observacao?.let{ correspondenciaObservacaoEditar.setText(it)}
    }

    private fun requests() {
        getBlocos()
    }

    private fun configurarBotoes() {
        correspondenciaEntregarButton.visibility = isPossuiPermissaoParaEntregar()
        correspondenciaEntregarButton.setOnClickListener { entregarClick() }
        atualizarCorrespondenciaButton.setOnClickListener { atualizarClick() }
    }

    private fun configurarBinding() {
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_correspondencia_editar)
        // Each new view model brings fresh identificacao and observacao observables, which
        // observable then subscribes to.
        binding.viewModel = CorrespondenciaViewModel()
        binding.executePendingBindings()
        observable()
    }

    private fun observable(){
        binding.viewModel?.run {
            identificacao.addOnPropertyChangedCallback(object: Observable.OnPropertyChangedCallback(){
                override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                    this@CorrespondenciaEditarActivity.identificacao = identificacao.get().toString()
                    validaBtnSalvar()
                }
            })
            observacao.addOnPropertyChangedCallback(object: Observable.OnPropertyChangedCallback(){
                override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                    this@CorrespondenciaEditarActivity.observacao = observacao.get().toString()
                    validaBtnSalvar()
                }
            })
        }
    }

    // The button is off while identificacao is empty and on otherwise. observacao may stay empty.
    private fun validaBtnSalvar(){
        if(identificacao.isEmpty()) atualizarCorrespondenciaButton.desativar(true)
        else atualizarCorrespondenciaButton.ativar(true)
    }

    //endregion
    //region # CONTROLLE

    //endregion
    //region # REQUESTS

    //region ### GETS

    private fun getBlocos() {
        // The division spinner is disabled while loading and enabled again in
        // configuraSpinnerBloco once the divisions arrive.
        RecadoManger().getDivisoes(
            iniciaCarregamentoCallback = { blocoSpinner.isEnabled = false },
            sucessoCallback = { divisoes -> configuraSpinnerBloco(divisoes) }
        )
    }

    // Called by the division spinner's listener with the selected division's id.
    internal fun getUnidades(idBloco: Int) {
        CorrespondenciaManger().getUnidades(
            idDivisao = idBloco,
            iniciaCarregamentoCallback = { unidadeSpinner.isEnabled = false },
            sucessoCallback = { unidades -> configuraSpinnerUnidade(unidades) }
        )
    }

    // Called by the unit spinner's listener. A failure shows an error snackbar anchored on the
    // recipient spinner.
    internal fun getPessoas(idUnidade: Int) {
        PessoaManger().getPessoasUnidade(
            idUnidade = idUnidade,
            iniciaCarregamentoCallback = { destinatarioSpinner.isEnabled = false },
            sucessoCallback = { pessoas ->
                val moradores = ArrayList<PessoaCorrespondencia>()
                moradores.add(
                    PessoaCorrespondencia(
                        nomePessoa = getString(R.string.encaminhar_para_todos)
                    )
                )
                pessoas.forEach { pessoa ->
                    moradores.add(
                        PessoaCorrespondencia(
                            idPessoa = pessoa.idPessoa,
                            nomePessoa = Pessoa.nomeSobrenome(pessoa)
                        )
                    )
                }
                configuraSpinnerDestinatario(moradores)
            },
            falhaCallback = { Alertas.snackErro(destinatarioSpinner, it) }
        )
    }

    // Shows the stored compartment size as disabled text. Without a compartment or a size, the
    // field keeps its layout text.
    private fun configuraSpinnerTamanhoCompartimento(){
        correspondenciaTamanho.isEnabled = false
        correspondencia.compartimento?.tamanhoCompartimento?.let { tamanho ->
            correspondenciaTamanho.setText(tamanho.descricao)
        }
    }

    private fun configuraSpinnerBloco(divisoes: List<*>) {
        blocoSpinner.isEnabled = true
        blocoSpinner.adapter = getAdpter(divisoes)
        // Finds the index of the division whose name matches that of the correspondence unit's
        // division. For example, with divisions A, B and C and the unit in B, A misses (posicao
        // becomes 1), B matches and the loop stops, so index 1 is selected. Without a stored unit,
        // index 0 is selected.
        var posicao = 0
        correspondencia.unidade?.let { unidadeBuscada ->
            val divisao = unidadeBuscada.divisao
            for (item in divisoes) {
                // This cast requires every item to be a Divisao. Any other type throws
                // ClassCastException.
                if ((item as Divisao).nome == divisao?.nome) break
                posicao++
            }
        }
        blocoSpinner.setSelection(posicao)
        // Each reported selection loads the units of that division, which rebuilds the unit
        // spinner and its listener.
        blocoSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                (divisoes[position] as? Divisao)?.idDivisao?.let { getUnidades(it) }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private fun configuraSpinnerUnidade(unidades: List<*>) {
        unidadeSpinner.isEnabled = true
        unidadeSpinner.adapter = getAdpter(unidades)
        // Matches by unit name. For example, with units 101, 102 and 103 and the stored unit 103,
        // the loop stops at 2. A name that is not in the list runs posicao up to the list size.
        var posicao = 0
        correspondencia.unidade?.let { unidadeBuscada ->
            for (item in unidades) {
                if ((item as Unidade).nome == unidadeBuscada.nome) break
                posicao++
            }
        }
        // A unit of another division leaves no match, which selects the first unit.
        unidadeSpinner.setSelection(if (posicao < unidades.size) posicao else 0)
        unidadeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Keeps the selected unit for atualizarClick and loads its residents, which
                // rebuilds the recipient spinner.
                unidade = unidades[position] as? Unidade
                unidade?.idUnidade?.let { getPessoas(it) }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private fun configuraSpinnerDestinatario(destinatarios: List<*>) {
        destinatarioSpinner.isEnabled = true
        destinatarioSpinner.adapter = getAdpter(destinatarios)
        // Matches by idPessoa. For example, with send-to-all, resident 7 and resident 9 and a
        // stored recipient of 9, posicao becomes 2. Without a stored recipient, the first entry is
        // selected.
        var posicao = 0
        correspondencia.destinatario?.let { destinatarioBuscado ->
            for (item in destinatarios) {
                if ((item as PessoaCorrespondencia).idPessoa == destinatarioBuscado.idPessoa) break
                posicao++
            }
        }
        destinatarioSpinner.setSelection(if (posicao < destinatarios.size) posicao else 0)
        destinatarioSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Only records the choice. setValorPessoa turns it into the correspondence's
                // recipient when updating.
                pessoaCorrespondecia = destinatarios[position] as? PessoaCorrespondencia
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    // All three spinners get their adapter here, wrapping the raw list in
    // CorrespondenciaEditarListAdapter.
    private fun getAdpter(lista: List<*>): ArrayAdapter<Any> {
        return CorrespondenciaEditarListAdapter(this, lista).adapter
    }

    //endregion
    //region ### POSTS

    private fun atualizarClick() {
        // Leaves the correspondence unchanged when naoPossuiConexao returns true.
        if (naoPossuiConexao()) return
        correspondencia.run {
            // unidade is set only by the unit spinner's listener. If no unit was selected yet,
            // the correspondence keeps its own.
            unidade = this@CorrespondenciaEditarActivity.unidade ?: unidade
            // identificacao and observacao replace the stored values with whatever the callbacks
            // last copied, empty text included.
            identificacao = this@CorrespondenciaEditarActivity.identificacao
            observacao = this@CorrespondenciaEditarActivity.observacao
        }
        // Runs after the fields are copied and before the request, so the recipient choice is part
        // of the object that is sent.
        setValorPessoa()
        // The dialog is created here, but the manager's start and finish callbacks show it and
        // dismiss it.
        val dialogo = Alertas.carregando(this, getString(R.string.atualizando_correspondencia))
        CorrespondenciaManger().atualizar(
            correspondencia = correspondencia,
            iniciaCarregamentoCallback = { dialogo.show() },
            finalizaCarregamentoCallback = { dialogo.dismiss() },
            sucessoCallback = { msgSucesso() },
            falhaOperacaoCallback = { erro ->
                Alertas.snackAlerta(atualizarCorrespondenciaButton, erro)
            }
        )
    }

    private fun setValorPessoa(){
        // Only an entry with an idPessoa becomes the recipient. The "send to all" entry saves
        // destinatario as null; with no selection at all, the stored recipient stays.
        pessoaCorrespondecia?.idPessoa?.let {
            correspondencia.destinatario = pessoaCorrespondecia
        } ?: pessoaCorrespondecia?.let {
            correspondencia.destinatario = null
        }
    }

    private fun msgSucesso() {
        val texto = getString(R.string.correspondencia_atualizada)
        Alertas.snackSucessoReturn(atualizarCorrespondenciaButton, texto)
            .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                // Any dismissal, whether by timeout or swipe, finishes the activity without
                // setting a result.
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    super.onDismissed(transientBottomBar, event)
                    finish()
                }
            })
    }

    //endregion
    //endregion
    //region # COLABORADORES

    private fun isPossuiPermissaoParaEntregar(): Int {
        // Turns the permission check directly into the visibility value for the delivery button.
        return if (Permission.hasPermission("120_C")) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun entregarClick() {
        if(naoPossuiConexao()) return
        // onActivityResult never checks request code 2; only the result code decides whether this
        // screen closes. The correspondence passed here also carries any values copied by an
        // earlier atualizarClick, even if that update failed.
        startActivityForResult(
            Intent(this, CorrespondenciaEntregaActivity::class.java).apply {
                putExtra("CORRESPONDENCIA", correspondencia)
            },
            2
        )
    }

    //endregion
}
