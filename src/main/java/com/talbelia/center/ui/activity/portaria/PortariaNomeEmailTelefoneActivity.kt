/*
 * Collects a visitor's name, surname, email and phone for the visit forecast received as
 * "PORTARIA_PARCELABLE", then passes it on to PortariaHoraDataActivity. Typing flows through the
 * PortariaViewModel observable fields and afterTextChanged listeners into the private mirror
 * fields, and each change re-runs validaDados, which enables or greys out btn_salvar. At least 3
 * name characters or 5 phone digits search earlier visitors through ListaVisitanteView, and
 * picking one or a contact fills the form. The photo is kept as Base64 in the static foto. It is
 * set from the gallery, the camera, a chosen visitor or the incoming forecast, and it is cleared
 * on create, clear and destroy.
 */
package com.talbelia.center.ui.activity.portaria

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.talbelia.center.R
import com.talbelia.center.databinding.ActivityPortariaNomeEmailTelefoneBinding
import com.talbelia.center.extension.afterTextChanged
import com.talbelia.center.extension.isNotEmailValido
import com.talbelia.center.helper.Alertas
import com.talbelia.center.helper.BaseActivity
import com.talbelia.center.helper.Constantes
import com.talbelia.center.helper.ExplicativoHelper
import com.talbelia.center.helper.ImageHelper
import com.talbelia.center.helper.KeyboardUtils
import com.talbelia.center.helper.ListaContatoHelper
import com.talbelia.center.helper.TextInputLayoutHelper
import com.talbelia.center.helper.Utils
import com.talbelia.center.helper.UtilsPermissao
import com.talbelia.center.interfaces.VisitanteDelegate
import com.talbelia.center.model.Configuracoes
import com.talbelia.center.model.PrevisaoVisita
import com.talbelia.center.model.ValidaDadosPrevisaoVisita
import com.talbelia.center.model.Visitante
import com.talbelia.center.ui.view.ListaVisitanteView
import com.talbelia.center.viewModel.PortariaViewModel
import com.talbelia.center.viewModel.TelefoneLinearLayout

import de.hdodenhof.circleimageview.CircleImageView

import java.io.IOException

import kotlinx.android.synthetic.main.activity_portaria_nome_email_telefone.*

import org.apache.commons.lang3.StringUtils

class PortariaNomeEmailTelefoneActivity : BaseActivity() {

    private lateinit var binding: ActivityPortariaNomeEmailTelefoneBinding
    /**
     * Created in configuraBinding, before any text listener can fire, so the !! uses in the filter
     * callbacks find it set.
     */
    private var listaVisitanteView: ListaVisitanteView? = null
    /**
     * Mirrors of the form fields, updated by the listeners in bindingState; proximaPagina copies
     * them into visit.
     */
    private var nome: String = ""
    private var email: String = ""
    private var telefone: String = ""
    private var sobrenome: String = ""
    /**
     * Replaced in inicializaComponentes by the forecast from the intent, or an empty one when the
     * extra is missing.
     */
    private var previsaoVisita = PrevisaoVisita()
    /**
     * The visitor sent to the next screen: replaced when a listed visitor is picked, reset to a
     * new one by limparCamposClick.
     */
    private var visit: Visitante = Visitante()
    private lateinit var activity: Activity

    companion object {
        @JvmField
        var foto: String? = null
    }

    /**
     * Request code 100 is the contacts permission request; an empty grantResults, as when the
     * request is cancelled, is handled like a denial.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // permission request for reading contacts
        if (requestCode == 100) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mostraContatos()
            } else {
                Alertas.snackAlerta(btn_salvar, getString(R.string.permissoa_contatos))
            }
        }
    }

    override fun onDestroy() {
        // Clears the static photo so it does not carry over to the next screen opened.
        foto = null
        super.onDestroy()
    }

    /**
     * Any request code other than GALLERY or CAMERA is decided by the result code: RESULT_OK hands
     * the intent to contact reading, while REQUEST_CLOSE_ACTIVITY is passed back to the caller and
     * closes this screen too.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // GALLERY: picture picked from the gallery, CAMERA: picture taken with the camera
        if (requestCode == Constantes.GALLERY) {
            // A cancelled gallery pick arrives with null data and leaves the photo unchanged.
            if (data != null) {
                val contentURI = data.data
                try {
                    val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, contentURI)
                    configuraImagemSelecionada(bitmap)
                    Toast.makeText(this, getString(R.string.foto_selecionada_sucesso), Toast.LENGTH_SHORT).show()
                } catch (e: IOException) {
                    e.printStackTrace()
                    Toast.makeText(this, getString(R.string.foto_selecionada_falha), Toast.LENGTH_SHORT).show()
                }
            }
        } else if (requestCode == Constantes.CAMERA) {
            val bitmap: Bitmap?
            if (data != null && data.extras != null) {
                // The camera returns its picture as a Bitmap under the "data" extra.
                bitmap = data.extras!!.get("data") as Bitmap
            } else {
                bitmap = null
            }

            // Without a bitmap nothing changes and no toast is shown.
            if (bitmap != null) {
                configuraImagemSelecionada(bitmap)
                Toast.makeText(this, getString(R.string.foto_batida_sucesso), Toast.LENGTH_SHORT).show()
            }
        } else {
            if (resultCode == Activity.RESULT_OK) {
                getListaContatos(data!!)
            } else if (resultCode == Constantes.REQUEST_CLOSE_ACTIVITY) {
                setResult(Constantes.REQUEST_CLOSE_ACTIVITY)
                finish()
            }
        }
    }

    /**
     * Storing the Base64 in foto is what lets getPrevisaoComFoto see the new picture when the
     * mandatory photo is checked.
     */
    private fun configuraImagemSelecionada(bitmap: Bitmap) {
        foto = ImageHelper.bitmapToBase64(bitmap)
        portaria_image_view.setImageBitmap(bitmap)
        portaria_image_view.visibility = View.VISIBLE
        portaria_descritivo_foto.visibility = View.GONE
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    /**
     * Home closes the screen but still falls through to super; the contacts action is consumed
     * here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        if (item.itemId == R.id.action_contatos) {
            mostraContatos()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Order matters: the binding and the visitor list must exist before any listener fires, and
     * the forecast must be read before initToolbar builds the title from it. The first validaDados
     * sees an empty name, so the button starts disabled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configuraBinding()
        inicializaComponentes()
        initToolbar()
        validaDados()
        // foto was just reset, so the photo hint shows whenever the visit type requires a photo.
        // configuraFoto then hides it again, and takes the photo as foto, if the incoming visit
        // already carries one.
        validarFotoObrigatoria()
        configuraFoto()
        telefoneLinearLayout.execute(isPortaria = true)
    }

    private fun configuraBinding() {
        // The synthetic view references used throughout need this layout set first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_portaria_nome_email_telefone)
        binding.setPortariaViewmodel(PortariaViewModel())
        binding.executePendingBindings()
        bindingState()
        configuraListaVisitante()
    }

    private fun configuraListaVisitante() {
        listaVisitanteView = ListaVisitanteView(this, window.decorView, linear_pai)
        listaVisitanteView?.setupView()
    }

    private fun initToolbar() {
        setSupportActionBar(toolbar)

        // setSupportActionBar on the line above ensures supportActionBar is not null here.
        val actionBar = supportActionBar!!
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setHomeButtonEnabled(true)
        actionBar.title = ValidaDadosPrevisaoVisita(this, previsaoVisita).titleToolbar()
        if (ExplicativoHelper.verificaExplicativoContatos()) {
            ExplicativoHelper.mostraExplicativoContato(this, toolbar)
        }
    }

    private fun inicializaComponentes() {
        // Clears any photo left in the static field by an earlier instance.
        foto = null
        activity = this
        // A fresh visitor has no id; it only gains one when an existing visitor is picked from the
        // list.
        visit.idVisitante = null
        previsaoVisita = intent.getParcelableExtra("PORTARIA_PARCELABLE") ?: PrevisaoVisita()
        portaria_descritivo.animation = AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left)
    }

    /**
     * The phone field ends up with two afterTextChanged listeners: one from
     * configuraFiltraTelefone that searches, and one below that mirrors the value and revalidates.
     */
    private fun bindingState() {
        configuraFiltraNome()
        configuraFiltraTelefone()
        binding.portariaViewmodel?.let { portariaViewModel ->
            portariaViewModel.nome.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                    nome = portariaViewModel.nome.get().toString()
                    validaDados()
                }
            })
            portariaViewModel.sobrenome.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                    sobrenome = portariaViewModel.sobrenome.get().toString()
                    validaDados()
                }
            })
            portariaViewModel.email.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                    email = portariaViewModel.email.get().toString()
                    validaDados()
                }
            })
            // Enter on the phone field is always consumed on key-down, but it only advances to the
            // next screen when the form is valid.
            telefoneLinearLayout.findViewById<TextInputEditText>(R.id.telefoneTextInputEditText).setOnKeyListener { v, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (validaDados()) {
                        proximaPagina(v)
                    }
                    true
                } else {
                    false
                }
            }
        }
        telefoneLinearLayout.findViewById<TextInputEditText>(R.id.telefoneTextInputEditText).afterTextChanged {
            telefone = telefoneLinearLayout.telefone
            validaDados()
        }
    }

    private fun configuraFiltraNome() {
        portaria_nome.afterTextChanged {
            // Example: "Ana" searches visitors by "nome", while "An" closes the list.
            if (it.length >= 3) {
                listaVisitanteView!!.filtraVisitante(it, "nome", object : VisitanteDelegate {
                    override fun retornaVisitante(visitante: Visitante) {
                        setPortariaViewModel(visitante)
                    }
                })
            } else {
                listaVisitanteView!!.fechaListavisitantes()
            }

        }
    }

    private fun configuraFiltraTelefone() {
        telefoneLinearLayout.findViewById<TextInputEditText>(R.id.telefoneTextInputEditText).afterTextChanged {
            // Example: "(11) 98" strips to "1198", which has 4 digits, so the list closes; "(11)
            // 987" gives "11987", which has 5 digits and starts a search by "telefone".
            val stripMask = Utils.apenasNumeros(it)
            if (stripMask.length >= 5) {
                listaVisitanteView!!.filtraVisitante(stripMask, "telefone", object : VisitanteDelegate {
                    override fun retornaVisitante(visitante: Visitante) {
                        setPortariaViewModel(visitante)
                    }
                })
            } else {
                listaVisitanteView!!.fechaListavisitantes()
            }
        }
    }

    /**
     * Called when a listed visitor is chosen. Locking the fields comes first because it resets
     * foto and the avatar, and the visitor's own photo then replaces them. A visitor without a
     * photo leaves foto null.
     */
    internal fun setPortariaViewModel(visitante: Visitante) {
        visit = visitante
        ativaDesativaCamposNaoEditaveisVisitante(false)
        KeyboardUtils.hideKeyboard(activity)
        portaria_nome.setText(visitante.nome)
        portaria_sobrenome.setText(visitante.sobrenome)
        portaria_email.setText(visitante.email)
        telefoneLinearLayout.setTelefonePrevisao(visitante.telefone)
        val fotoVisitante = visitante.foto
        if (!fotoVisitante.isNullOrEmpty()) {
            portaria_image_view.setImageBitmap(ImageHelper.base64ToBitmap(fotoVisitante))
            portaria_descritivo_foto.visibility = View.GONE
            foto = fotoVisitante
        }
        validaDados()
    }

    private fun limpaNomeCampos() {
        portaria_nome.setText("")
        portaria_sobrenome.setText("")
        portaria_email.setText("")
        // The phone is cleared through its inner edit text, which triggers that field's listeners.
        telefoneLinearLayout.findViewById<TextInputEditText>(R.id.telefoneTextInputEditText).setText("")
    }

    /**
     * All three checks run before the result is combined, so every field's error state is
     * refreshed even when an earlier check fails. Only the name must be non-empty. Example: nome
     * "Ana", every other field empty and surname not required gives true.
     */
    private fun validaDados(): Boolean {
        val validaSobreNome = validaSobreNome()
        val validarTelefone = validarTelefone()
        val validarEmail = validarEmail()
        if (nome.isNotEmpty() && validaSobreNome && validarTelefone && validarEmail) {
            btn_salvar.setTextColor(ContextCompat.getColor(this, R.color.barra_fundo))
            btn_salvar.isEnabled = true
            return true
        } else {
            desativarButon()
            return false
        }
    }

    private fun validarEmail(): Boolean {
        // Email is optional: an empty or blank value passes, and only non-blank invalid text shows
        // the error.
        return if (isNotEmailValido(email) && !StringUtils.isBlank(email)) {
            TextInputLayoutHelper.setError(portaria_email_layout, getString(R.string.error_email_invalido))
            false
        } else {
            removeValidacaoErroCampos(portaria_email_layout)
            true
        }
    }

    private fun validarTelefone(): Boolean {
        // An empty phone field is valid and clears telefone.
        if (telefoneLinearLayout.findViewById<TextInputEditText>(R.id.telefoneTextInputEditText).text.isNullOrEmpty()) {
            removeValidacaoErroCampos(telefoneLinearLayout.findViewById(R.id.telefoneTextInputLayout))
            telefone = ""
            return true
        } else {
            // Non-symbol characters are stripped before counting. Example: "(11) 9876-543" keeps 9
            // digits and fails; one more digit gives 10 and passes. The check uses telefone from
            // the layout, so a blank telefone passes even when the field holds text.
            return if (!telefone.isNullOrBlank() && telefone.replace("[^0-9]*".toRegex(), "").count() < 10) {
                TextInputLayoutHelper.setError(telefoneLinearLayout.findViewById(R.id.telefoneTextInputLayout), getString(R.string.error_telefone_invalido))
                false
            } else {
                // The button is enabled here, but validaDados disables it afterwards if any other
                // check fails, so the final state is set there.
                btn_salvar.setTextColor(ContextCompat.getColor(this, R.color.barra_fundo))
                btn_salvar.isEnabled = true
                removeValidacaoErroCampos(telefoneLinearLayout.findViewById(R.id.telefoneTextInputLayout))
                true
            }
        }
    }

    private fun isNotEmailValido(email: String): Boolean {
        return email.isNotEmailValido()
    }

    private fun removeValidacaoErroCampos(input: TextInputLayout) {
        TextInputLayoutHelper.removerError(input)
    }

    private fun validaSobreNome(): Boolean {
        val configuracoes = Configuracoes.get(this)
        // Without stored configuration the surname is optional. When it is required, the hint is
        // switched on each validation.
        return if (configuracoes != null && configuracoes.configPrevisaoVisita.sobrenomeObrigatorio) {
            configuraHintSobrenome()
            sobrenome.isNotEmpty()
        } else {
            true
        }
    }

    private fun configuraHintSobrenome() {
        portaria_sobrenome_text_imput.hint = getString(R.string.sobrenome_obrigatorio)
    }

    private fun desativarButon() {
        btn_salvar.setTextColor(ContextCompat.getColor(this, R.color.md_grey_400))
        btn_salvar.isEnabled = false
    }

    /**
     * visit is reset before the fields are unlocked, so no chosen visitor's surname affects the
     * unlock step.
     */
    fun limparCamposClick(view: View) {
        visit = Visitante()
        foto = null
        limpaNomeCampos()
        ativaDesativaCamposNaoEditaveisVisitante(true)
    }

    private fun ativaDesativaCamposNaoEditaveisVisitante(isAtiva: Boolean) {
        portaria_nome.isEnabled = isAtiva
        portaria_sobrenome.isEnabled = isAtiva
        // Locking leaves the name fields' focusability unchanged; only unlocking sets it back
        // explicitly.
        if (isAtiva) {
            portaria_nome.isFocusable = true
        }
        // A chosen visitor with an empty, not null, surname keeps the surname editable so it can
        // be filled in.
        if (visit.sobrenome?.isEmpty() == true) {
            portaria_sobrenome.isEnabled = true
        }
        // This always resets the picture to the avatar, and foto with it. setPortariaViewModel
        // then replaces both if the visitor has a photo.
        portaria_image_view.setImageResource(R.drawable.avatar)
        foto = null
    }

    private fun validarFotoObrigatoria() {
        // Runs while foto holds no photo yet, so this only ever shows the hint; configuraFoto may
        // hide it afterwards.
        val validar = ValidaDadosPrevisaoVisita(this, getPrevisaoComFoto())
        if (!validar.validarFotoObrigatoria(btn_salvar, false)) {
            portaria_descritivo_foto.visibility = View.VISIBLE
        }
    }

    private fun configuraFoto() {
        // A photo already on the forecast's visitor is adopted as the current foto.
        val fotoVisitante = previsaoVisita.visitante.foto
        if (!fotoVisitante.isNullOrEmpty()) {
            portaria_image_view.setImageBitmap(ImageHelper.base64ToBitmap(fotoVisitante))
            portaria_image_view.visibility = View.VISIBLE
            portaria_descritivo_foto.visibility = View.GONE
            foto = fotoVisitante
        }
    }

    fun selecionaFoto(v: View) {
        UtilsPermissao.showPictureDialog(this)
    }

    fun proximaPagina(v: View) {
        KeyboardUtils.hideKeyboard(this)
        // A failed photo check stops here, before anything is copied or the next screen is opened.
        val validar = ValidaDadosPrevisaoVisita(this, getPrevisaoComFoto())
        if (!validar.validarFotoObrigatoria(btn_salvar)) {
            return
        }
        // Only the form fields are overwritten, so an id from a chosen visitor is kept.
        visit.nome = nome
        visit.sobrenome = sobrenome
        visit.email = email
        visit.telefone = telefone
        previsaoVisita.visitante = visit
        val intent = Intent(this, PortariaHoraDataActivity::class.java)
        intent.putExtra("PORTARIA_PARCELABLE", previsaoVisita)
        // Request code 2 falls into the final branch of onActivityResult, where a close result
        // finishes this screen.
        startActivityForResult(intent, 2)
    }

    private fun getPrevisaoComFoto(): PrevisaoVisita {
        // A temporary forecast with only the current photo and the visit type, so the check sees
        // foto rather than the forecast's own visitor photo.
        return PrevisaoVisita(visitante = Visitante(foto), tipoPrevisao = previsaoVisita.tipoPrevisao)
    }

    /**
     * Unlike setPortariaViewModel, this neither replaces visit nor locks the fields, and it
     * changes the photo only when the contact has one.
     */
    private fun getListaContatos(data: Intent) {
        ListaContatoHelper.getListaContatos(this, data, object : VisitanteDelegate {
            override fun retornaVisitante(visitante: Visitante) {
                findViewById<TextInputEditText>(R.id.portaria_nome).setText(visitante.nome)
                findViewById<TextInputEditText>(R.id.portaria_email).setText(visitante.email)
                findViewById<TextInputEditText>(R.id.portaria_sobrenome).setText(visitante.sobrenome)
                findViewById<TelefoneLinearLayout>(R.id.telefoneLinearLayout).setTelefonePrevisao(visitante.telefone)
                if (!visitante.foto.isNullOrEmpty()) {
                    foto = visitante.foto
                    findViewById<CircleImageView>(R.id.portaria_image_view).setImageBitmap(ImageHelper.base64ToBitmap(foto!!))
                    findViewById<CircleImageView>(R.id.portaria_image_view).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.portaria_descritivo_foto).visibility = View.GONE
                }

                validaDados()
            }
        })
    }

    /**
     * Reached from the menu action and again once the contacts permission is granted.
     */
    private fun mostraContatos() {
        ListaContatoHelper.mostraContatos(this)
    }

}
