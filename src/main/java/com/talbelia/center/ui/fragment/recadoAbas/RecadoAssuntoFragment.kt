/*
 * Shows and edits the subject and HTML description of one Recado, writing each edit into that
 * object and passing it to the RecadoDelegate. create() sets the fields and also stores the Recado
 * in the arguments under "RECADO". onAttach reads it back, and onViewStateRestored falls back to
 * the hosting activity as delegate. onViewCreated fills the fields, applies read-only mode,
 * attaches the listeners and sets the remaining-characters counter, in that order.
 */
package com.talbelia.center.ui.fragment.recadoAbas

import android.content.Context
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
import com.talbelia.center.interfaces.RecadoDelegate
import com.talbelia.center.model.Recado

class RecadoAssuntoFragment : Fragment() {
    private var delegate: RecadoDelegate? = null
    private var recado: Recado = Recado()
    /**
     * Character budget for the description; the counter shows this minus the length of the stored
     * HTML.
     */
    private val totalCaracteres: Int = 5_000

    // A fragment the system recreates takes the recado back from its arguments.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A Recado found in the bundle replaces the current one, so later edits go to that object.
        // With no arguments or no entry, the existing value stays.
        arguments?.getParcelable<Recado>("RECADO")?.let { recado = it }
    }

    // Such a fragment reports to its host the edits made once its fields are restored.
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // This only fills a missing delegate, so one given through create() is kept. The as? cast
        // yields null when the activity is not a RecadoDelegate, and edits then go unreported.
        if (delegate == null) delegate = activity as? RecadoDelegate
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_recado_assunto, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fields are filled before the listeners are attached, so loading the initial text neither
        // reports to the delegate nor re-encodes descricao through Html.toHtml.
        inicializarComponents()
        setupEditText()
        // Default counter for a null descricao; the next call overwrites it whenever a description
        // exists.
        requireView().findViewById<TextView>(R.id.caracterTextView).text = totalCaracteres.toString()
        setarValorCaracteres()
    }

    private fun inicializarComponents() {
        setValores()
        configurarPermissoes()
    }

    private fun setValores() {
        requireView().findViewById<TextInputEditText>(R.id.recadoEdicaoAssunto).setText(recado.assunto)
        // The editable field and the read-only TextView render the same HTML; orEmpty turns a null
        // description into empty text.
        requireView().findViewById<EditText>(R.id.recadoEdicaoDescricao).setText(Html.fromHtml(recado.descricao.orEmpty()))
        requireView().findViewById<TextView>(R.id.recadoEdicaoTextView).text = Html.fromHtml(recado.descricao.orEmpty())
        requireView().findViewById<TextView>(R.id.recadoEdicaoTextView).movementMethod = LinkMovementMethod.getInstance()
    }

    private fun configurarPermissoes() {
        // Read-only mode disables the subject and swaps the editable description for the TextView,
        // whose LinkMovementMethod keeps its links clickable. It also hides the counter.
        if (recado.isNaoPodeEditar) {
            requireView().findViewById<TextInputEditText>(R.id.recadoEdicaoAssunto).isEnabled = false
            requireView().findViewById<EditText>(R.id.recadoEdicaoDescricao).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.recadoEdicaoTextView).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.caracterLayout).visibility = View.GONE
        }
    }

    private fun setupEditText() {
        // afterTextChanged runs on every edit, so the delegate gets the whole Recado after each
        // change.
        requireView().findViewById<EditText>(R.id.recadoEdicaoAssunto).afterTextChanged {
            recado.assunto = it
            atualizaValores()
        }
        requireView().findViewById<EditText>(R.id.recadoEdicaoDescricao).afterTextChanged {
            // The description is kept as HTML
            recado.descricao = Html.toHtml(requireView().findViewById<EditText>(R.id.recadoEdicaoDescricao).text)
            atualizaValores()
            setarValorCaracteres()
        }
    }

    private fun atualizaValores() {
        delegate?.atualizaRecado(recado)
    }

    private fun setarValorCaracteres() {
        // Counts the HTML string with its markup: a stored description 300 characters long shows
        // 4700, and one over 5000 shows a negative number. A null descricao leaves the label
        // untouched.
        recado.descricao?.let {
            val caracteresRestantes: Int = totalCaracteres - it.length
            requireView().findViewById<TextView>(R.id.caracterTextView).text = caracteresRestantes.toString()
        }
    }

    companion object {
        fun create(recado: Recado, delegate: RecadoDelegate): RecadoAssuntoFragment {
            val fragment: RecadoAssuntoFragment = RecadoAssuntoFragment()
            // Also stored in the arguments, so a system-recreated fragment gets the recado back.
            fragment.arguments = Bundle().apply { putParcelable("RECADO", recado) }
            // Also set directly, so the Recado is in place even before onAttach reads the
            // arguments.
            fragment.recado = recado
            fragment.delegate = delegate
            return fragment
        }
    }
}
