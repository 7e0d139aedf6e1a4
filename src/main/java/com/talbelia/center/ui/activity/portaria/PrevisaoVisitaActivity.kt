/*
 * Edits one existing forecast fetched from the server by the id in the intent's DTO. Once it
 * loads, the forecast is shared by four or five tab fragments. Each fragment reports its edits
 * through a delegate, and the save button is then re-validated. Gallery or camera images are
 * Base64-encoded and sent as the visitor photo. On save, the code checks connectivity, strips the
 * area object, validates the photo and the visitor in turn, and only then sends the update.
 * previsaoVisitaDTO must be set before the load and the toolbar setup read it, and previsaoVisita
 * must be loaded before any tab is built.
 */
package com.talbelia.center.ui.activity.portaria

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.talbelia.center.R
import com.talbelia.center.enums.TipoPrevisaoVisita
import com.talbelia.center.helper.Alertas
import com.talbelia.center.helper.BaseActivity
import com.talbelia.center.helper.ButtonHelper
import com.talbelia.center.helper.Constantes
import com.talbelia.center.helper.ImageHelper
import com.talbelia.center.helper.NetworkUtils
import com.talbelia.center.interfaces.PrevisaoVisitaDelegate
import com.talbelia.center.interfaces.RetornoServidor
import com.talbelia.center.model.PrevisaoVisita
import com.talbelia.center.model.PrevisaoVisitaDTO
import com.talbelia.center.model.PrevisaoVisitaValidacoes
import com.talbelia.center.model.ValidaDadosPrevisaoVisita
import com.talbelia.center.model.Visitante
import com.talbelia.center.network.previsaoVisita.PrevisaoVisitaManger
import com.talbelia.center.ui.adapter.PortariaAbasAdapter
import com.talbelia.center.ui.fragment.PrevisaoAbas.PrevisaoDatasFragment
import com.talbelia.center.ui.fragment.PrevisaoAbas.PrevisaoGeralFragment
import com.talbelia.center.ui.fragment.PrevisaoAbas.PrevisaoObservacaoFragment
import com.talbelia.center.ui.fragment.PrevisaoAbas.PrevisaoServicoFragment
import com.talbelia.center.ui.fragment.PrevisaoAbas.PrevisaoVisitanteFragment
import de.hdodenhof.circleimageview.CircleImageView
import java.io.IOException
import org.apache.commons.lang3.StringUtils

class PrevisaoVisitaActivity : BaseActivity() {

    /**
     * Taken from the "PREVISAO_VISITA_DTO" extra in onCreate. It supplies the forecast id and the
     * prestarServico flag that shapes the title, the tabs and the validation.
     */
    private lateinit var previsaoVisitaDTO: PrevisaoVisitaDTO
    /**
     * Stays null until getPrevisao succeeds; after that the delegates replace it with each
     * fragment's edited copy.
     */
    private var previsaoVisita: PrevisaoVisita? = null
    /**
     * This photo is what gets saved. It is filled from the server's photo on load and replaced by
     * any picked or captured image.
     */
    private var base64Foto: String = ""

    /**
     * Assigned in getPrevisao, so it must not be touched before that call.
     */
    private lateinit var progressDialog: ProgressDialog

    /**
     * Gallery results are decoded from the returned Uri, and camera results are read from the
     * "data" extra bitmap. Any cancelled result is ignored before either branch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_CANCELED) {
            return
        }

        // image picked from the gallery
        if (requestCode == Constantes.GALLERY) {

            // A gallery result with no intent does nothing and shows no toast.
            if (data != null) {
                val uri = data.data
                try {

                    val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri)

                    configuraImagemSelecionada(bitmap)

                    Toast.makeText(
                        this,
                        getString(R.string.foto_selecionada_sucesso),
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (e: IOException) {
                    e.printStackTrace()
                    Toast.makeText(
                        this,
                        getString(R.string.foto_selecionada_falha),
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }

            // Returning here stops a gallery result from also reaching the camera branch.
            return
        }

        // photo taken with the camera
        if (requestCode == Constantes.CAMERA) {

            // The bitmap is null when the intent carries no extras, and then nothing is shown or
            // stored.
            val bitmap = data!!.extras?.let {
                data.extras?.get("data") as Bitmap
            }

            bitmap?.let {

                configuraImagemSelecionada(it)

                Toast.makeText(
                    this,
                    getString(R.string.foto_batida_sucesso),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * The encoded photo is written both into the loaded visitor, if there is one, and into
     * base64Foto. base64Foto is the copy that preparaPrevisaooParaAtualizar puts back before
     * saving. The preview is then shown and the hint text hidden.
     */
    private fun configuraImagemSelecionada(bitmap: Bitmap) {

        previsaoVisita?.let {
            it.visitante.foto = ImageHelper.bitmapToBase64(bitmap)
        }

        base64Foto = ImageHelper.bitmapToBase64(bitmap)
        findViewById<CircleImageView>(R.id.previsao_image_view).setImageBitmap(bitmap)
        findViewById<CircleImageView>(R.id.previsao_image_view).visibility = View.VISIBLE

        findViewById<TextView>(R.id.portaria_descritivo_foto).visibility = View.GONE

    }

    /**
     * inicializaObjetos must run first, because getPrevisao and setupToolbar both read the
     * lateinit DTO. The save listener is attached before the asynchronous load has finished.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_pager)

        inicializaObjetos()
        getPrevisao()
        setupToolbar()

        findViewById<Button>(R.id.btn_salvar).setOnClickListener {
            atualizarPrevisao()
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            title = titleToolbar()
        }
    }

    /**
     * Uses the service-provider title when prestarServico is true, and the visit-forecast title
     * otherwise.
     */
    private fun titleToolbar(): String {
        return if (previsaoVisitaDTO.prestarServico) {
            getString(R.string.tipo_prestador)
        } else {
            getString(R.string.previsao_visita)
        }
    }

    /**
     * A missing extra falls back to a default DTO instead of failing.
     */
    private fun inicializaObjetos() {

        previsaoVisitaDTO =
            intent.getParcelableExtra("PREVISAO_VISITA_DTO") ?: PrevisaoVisitaDTO()
    }

    /**
     * The load is asynchronous. On success the steps must run in order: store the result, fill in
     * its validation type, copy its photo, build the tabs (which dereference previsaoVisita), then
     * evaluate the button. On error only a snackbar is shown and no tabs are built.
     */
    private fun getPrevisao() {

        progressDialog = Alertas.carregando(this, "")
        progressDialog.show()

        val manger = PrevisaoVisitaManger()
        manger.getPrevisao(
            previsaoVisitaDTO.idPrevisaoVisita,
            sucesso = {

                progressDialog.dismiss()
                previsaoVisita = it
                setTipoValidacao()
                base64Foto = it.visitante.foto.orEmpty()
                setupAbas()
                validaBotaoSalvar()
            },
            error = {
                progressDialog.dismiss()
                Alertas.snackErro(findViewById<Button>(R.id.btn_salvar), it)
            }
        )
    }

    /**
     * Computes a validation type only when the server returned none; an existing value is kept.
     */
    private fun setTipoValidacao() {

        if (previsaoVisita?.tipoValidacao == null) {
            previsaoVisita?.let {
                it.tipoValidacao = PrevisaoVisitaValidacoes(context)
                    .getTipoValidacao(previsaoVisita!!, false)
            }
        }
    }

    /**
     * The tab order is visitor, dates, general, then service (only when prestarServico is true),
     * then notes. That gives five tabs for service providers and four otherwise.
     */
    private fun setupAbas() {

        val adapter = PortariaAbasAdapter(supportFragmentManager)
        adapter.addItem(fragmentVisitante(), getString(R.string.visitante))
        adapter.addItem(fragmentDatas(), getString(R.string.datas))
        adapter.addItem(fragmentGeral(), getString(R.string.geral))

        if (previsaoVisitaDTO.prestarServico) {
            adapter.addItem(fragmentServico(), getString(R.string.servico))
        }

        adapter.addItem(fragmentObservacao(), getString(R.string.obs_previsao))

        findViewById<ViewPager>(R.id.viewpager).adapter = adapter
        findViewById<TabLayout>(R.id.tabs).setupWithViewPager(findViewById<ViewPager>(R.id.viewpager))
    }

    /**
     * Every fragment factory gets the same loaded object and a delegate. The delegate swaps in the
     * edited forecast and re-runs validaBotaoSalvar, so the button follows each edit. Only this
     * tab also receives the prestarServico flag.
     */
    private fun fragmentGeral(): Fragment {

        return PrevisaoGeralFragment.create(
            previsaoVisita!!,
            previsaoVisitaDTO.prestarServico,
            object : PrevisaoVisitaDelegate {
                override fun atualizaPrevisao(previsaoVisita: PrevisaoVisita) {
                    this@PrevisaoVisitaActivity.previsaoVisita = previsaoVisita
                    validaBotaoSalvar()
                }
            }
        )
    }

    private fun fragmentDatas(): Fragment {

        return PrevisaoDatasFragment.create(
            previsaoVisita!!,
            object : PrevisaoVisitaDelegate {
                override fun atualizaPrevisao(previsaoVisita: PrevisaoVisita) {
                    this@PrevisaoVisitaActivity.previsaoVisita = previsaoVisita
                    validaBotaoSalvar()
                }
            }
        )
    }

    private fun fragmentVisitante(): Fragment {

        return PrevisaoVisitanteFragment.create(
            previsaoVisita!!,
            object : PrevisaoVisitaDelegate {
                override fun atualizaPrevisao(previsaoVisita: PrevisaoVisita) {
                    this@PrevisaoVisitaActivity.previsaoVisita = previsaoVisita
                    validaBotaoSalvar()
                }
            }
        )
    }

    private fun fragmentServico(): Fragment {

        return PrevisaoServicoFragment.create(
            previsaoVisita!!,
            object : PrevisaoVisitaDelegate {
                override fun atualizaPrevisao(previsaoVisita: PrevisaoVisita) {
                    this@PrevisaoVisitaActivity.previsaoVisita = previsaoVisita
                    validaBotaoSalvar()
                }
            }
        )
    }

    private fun fragmentObservacao(): Fragment {

        return PrevisaoObservacaoFragment.create(
            previsaoVisita!!,
            object : PrevisaoVisitaDelegate {
                override fun atualizaPrevisao(previsaoVisita: PrevisaoVisita) {
                    this@PrevisaoVisitaActivity.previsaoVisita = previsaoVisita
                    validaBotaoSalvar()
                }
            }
        )
    }

    /**
     * Runs the checks in this order: dates, visitor, notes, worked days (service providers only),
     * CPF, RG, phone. The first failure calls the helper without the flag and returns. The final
     * call with false is reached only when every check passes.
     */
    private fun validaBotaoSalvar() {

        val validarPrevisao = ValidaDadosPrevisaoVisita(
            this,
            previsaoVisita!!
        )

        if (!validarPrevisao.validaDatas()) {
            ButtonHelper.destivaBotaoConformeValidacao(
                this,
                findViewById<Button>(R.id.btn_salvar)
            )
            return
        }

        if (!validarPrevisao.validaVisitante()) {
            ButtonHelper.destivaBotaoConformeValidacao(
                this,
                findViewById<Button>(R.id.btn_salvar)
            )
            return
        }

        if (!validarPrevisao.validaObservacao(previsaoVisita?.observacao)) {
            ButtonHelper.destivaBotaoConformeValidacao(
                this,
                findViewById<Button>(R.id.btn_salvar)
            )
            return
        }

        if (previsaoVisitaDTO.prestarServico) {
            if (!validarPrevisao.validaDiasTrabalhandos()) {
                ButtonHelper.destivaBotaoConformeValidacao(
                    this,
                    findViewById<Button>(R.id.btn_salvar)
                )
                return
            }
        }

        previsaoVisita?.let {

            if (!it.visitante.isCpfValido) {
                ButtonHelper.destivaBotaoConformeValidacao(
                    this,
                    findViewById<Button>(R.id.btn_salvar)
                )
                return
            }

            if (!it.visitante.isRgValido) {
                ButtonHelper.destivaBotaoConformeValidacao(
                    this,
                    findViewById<Button>(R.id.btn_salvar)
                )
                return
            }

            if (!validaTelefone(it)) {
                ButtonHelper.destivaBotaoConformeValidacao(
                    this,
                    findViewById<Button>(R.id.btn_salvar)
                )
                return
            }
        }

        ButtonHelper.destivaBotaoConformeValidacao(
            this,
            findViewById<Button>(R.id.btn_salvar),
            false
        )
    }

    /**
     * The phone is optional, so null or empty passes. Otherwise all non-digits are removed and at
     * least 11 digits are required. For example, "(11) 98765-4321" becomes "11987654321", with 11
     * digits, and passes, while "(11) 8765-4321" leaves 10 digits and fails.
     */
    private fun validaTelefone(previsao: PrevisaoVisita): Boolean {

        val telefone = previsao.visitante.telefone

        if (telefone.isNullOrEmpty()) {
            return true
        }

        if (StringUtils.isNotBlank(telefone)) {

            val somenteNumeros = telefone.replace("[^0-9]*".toRegex(), "")

            return somenteNumeros.length >= 11
        }

        // Reached only for a whitespace-only phone, which passes.
        return true
    }

    /**
     * Nothing happens when the connectivity helper returns false. Otherwise the button helper is
     * called with true before the asynchronous save chain starts, and later steps call it again on
     * every exit.
     */
    private fun atualizarPrevisao() {

        if (NetworkUtils.verificaConexaoMostraAlerta(findViewById<Button>(R.id.btn_salvar))) {
            ButtonHelper.desabilitaBotaoAtualizar(
                findViewById<Button>(R.id.btn_salvar).context,
                findViewById<Button>(R.id.btn_salvar),
                true
            )

            previsaoVisita?.let {
                val previsao = preparaPrevisaooParaAtualizar(it)
                atualizaPrevisao(previsao)
            }
        }
    }

    /**
     * This mutates the shared forecast in place. If idArea is 0 and the nested area has an id,
     * that id is copied: area.idArea 7 with idArea 0 gives idArea 7, while an existing idArea of 5
     * stays 5. The area object is then cleared so only the id is sent, and the photo is
     * overwritten with base64Foto.
     */
    private fun preparaPrevisaooParaAtualizar(previsao: PrevisaoVisita): PrevisaoVisita {

        previsao.area?.let {
            it.idArea?.let { idArea ->
                val id = idArea.toInt()
                if (previsao.idArea == 0) previsao.idArea = id
            }
        }

        previsao.area = null
        previsao.visitante.foto = base64Foto
        return previsao
    }

    /**
     * Checks that a required photo is present, then validates the visitor asynchronously, then
     * sends the update. Each step that fails or returns nothing calls the button helper again and
     * stops.
     */
    private fun atualizaPrevisao(previsao: PrevisaoVisita) {

        val validar = ValidaDadosPrevisaoVisita(
            this,
            previsaoVisitaValidarFoto(previsao)
        )

        // The photo check runs on a reduced copy, so only the photo and the forecast type affect
        // it.
        if (!validar.validarFotoObrigatoria(findViewById<Button>(R.id.btn_salvar))) {
            ButtonHelper.desabilitaBotaoAtualizar(
                findViewById<Button>(R.id.btn_salvar).context,
                findViewById<Button>(R.id.btn_salvar),
                false
            )
            return
        }

        val validarPrevisao = PrevisaoVisitaValidacoes(context)
        validarPrevisao.validarVisitanteProximaPagina(
            previsao,
            findViewById<Button>(R.id.btn_salvar)
        ) {

            // A null result from the visitor validation ends the save without contacting the
            // server.
            if (it == null) {
                ButtonHelper.desabilitaBotaoAtualizar(
                    findViewById<Button>(R.id.btn_salvar).context,
                    findViewById<Button>(R.id.btn_salvar)
                )
                return@validarVisitanteProximaPagina
            }

            val manger = PrevisaoVisitaManger()
            manger.put(previsao,
                object : RetornoServidor<PrevisaoVisita> {
                    // On success the button helper is called again and a confirmation snackbar is
                    // shown; the returned forecast is not stored.
                    override fun sucesso(response: PrevisaoVisita) {
                        ButtonHelper.desabilitaBotaoAtualizar(
                            findViewById<Button>(R.id.btn_salvar).context,
                            findViewById<Button>(R.id.btn_salvar)
                        )
                        Alertas.snackSucesso(
                            findViewById<Button>(R.id.btn_salvar),
                            getString(R.string.previsao_atualizada_sucesso)
                        )
                    }

                    override fun error(error: String) {
                        mostraMsgErro(error)
                    }
                }
            )
        }
    }

    /**
     * Builds a separate object that holds only the visitor's photo and the type derived from
     * prestarServico. Every other field keeps the constructor defaults.
     */
    private fun previsaoVisitaValidarFoto(previsao: PrevisaoVisita): PrevisaoVisita {

        return PrevisaoVisita(
            visitante = Visitante(
                foto = previsao.visitante.foto
            ),

            tipoPrevisao = if (previsaoVisitaDTO.prestarServico)
                TipoPrevisaoVisita.PRESTADOR else TipoPrevisaoVisita.VISITANTE
        )
    }

    /**
     * The helper is called before the message is shown. An empty server message is replaced by the
     * generic update-failure string.
     */
    private fun mostraMsgErro(error: String) {

        ButtonHelper.desabilitaBotaoAtualizar(
            findViewById<Button>(R.id.btn_salvar).context,
            findViewById<Button>(R.id.btn_salvar)
        )

        val erro = if (error.isNotEmpty()) error
        else getString(R.string.erro_atualizar_previsao)

        Alertas.snackErro(
            findViewById<Button>(R.id.btn_salvar),
            erro
        )
    }
}
