/*
 * Edits one reply to a Chamado through a text field, a public check box and a status spinner.
 * create() stores the Chamado and the delegate and builds the reply from the Chamado's publico, id
 * and status. onViewCreated then hides controls according to the Chamado's flags, seeds the check
 * box, fills the spinner and wires the listeners. Every text change, check box click or spinner
 * selection copies the visible controls into that same reply object and passes it to the
 * delegate's atualizaChamado.
 */
package com.talbelia.center.ui.fragment.chamadoAbas

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.talbelia.center.R
import com.talbelia.center.enums.StatusChamado
import com.talbelia.center.extension.afterTextChanged
import com.talbelia.center.interfaces.RespostaChamadoDelegate
import com.talbelia.center.model.Chamado
import com.talbelia.center.model.RespostaChamado
import com.talbelia.center.ui.adapter.StatusChamadoAdapter

class ChamadoRespostaFragment : Fragment() {

    private var chamado: Chamado? = null
    private var respostaChamado: RespostaChamado? = null
    private var respostaChamadoDelegate: RespostaChamadoDelegate? = null

    /**
     * Holds the last status picked in the spinner; it is written into the reply only when the
     * spinner is shown.
     */
    private var statusChamado: StatusChamado = StatusChamado.NOVA
    private val totalCaracteres = 1000

    /**
     * These flags are set by esconderCampos and read later, so hidden controls are neither seeded
     * nor read.
     */
    private var checkPublicoEscondido = false
    private var spinnerStatusEscondido = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_chamado_resposta, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the hide flags must be set before setValores, setupSpinner and
        // setupEditText read them.
        esconderCampos()
        setValores()
        setupSpinner(view)
        setupEditText()
        // Starts the counter at the full limit; it changes only after the first text change.
        requireView().findViewById<TextView>(R.id.caracterTextView).text = totalCaracteres.toString()
    }

    private fun esconderCampos(){
        esconderCheckPublico()
        esconderSpinnerStatus()
    }

    private fun esconderCheckPublico(){
        // Without a Chamado, both controls stay visible.
        val chamado = chamado ?: return
        // The check box stays only for updates; otherwise publico keeps the value copied in
        // create().
        if(chamado.isChamadoUpdate){
              return
        }
        requireView().findViewById<AppCompatCheckBox>(R.id.respostaPublicoCheck).isVisible = false
        checkPublicoEscondido = true

    }

    private fun esconderSpinnerStatus(){
        val chamado = chamado ?: return
        // Status can only be changed on resolvable tickets, by an update or by the resolving author
        if(chamado.editarChamadoResolvido && (chamado.isChamadoUpdate || chamado.chamadoResolvidoAutor)){
            return
        }
        requireView().findViewById<TextView>(R.id.respostaStatusTextView).isVisible = false
        requireView().findViewById<Spinner>(R.id.chamadoRespostaSpinner).isVisible = false
        spinnerStatusEscondido = true
    }

    private fun setValores(){
        // A fragment rebuilt by the system without create() has no reply, and leaves the box as it is.
        if(!checkPublicoEscondido && respostaChamado != null){
             // The !! on publico throws if it is null; create() copies publico from the chamado.
             requireView().findViewById<AppCompatCheckBox>(R.id.respostaPublicoCheck).isChecked = respostaChamado!!.publico!!
        }
    }

    private fun setupSpinner(view: View) {
        if (spinnerStatusEscondido) {
            return
        }

        // The spinner items come from statusChamadoValue.
        val adapter = StatusChamadoAdapter(view.context, statusChamadoValue())
        view.findViewById<Spinner>(R.id.chamadoRespostaSpinner).adapter = adapter.adapter

        // Updates get the full values() array, so the ticket's status ordinal serves as the
        // starting position.
        if(chamado != null && chamado!!.isChamadoUpdate){
            view.findViewById<Spinner>(R.id.chamadoRespostaSpinner).setSelection(StatusChamado.toEnum(chamado!!.status!!).ordinal)
        }

        view.findViewById<Spinner>(R.id.chamadoRespostaSpinner)
            .onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentView: AdapterView<*>?,
                selectedItemView: View?, position: Int, id: Long
            ) {
                // Android usually calls this once for the initial selection, so the delegate can
                // receive the reply before the user touches anything.
                parentView?.let {
                    statusChamado = parentView.adapter.getItem(position) as StatusChamado
                    atualizaValores()
                }
            }

            override fun onNothingSelected(parentView: AdapterView<*>) {
            }
        }
    }

    /**
     * A missing Chamado or an update gets every status; any other case gets only valuesAutor().
     */
    private fun statusChamadoValue(): Array<StatusChamado> {
        if(chamado == null){
            return StatusChamado.values()
        }
        if(chamado!!.isChamadoUpdate){
            return StatusChamado.values()
        }
        return StatusChamado.valuesAutor()
    }

    private fun setupEditText() {
        // Each text change pushes the whole reply to the delegate and refreshes the
        // remaining-character count.
        requireView().findViewById<EditText>(R.id.chamadoRespostaEditText).afterTextChanged {
            atualizaValores()
            setarValorCaracteres(it)
        }
        // A hidden check box gets no listener, so its state is never sent.
        if (!checkPublicoEscondido) {
            requireView().findViewById<AppCompatCheckBox>(R.id.respostaPublicoCheck)
                .setOnClickListener {
                    atualizaValores()
                }
        }
    }

    /**
     * Both text and control changes go through here: the reply is synced, then the delegate is
     * notified. Nothing is sent when there is no reply.
     */
    private fun atualizaValores() {
        setNovosValores()
        respostaChamado?.let {
            respostaChamadoDelegate?.atualizaChamado(it)
        }
    }

    private fun setarValorCaracteres(descricao: String) {
        // Example: with the 1000 limit and 12 characters typed, the counter shows 988.
        val total = totalCaracteres - descricao.length
        requireView().findViewById<TextView>(R.id.caracterTextView).text = total.toString()
    }

    /**
     * Only visible controls overwrite publico and status, so hidden ones keep the values copied
     * from the Chamado; the description is copied on every call that has a reply.
     */
    private fun setNovosValores() {
        respostaChamado ?: return
        if(!checkPublicoEscondido){
             respostaChamado!!.publico = requireView().findViewById<AppCompatCheckBox>(R.id.respostaPublicoCheck).isChecked
        }

        if(!spinnerStatusEscondido){
            respostaChamado!!.status = statusChamado.name
        }

        respostaChamado!!.descricao =
            requireView().findViewById<EditText>(R.id.chamadoRespostaEditText).text.toString()
    }

    /**
     * Called from create() right after chamado is set, which the !! calls rely on.
     */
    private fun setRespostaChamado() {
        respostaChamado = RespostaChamado()
        respostaChamado!!.publico = chamado!!.publico
        respostaChamado!!.chamadoId = chamado!!.idChamado
        respostaChamado!!.status = chamado!!.status
    }

    companion object {
        /**
         * The values are set only on the instance and not in arguments, so a fragment the system
         * recreates has no Chamado, reply or delegate.
         */
        fun create(
            chamado: Chamado,
            response: RespostaChamadoDelegate
        ): ChamadoRespostaFragment {
            val fragment = ChamadoRespostaFragment()

            fragment.chamado = chamado
            fragment.setRespostaChamado()
            fragment.respostaChamadoDelegate = response

            return fragment
        }
    }

}
