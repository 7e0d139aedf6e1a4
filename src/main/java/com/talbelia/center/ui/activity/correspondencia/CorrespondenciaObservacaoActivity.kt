/*
 * Last registration step, where the user types an identification and an observation through data
 * binding. Change callbacks copy both values into fields and enable saving only while the
 * identification is not empty. Saving sends the incoming Correspondencia with these two values
 * through CorrespondenciaManger.salvar and shows a loading dialog while it runs. On success a
 * snackbar appears, and when it is dismissed the registration flow closes. On failure an error
 * snackbar shows the message.
 */
package com.talbelia.center.ui.activity.correspondencia

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.talbelia.center.R
import com.talbelia.center.databinding.ActivityCorrespondenciasObsBinding
import com.talbelia.center.extension.addAnimateWithText
import com.talbelia.center.extension.ativar
import com.talbelia.center.extension.desativar
import com.talbelia.center.helper.Alertas
import com.talbelia.center.helper.BaseActivity
import com.talbelia.center.model.Correspondencia
import com.talbelia.center.network.correspondencia.CorrespondenciaManger
import com.talbelia.center.viewModel.CorrespondenciaViewModel

class CorrespondenciaObservacaoActivity : BaseActivity() {

    private lateinit var binding: ActivityCorrespondenciasObsBinding
    private var identificacao: String = ""
    private var observacao: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_correspondencias_obs)

        // Binding must come first, because the toolbar is looked up in the layout that the binding
        // sets.
        configuraBinding()
        setupToolbar()
    }

    private fun configuraBinding() {
        // This inflates the layout again and binds it, and the binding holds the views used from
        // here on.
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_correspondencias_obs
        )

        binding.viewModel = CorrespondenciaViewModel()
        // Applies the view model to the views at once instead of waiting for the next frame.
        binding.executePendingBindings()

        // Starts disabled because identificacao begins empty, and the callbacks set up in
        // observable are what enable it later.
        configurarBtnSalvar()
        configurarDescritivo()
        observable()
    }

    private fun configurarDescritivo() {
        binding.correspondenciaObsDescritivo.addAnimateWithText(getDescritivo())
    }

    private fun configurarBtnSalvar() {
        binding.btnSalvar.desativar(true)
        binding.btnSalvar.setOnClickListener { salvarClick() }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeButtonEnabled(true)
            it.title = getString(R.string.nova_correspondencia)
        }
    }

    /**
     * viewModel is nullable on the binding, so the callbacks are attached only when it is set.
     */
    private fun observable() {
        binding.viewModel?.let { viewModel ->
            viewModel.identificacao.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                    // Copying to a plain field lets validaBtnSalvar and setValores read the text
                    // without going through the view model.
                    identificacao = viewModel.identificacao.get().toString()
                    validaBtnSalvar()
                }

            })

            viewModel.observacao.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                    observacao = viewModel.observacao.get().toString()
                    // A change to the observation also runs the check, but only identificacao
                    // decides the button state.
                    validaBtnSalvar()
                }

            })
        }
    }

    private fun validaBtnSalvar() {

        // Example: "" keeps the button disabled and "A1" enables it, whatever the observation
        // holds.
        if (identificacao.isEmpty()) {
            binding.btnSalvar.desativar(true)
        } else {
            binding.btnSalvar.ativar(true)
        }
    }

    private fun getDescritivo(): String {
        return getString(R.string.correspondencia_identificacao)
    }

    private fun salvarClick() {
        if (naoPossuiConexao()) return

        val dialog = Alertas.carregando(this, getString(R.string.salvando_correspondencia))

        // Callbacks in order: show the loading dialog, dismiss it, report success, and show the
        // error text on a snackbar anchored to the save button.
        CorrespondenciaManger().salvar(
            getCorrespondecia(),
            {
                dialog.show()
            },
            {
                dialog.dismiss()
            },
            {
                msgSucesso()
            },
            {
                Alertas.snackErro(binding.btnSalvar, it)
            }
        )

    }

    /**
     * The flow closes only when the snackbar is dismissed, for any dismiss event, so the user sees
     * the confirmation first.
     */
    private fun msgSucesso() {
        Alertas.snackSucessoReturn(binding.btnSalvar, getString(R.string.correspondencia_salva))
            .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    super.onDismissed(transientBottomBar, event)
                    fecharFluxoCadastro()
                }
            })
    }

    private fun getCorrespondecia(): Correspondencia {

        return setValores()
    }

    /**
     * Reads the extra again on each save, or builds an empty Correspondencia, and overwrites only
     * the identification and the observation.
     */
    private fun setValores(): Correspondencia {
        val correspondencia = (intent.getParcelableExtra("CORRESPONDENCIA") as Correspondencia?)
            ?: Correspondencia()

        correspondencia.apply {
            this.identificacao = this@CorrespondenciaObservacaoActivity.identificacao
            this.observacao = this@CorrespondenciaObservacaoActivity.observacao
        }

        return correspondencia
    }

}
