/*
 * Shows and edits the name and HTML description of one Documentos, writing each edit back into
 * that object and handing the object to the delegate. create() must supply both before the
 * fragment is shown. onViewCreated then fills the fields from the object, applies read-only mode,
 * attaches the change listeners and sets the remaining-characters label. The Documentos instance
 * is the caller's own object, and it is changed in place.
 */
package com.talbelia.center.ui.fragment.documentos

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.google.android.material.textfield.TextInputEditText
import com.talbelia.center.R
import com.talbelia.center.extension.afterTextChanged
import com.talbelia.center.interfaces.DocumentosDelegate
import com.talbelia.center.model.Documentos

class DocumentosIdentificacaoFragment : Fragment() {
    private var delegate: DocumentosDelegate? = null
    private var documentos: Documentos = Documentos()
    /**
     * Character budget for the description; the label shows this minus the length of the stored
     * HTML.
     */
    private val totalCaracteres: Int = 5_000

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_documentos_identificacao, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fields are filled before the listeners are attached, so loading the initial text neither
        // calls the delegate nor rewrites descricao through Html.toHtml.
        inicializarComponents()
        setupEditText()
        // Default label for a null descricao; the next call overwrites it whenever a description
        // exists.
        requireView().findViewById<TextView>(R.id.caracterTextView).text = totalCaracteres.toString()
        setarValorCaracteres()
    }

    private fun inicializarComponents() {
        setValores()
        configurarPermissoes()
    }

    private fun setValores() {
        requireView().findViewById<TextInputEditText>(R.id.documentosEdicaoAssunto).setText(documentos.nome)
        // The editable field and the read-only TextView render the same HTML; orEmpty makes a null
        // description show as empty text.
        requireView().findViewById<EditText>(R.id.documentosEdicaoDescricao).setText(Html.fromHtml(documentos.descricao.orEmpty()))
        requireView().findViewById<TextView>(R.id.documentosEdicaoTextView).text = Html.fromHtml(documentos.descricao.orEmpty())
        requireView().findViewById<TextView>(R.id.documentosEdicaoTextView).movementMethod = LinkMovementMethod.getInstance()
    }

    private fun configurarPermissoes() {
        // Read-only mode disables the name field and swaps the editable description for the
        // TextView, whose LinkMovementMethod makes its links clickable. It also hides the counter.
        if (documentos.isNaoPodeEditar) {
            requireView().findViewById<TextInputEditText>(R.id.documentosEdicaoAssunto).isEnabled = false
            requireView().findViewById<EditText>(R.id.documentosEdicaoDescricao).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.documentosEdicaoTextView).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.caracterLayout).visibility = View.GONE
        }
    }

    private fun setupEditText() {
        // afterTextChanged runs on every edit, so the delegate receives the whole object after
        // each change.
        requireView().findViewById<EditText>(R.id.documentosEdicaoAssunto).afterTextChanged {
            documentos.nome = it
            atualizaValores()
        }
        requireView().findViewById<EditText>(R.id.documentosEdicaoDescricao).afterTextChanged {
            // The description is kept as HTML
            documentos.descricao = Html.toHtml(requireView().findViewById<EditText>(R.id.documentosEdicaoDescricao).text)
            atualizaValores()
            setarValorCaracteres()
        }
    }

    private fun atualizaValores() {
        delegate?.atualizaDocumentos(documentos)
    }

    /**
     * Counts the HTML string with its markup: a stored description 120 characters long shows 4880,
     * and one longer than 5000 shows a negative number. Nothing changes while descricao is null.
     */
    private fun setarValorCaracteres() {
        documentos.descricao?.let {
            val caracteresRestantes: Int = totalCaracteres - it.length
            requireView().findViewById<TextView>(R.id.caracterTextView).text = caracteresRestantes.toString()
        }
    }

    companion object {
        /**
         * Assigns the state straight onto the new instance rather than through arguments.
         */
        fun create(documentos: Documentos, delegate: DocumentosDelegate): DocumentosIdentificacaoFragment {
            val fragment: DocumentosIdentificacaoFragment = DocumentosIdentificacaoFragment()
            fragment.documentos = documentos
            fragment.delegate = delegate
            return fragment
        }
    }
}
