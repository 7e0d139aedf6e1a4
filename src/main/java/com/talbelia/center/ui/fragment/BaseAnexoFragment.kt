/*
 * Lets the user pick files through the system document picker, checks each one and shows it in a
 * RecyclerView of attachments, together with the attachments the subclass already has. Subclasses
 * supply the existing attachments, the edit lock, opening a file and removing a stored file, and
 * are told through atualizarFiles after every change to the list. The adapter only exists after
 * onViewCreated, so picker results that arrive before it are not added to the list. The add button
 * is disabled at five entries and enabled again after a removal.
 */
package com.talbelia.center.ui.fragment

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.talbelia.center.R
import com.talbelia.center.enums.TipoAnexo
import com.talbelia.center.extension.ativar
import com.talbelia.center.extension.desativar
import com.talbelia.center.helper.Alertas
import com.talbelia.center.helper.Upload
import com.talbelia.center.model.Anexo
import com.talbelia.center.model.AnexoTemp
import com.talbelia.center.ui.adapter.AnexoListAdapter
import kotlinx.android.synthetic.main.fragment_recado_anexo.*

abstract class BaseAnexoFragment : Fragment() {
    // Request code that links the picker started in openFolder to onActivityResult; results with
    // other codes, or not RESULT_OK (for example a cancel), are ignored without an alert.
    private val codigoIntent = 101
    // Null until onViewCreated, which is why every use goes through a null-safe call.
    protected var adapter : AnexoListAdapter? = null

    abstract fun atualizarFiles()
    abstract fun getAnexos(): List<Anexo>?
    abstract fun isNaoPodeEditar(): Boolean
    abstract fun getAnexo(nome: String)
    // The base class removes the row and enables the add button only inside sucess, so the row
    // stays listed if it is never called.
    abstract fun removerAnexo(anexo: AnexoTemp, sucess:()->Unit)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == codigoIntent && (resultCode == RESULT_OK)) {
            if (data == null) {
                mostraAlertaDeErroAoAnexarArquivo()
                return
            }

            // A result without a URI gets the same generic error as a null Intent.
            val arquivo = data.data ?: return mostraAlertaDeErroAoAnexarArquivo()

            // The elvis branch runs only when the fragment has no context. Every path inside the
            // block either adds the file or returns from onActivityResult.
            context?.let { contexto ->
                val nomeDoArquivo = Upload.reduzTamanhoNomeArquivo(Upload.getFileName(contexto, arquivo))

                // Duplicates are matched on the shortened name, which is the same name stored
                // in the new AnexoTemp. They are refused before the size check, whose copy would
                // take the listed file's place.
                if(!verificaSeNaoTemEsteItemNaLista(nomeDoArquivo)) return

                // The size is checked before the multipart body is built; too large a file gets
                // the size-limit message and is not added.
                if(Upload.isTamanhoPermitido(contexto,arquivo,nomeDoArquivo)) {
                    val file = Upload.prepareFilePart(contexto, arquivo, nomeDoArquivo)
                    addItemRecyclerView(AnexoTemp(body = file, nome = nomeDoArquivo))
                }
                else {
                    val msg = Upload.msgLimiteTamanho(contexto, false)
                    mostraAlertaDeErroAoAnexarArquivo(msg)
                    return
                }
            } ?: mostraAlertaDeErroAoAnexarArquivo()
        }
    }

    private fun verificaSeNaoTemEsteItemNaLista(nome: String): Boolean {
        this.adapter?.let {
            // Listed names are shortened the same way before they are compared, so a loaded
            // attachment with a long name still matches a new pick with the same shortened name.
            // With no adapter, every name is accepted.
            val lista = it.listaAnexos.filter { anexo -> Upload.reduzTamanhoNomeArquivo(anexo.nome) == nome }

            if (lista.isEmpty())
                return true

            val msg = String.format(getString(R.string.anexo_ja_add_lista), nome)
            mostraAlertaDeErroAoAnexarArquivo(msg)
            return false
        }

        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_recado_anexo, container, false)
    }

    open override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rows are built as RECADO attachments; a remove request with a null entry does nothing.
        this.adapter = AnexoListAdapter(TipoAnexo.RECADO, view.context, true,
            confirmarRemocao = {anexoTemp->
                anexoTemp?.let {
                    confirmarRemocaoAnexo(it)
                }
            },
            acessarAnexo = {
                getAnexo(it)
            }
        )

        configuraRecyclerViewAnexo()
        // Runs after the RecyclerView has its adapter, because loading the existing attachments
        // adds rows to it.
        inicializarComponents()

        recadoAnexoAddButton.setOnClickListener{
            openFolder()
        }
    }

    private fun configuraRecyclerViewAnexo() {
        this.anexosRecyclerView.layoutManager = LinearLayoutManager(this.anexosRecyclerView.context)
        this.anexosRecyclerView.adapter = this.adapter
    }

    private fun inicializarComponents() {
        if(isNaoPodeEditar()) {
            this.recadoAnexoAddButton.desativar()
        }

        // Loaded attachments get idAnexo and a name but no body, which sends their removal through
        // removerAnexo.
        getAnexos()?.forEach {
            val anexoTemp = AnexoTemp(idAnexo = it.idRecadoAnexo, nome = it.nome)
            addItemRecyclerView(anexoTemp)
        }
    }

    private fun addItemRecyclerView(anexo: AnexoTemp) {
        this.adapter?.let {
            // The list is made visible when the first item is added.
            anexosRecyclerView.visibility = View.VISIBLE
            it.add(anexo)
            atualizarFiles()

            // At most 5 attachments: the add button is disabled once the limit is reached
            if (it.listaAnexos.size == 5) {
                this.recadoAnexoAddButton.desativar()
            }
        }
    }

    private fun confirmarRemocaoAnexo(anexo: AnexoTemp) {
        TransitionManager.beginDelayedTransition(anexosRecyclerView)

        val msg = getString(R.string.confirmacao_anexo_removido)
        Alertas.confirmaRemocao(context, msg) { isRemover ->
            if (isRemover) {
                // Entries with an idAnexo (the loaded ones) are removed only after removerAnexo
                // succeeds; files picked in this session are dropped from the list at once.
                anexo.idAnexo?.let {
                    removerAnexo(anexo) {
                        this.adapter?.remover(anexo)
                        atualizarFiles()
                        this.recadoAnexoAddButton.ativar()
                    }
                } ?: kotlin.run {
                    this.adapter?.remover(anexo)
                    atualizarFiles()
                    this.recadoAnexoAddButton.ativar()
                }
            }
        }
    }

    // Brings the button in line with the limit: 4 entries enable it, 5 disable it, and a missing
    // adapter counts as an empty list.
    protected fun habilitarButtonAnexos() {
        val lista = this.adapter?.listaAnexos ?: emptyList()
        if (lista.size < 5) {
            this.recadoAnexoAddButton.ativar()
        } else {
            this.recadoAnexoAddButton.desativar()
        }
    }

    // The snackbar is anchored to the add button, and the activity finishes when it is dismissed,
    // whatever the reason.
    protected fun salvoComSucesso(msg: String) {
        Alertas.snackSucessoReturn(this.recadoAnexoAddButton, msg)
            .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    super.onDismissed(transientBottomBar, event)
                    activity?.finish()
                }
            })
    }

    // With no argument, shows the generic failure message.
    private fun mostraAlertaDeErroAoAnexarArquivo(msg: String = getString(R.string.falha_carregar_arquivo)) {
        Alertas.alerta(context, msg)
    }

    private fun openFolder() {
        val mimeTypes = arrayOf(
            "image/*",
            "application/pdf",
            "application/msword",
            "application/vnd.ms-powerpoint",
            "application/vnd.ms-excel",
            "text/plain")

        val intent = Intent()
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        intent.action = Intent.ACTION_OPEN_DOCUMENT
        intent.putExtra("return-data", true)

        startActivityForResult(
            Intent.createChooser(intent, "Complete action using"),
            codigoIntent
        )
    }
}
