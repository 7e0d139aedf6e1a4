/*
 * Lets the user edit the visitor of a PrevisaoVisita held by this fragment and reports each change
 * to a PrevisaoVisitaDelegate. Fields start out filled from the forecast's visitor. Text and
 * CPF/RG listeners copy the field values back into that same visitor object through
 * atualizaValores and then hand the whole forecast to the delegate. Typing a name of three or more
 * characters, or a phone number of five or more, filters a ListaVisitanteView. Picking a listed
 * visitor replaces the forecast's visitor and locks the name fields. The naoPrecisaValidar flag
 * mutes updates while the reset button clears every field.
 */
package com.talbelia.center.ui.fragment.PrevisaoAbas

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.talbelia.center.R
import com.talbelia.center.enums.TipoPrevisaoVisita
import com.talbelia.center.extension.afterTextChanged
import com.talbelia.center.helper.ImageHelper
import com.talbelia.center.helper.Utils
import com.talbelia.center.helper.UtilsPermissao
import com.talbelia.center.interfaces.PrevisaoVisitaDelegate
import com.talbelia.center.interfaces.VisitanteDelegate
import com.talbelia.center.model.PrevisaoVisita
import com.talbelia.center.model.ValidaDadosPrevisaoVisita
import com.talbelia.center.model.Visitante
import com.talbelia.center.ui.view.ListaVisitanteView
import com.talbelia.center.viewModel.CPFLinearLayout
import com.talbelia.center.viewModel.RGLinearLayout
import com.talbelia.center.viewModel.TelefoneLinearLayout

import de.hdodenhof.circleimageview.CircleImageView

class PrevisaoVisitanteFragment : Fragment() {
    companion object {

        /**
         * Both references go straight onto the instance, so an instance must come from here before
         * its view is created, because setValores and validaCamposObrigatorios dereference
         * previsaoVisita with !!.
         */
        fun create(previsaoVisita: PrevisaoVisita, response: PrevisaoVisitaDelegate ): PrevisaoVisitanteFragment {
            val fragment = PrevisaoVisitanteFragment()
            fragment.previsaoVisita = previsaoVisita
            fragment.response = response
            return fragment
        }
    }

    /**
     * Assigned in setupListaVisitante, the first step of onViewCreated, and used afterwards by the
     * name and phone filters.
     */
    private lateinit var listaVisitanteView: ListaVisitanteView
    /**
     * Edited in place by this fragment and passed as the same object to response on every update.
     */
    private var previsaoVisita: PrevisaoVisita? = null
    private var response: PrevisaoVisitaDelegate? = null
    /**
     * While true, atualizaValores returns without copying fields or notifying, so the setText("")
     * calls in limpaCampos do not each push a half-cleared visitor.
     */
    private var naoPrecisaValidar = false


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_previsao_visitante, container, false)
    }

    /**
     * The order matters: the list view must exist before any filter can run, and the fields are
     * filled by setValores before setupEditText attaches its text listeners.
     * validarFotoObrigatoria runs after configuraFoto, so it can show the photo description again
     * when the photo rule is not met.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListaVisitante(view)
        setValores()
        setupEditText()
        setupButton()
        configuraFoto()
        validarFotoObrigatoria(view.context)
        validaCamposObrigatorios(view.context)
    }

    private fun validaCamposObrigatorios(context: Context) {
        val validaDadosPrevisaoVisita = ValidaDadosPrevisaoVisita(context, previsaoVisita = previsaoVisita!!)
        // When the surname is required by configuration, only the hint of its layout changes here,
        // to the required-surname text.
        if (validaDadosPrevisaoVisita.configSobrenomeObrigatorio()){
            requireView().findViewById<TextInputLayout>(R.id.previsao_sobrenome_layout).hint = resources.getString(R.string.sobrenome_obrigatorio)
        }
    }

    private fun setupListaVisitante(view: View) {
        listaVisitanteView = ListaVisitanteView(
            view.context,
            view,
            requireView().findViewById(R.id.previsao_visitante_linear_pai)
        )
        listaVisitanteView.setupView()
    }

    private fun setValores() {
        // The CPF and RG layouts receive the forecast and call atualizaValores on their own
        // changes, so these two fields have no listener in setupEditText.
        requireView().findViewById<CPFLinearLayout>(R.id.cpfLinearLayout).execute(previsaoVisita!!) {
            atualizaValores()
        }
        requireView().findViewById<RGLinearLayout>(R.id.rgLinearLayout).execute(previsaoVisita!!) {
            atualizaValores()
        }

        val visitante = previsaoVisita?.visitante

        visitante?.let {
            requireView().findViewById<TextInputEditText>(R.id.previsao_nome).setText(visitante.nome)
            requireView().findViewById<TextInputEditText>(R.id.previsao_sobrenome).setText(visitante.sobrenome)
            requireView().findViewById<TextInputEditText>(R.id.previsao_email).setText(visitante.email)
            requireView().findViewById<TelefoneLinearLayout>(R.id.telefoneLinearLayout).execute(it.telefone, previsao = true)
            requireView().findViewById<TextInputEditText>(R.id.previsao_placa_veiculo).setText(it.placa)
            val visitanteFoto = visitante.foto
            if (visitanteFoto != null) {
                // An empty string is not decoded; return@let leaves only the let block, so the
                // avatar and the photo description stay as they were.
                if (visitanteFoto == "") {
                    return@let
                }
                val bitmapfoto = ImageHelper.base64ToBitmap(visitanteFoto)
                requireView().findViewById<CircleImageView>(R.id.previsao_image_view).setImageBitmap(bitmapfoto)
                requireView().findViewById<TextView>(R.id.portaria_descritivo_foto).visibility = View.GONE
            }
        }
    }

    /**
     * This is used when a visitor is picked from the filtered list. It writes CPF and RG through
     * their texto properties and the phone through setTelefonePrevisao, rather than calling
     * execute again as the overload without parameters does.
     */
    private fun setValores(visitante: Visitante){

        val placa = visitante.placa
        val telefone = visitante.telefone
        val email = visitante.email
        val nome = visitante.nome
        val sobrenome = visitante.sobrenome
        val cpf = visitante.cpf
        val documento = visitante.documento

        requireView().findViewById<CPFLinearLayout>(R.id.cpfLinearLayout).texto = cpf
        requireView().findViewById<RGLinearLayout>(R.id.rgLinearLayout).texto = documento
        requireView().findViewById<TextInputEditText>(R.id.previsao_placa_veiculo).setText(placa)
        requireView().findViewById<TelefoneLinearLayout>(R.id.telefoneLinearLayout).setTelefonePrevisao(telefone)
        requireView().findViewById<TextInputEditText>(R.id.previsao_nome).setText(nome)
        requireView().findViewById<TextInputEditText>(R.id.previsao_sobrenome).setText(sobrenome)
        requireView().findViewById<TextInputEditText>(R.id.previsao_email).setText(email)
        val visitanteFoto = visitante.foto
        if (visitanteFoto != null) {
            // Here an empty photo ends the method, so the image view keeps whatever it showed
            // before this visitor was picked.
            if (visitanteFoto == "") {
                return
            }
            val bitmapfoto = ImageHelper.base64ToBitmap(visitanteFoto)
            requireView().findViewById<CircleImageView>(R.id.previsao_image_view).setImageBitmap(bitmapfoto)
            requireView().findViewById<TextView>(R.id.portaria_descritivo_foto).visibility = View.GONE
        }
    }


    private fun setupEditText() {
        val editText = requireView().findViewById<EditText>(R.id.previsao_email)
        editText.afterTextChanged {
            atualizaValores()
        }

        requireView().findViewById<EditText>(R.id.previsao_placa_veiculo).afterTextChanged {
            atualizaValores()
        }

        // Filtra visitantes pelo telefone digitado
        requireView().findViewById<TelefoneLinearLayout>(R.id.telefoneLinearLayout)
            .findViewById<TextInputEditText>(R.id.telefoneTextInputEditText).afterTextChanged { text ->
                if (text.length >= 5) { // Número de telefone mínimo
                    // Only texts of five or more characters are filtered, after passing through
                    // Utils.apenasNumeros. Lengths one to four fall through both branches and
                    // neither store the phone nor notify. Only clearing the field to empty writes
                    // "" into telefone and calls atualizaValores.
                    filtraVisitantePeloTelefone(Utils.apenasNumeros(text))
                } else {
                    if (text.isEmpty()){
                        previsaoVisita?.visitante?.telefone = text
                        atualizaValores()
                    }
                }
            }

        requireView().findViewById<EditText>(R.id.previsao_nome).afterTextChanged {
            // The name is stored as typed; from three characters on, the list is also filtered.
            previsaoVisita?.visitante?.nome = it
            // For example, "Jo" is stored and reported through atualizaValores. "Joa" is stored
            // and sent to filtraVisitantePeloNome, which reports it as well.
            if (it.length >= 3){ // Numero nome mínimo
                filtraVisitantePeloNome(it)
            } else {
                atualizaValores()
            }

        }
        requireView().findViewById<EditText>(R.id.previsao_sobrenome).afterTextChanged {
            atualizaValores()
        }
    }

    /**
     * The key "nome" selects the filtered property. The delegate runs only when a listed visitor
     * is chosen: it locks the name fields, swaps the picked object into the forecast, fills the
     * fields from it and reports it. The final atualizaValores runs right away, whether or not
     * anything is picked.
     */
    private fun filtraVisitantePeloNome(nomeFiltro: String) {

        listaVisitanteView.filtraVisitante(nomeFiltro, "nome", object : VisitanteDelegate {
            override fun retornaVisitante(visitante: Visitante) {
                bloqueiaCamposParaNaoEditar()
                previsaoVisita?.visitante = visitante
                setValores(visitante)
                atualizaValores()
            }
        })
        atualizaValores()
    }

    /**
     * This works like filtraVisitantePeloNome, but with the key "telefone" and the filtered digits
     * as the filter text.
     */
    private fun filtraVisitantePeloTelefone(telefoneFiltro: String) {

        listaVisitanteView.filtraVisitante(telefoneFiltro, "telefone", object : VisitanteDelegate {
            override fun retornaVisitante(visitante: Visitante) {
                bloqueiaCamposParaNaoEditar()
                previsaoVisita?.visitante = visitante
                setValores(visitante)
                atualizaValores()
            }
        })
        atualizaValores()
    }

    private fun setupButton() {
        val button = requireView().findViewById<Button>(R.id.previsao_troca_visitante_button)

        button.setOnClickListener {
            // The fresh Visitante is set before the fields are cleared, so the single
            // atualizaValores at the end of limpaCampos writes the blank values into the new
            // object and not into a visitor picked earlier.
            previsaoVisita?.visitante = Visitante()
            limpaCampos()
            desbloqueiaCamposParaEdicao()
        }

        requireView().findViewById<CircleImageView>(R.id.previsao_image_view)
            .setOnClickListener {
                // The picture dialog is opened with the clicked view's context.
                UtilsPermissao.showPictureDialog(it.context)
            }
    }

    /**
     * A photo is shown only when the visitor's foto is neither null nor empty. With no forecast,
     * nothing happens.
     */
    private fun configuraFoto() {
        previsaoVisita?.let {
            val visitante = it.visitante
            val fotoBase64 = visitante.foto

            if (fotoBase64 != null) {

                // Imagem vazia que nao transforma em bitmap
                if (fotoBase64 == "") {
                    return
                }

                setarPropriedadesFoto(fotoBase64)
            }
        }
    }

    /**
     * Besides setting the bitmap, this forces the image view visible and hides the photo
     * description text.
     */
    private fun setarPropriedadesFoto(fotoBase64: String) {
        val bitmapFoto = ImageHelper.base64ToBitmap(fotoBase64)
        requireView().findViewById<CircleImageView>(R.id.previsao_image_view)
            .setImageBitmap(bitmapFoto)
        requireView().findViewById<CircleImageView>(R.id.previsao_image_view).visibility =
            View.VISIBLE
        requireView().findViewById<TextView>(R.id.portaria_descritivo_foto).visibility =
            View.GONE
    }

    /**
     * Validation runs on a reduced forecast built by previsaoVisitaValidarFoto, not on the edited
     * one. A false result makes the photo description visible; a true result leaves its visibility
     * as it was.
     */
    private fun validarFotoObrigatoria(context: Context) {
        val validaDadosPrevisaoVisita =
            ValidaDadosPrevisaoVisita(context, previsaoVisitaValidarFoto())

        val setupDialogFoto = validaDadosPrevisaoVisita.validarFotoObrigatoria(
            requireView().findViewById(R.id.previsao_troca_visitante_button),
            false
        )
        if (!setupDialogFoto) {
            requireView().findViewById<TextView>(R.id.portaria_descritivo_foto).visibility =
                View.VISIBLE
        }
    }

    /**
     * Only the current foto and the forecast type are copied. The type is PRESTADOR when
     * prestadorServico is non-null, otherwise VISITANTE.
     */
    private fun previsaoVisitaValidarFoto() = PrevisaoVisita(
        visitante = Visitante(foto = previsaoVisita?.visitante?.foto),
        tipoPrevisao = if (previsaoVisita?.prestadorServico != null) TipoPrevisaoVisita.PRESTADOR else TipoPrevisaoVisita.VISITANTE
    )

    /**
     * The flag is raised before any field is cleared and lowered only after the photo rule is
     * checked again, so exactly one update, the final atualizaValores, reaches the delegate.
     * context!! requires the fragment to still be attached.
     */
    private fun limpaCampos() {
        naoPrecisaValidar = true
        requireView().findViewById<TextInputEditText>(R.id.previsao_nome).setText("")
        requireView().findViewById<TextInputEditText>(R.id.previsao_sobrenome).setText("")
        requireView().findViewById<TextInputEditText>(R.id.previsao_email).setText("")
        requireView().findViewById<TelefoneLinearLayout>(R.id.telefoneLinearLayout)
            .findViewById<TextInputEditText>(R.id.telefoneTextInputEditText).setText("")
        requireView().findViewById<RGLinearLayout>(R.id.rgLinearLayout)
            .findViewById<TextInputEditText>(R.id.rgTextInputEditText).setText("")
        requireView().findViewById<CPFLinearLayout>(R.id.cpfLinearLayout)
            .findViewById<TextInputEditText>(R.id.cpfTextInputEditText).setText("")
        requireView().findViewById<TextInputEditText>(R.id.previsao_placa_veiculo).setText("")
        requireView().findViewById<CircleImageView>(R.id.previsao_image_view)
            .setImageResource(R.drawable.avatar)
        validarFotoObrigatoria(context!!)
        naoPrecisaValidar = false
        atualizaValores()
    }

    /**
     * Only name and surname are toggled; email, phone, CPF, RG and plate stay editable in both
     * states.
     */
    private fun desbloqueiaCamposParaEdicao() {
        requireView().findViewById<TextInputEditText>(R.id.previsao_nome).isEnabled = true
        requireView().findViewById<TextInputEditText>(R.id.previsao_sobrenome).isEnabled = true
    }

    private fun bloqueiaCamposParaNaoEditar() {
        requireView().findViewById<TextInputEditText>(R.id.previsao_nome).isEnabled = false
        requireView().findViewById<TextInputEditText>(R.id.previsao_sobrenome).isEnabled = false
    }

    /**
     * The fields are copied into the visitor first, so the delegate always receives the forecast
     * with the latest screen values.
     */
    private fun atualizaValores() {
        if (naoPrecisaValidar) return
        setNovosValoresVisitante()
        previsaoVisita?.let {
            response?.atualizaPrevisao(it)
        }
    }

    /**
     * nome is not read from its field here; it changes only through the name listener or when a
     * listed visitor is picked.
     */
    private fun setNovosValoresVisitante() {
        // The phone is set through the layout's setTelefone, and the validity flags come from each
        // layout's valid property, not from the raw text. The run branch is reached when the
        // forecast or its visitor is null.
        previsaoVisita?.visitante?.let {
            it.email = requireView().findViewById<TextInputEditText>(R.id.previsao_email).text.toString()
            requireView().findViewById<TelefoneLinearLayout>(R.id.telefoneLinearLayout).setTelefone(it)
            it.documento = requireView().findViewById<RGLinearLayout>(R.id.rgLinearLayout).findViewById<TextInputEditText>(R.id.rgTextInputEditText).text.toString()
            it.cpf = requireView().findViewById<CPFLinearLayout>(R.id.cpfLinearLayout).findViewById<TextInputEditText>(R.id.cpfTextInputEditText).text.toString()
            it.placa = requireView().findViewById<TextInputEditText>(R.id.previsao_placa_veiculo).text.toString()
            it.sobrenome = requireView().findViewById<TextInputEditText>(R.id.previsao_sobrenome).text.toString()
            it.isCpfValido = requireView().findViewById<CPFLinearLayout>(R.id.cpfLinearLayout).valid
            it.isRgValido = requireView().findViewById<RGLinearLayout>(R.id.rgLinearLayout).valid
        } ?: run {
            novoVisitante()
        }
    }
    /**
     * Unlike setNovosValoresVisitante, this reads nome from its field and takes the phone as raw
     * field text. It also sets bloqueado to false. If previsaoVisita is null, the new visitor is
     * built and then discarded.
     */
    private fun novoVisitante(){
        val visitante = Visitante()
        visitante.email = requireView().findViewById<TextInputEditText>(R.id.previsao_email).text.toString()
        visitante.telefone = requireView().findViewById<TelefoneLinearLayout>(R.id.telefoneLinearLayout).findViewById<TextInputEditText>(R.id.telefoneTextInputEditText).text.toString()
        visitante.documento = requireView().findViewById<RGLinearLayout>(R.id.rgLinearLayout).findViewById<TextInputEditText>(R.id.rgTextInputEditText).text.toString()
        visitante.cpf = requireView().findViewById<CPFLinearLayout>(R.id.cpfLinearLayout).findViewById<TextInputEditText>(R.id.cpfTextInputEditText).text.toString()
        visitante.placa = requireView().findViewById<TextInputEditText>(R.id.previsao_placa_veiculo).text.toString()
        visitante.nome = requireView().findViewById<TextInputEditText>(R.id.previsao_nome).text.toString()
        visitante.sobrenome = requireView().findViewById<TextInputEditText>(R.id.previsao_sobrenome).text.toString()

        visitante.bloqueado = false

        previsaoVisita?.visitante = visitante
    }
}
