/*
 * Walks the pre-registration flow screen by screen. At each step the advance button is clicked and
 * the activity it started is taken with seguir; a step's result reaches the screen that started it
 * only when devolver hands it over. The first test goes from the login screen all the way to the
 * server and reads the sent record back with StandIn.ler. The other tests start mid-flow, from a
 * PessoaPreCadastro saved beforehand and a CONFIG_PSIM extra that carries the tenant schema, and
 * check what each screen writes into that saved person.
 */
package com.talbelia.center.login

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.View
import android.widget.CheckBox
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.talbelia.center.R
import com.talbelia.center.StandIn
import com.talbelia.center.TesteComServidor
import com.talbelia.center.digitar
import com.talbelia.center.esperar
import com.talbelia.center.iniciada
import com.talbelia.center.naTela
import com.talbelia.center.proximaTela
import com.talbelia.center.seguir
import com.talbelia.center.helper.Constantes
import com.talbelia.center.helper.ImageHelper
import com.talbelia.center.model.ConfigPsim
import com.talbelia.center.model.PessoaPreCadastro
import com.talbelia.center.ui.activity.LoginActivity
import com.talbelia.center.ui.activity.preCadastro.moradores.PreCadastroMoradoresActivity
import com.talbelia.center.ui.activity.preCadastro.pessoa.PreCadastroContatoActivity
import com.talbelia.center.ui.activity.preCadastro.pessoa.PreCadastroTipoPessoaActivity
import com.talbelia.center.ui.activity.preCadastro.veiculos.PreCadastroVeiculosActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class PreCadastroTest : TesteComServidor() {

    @Test
    fun pessoaFisicaPassoAPassoChegaAoServidorERecusaEmailDuplicado() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.btn_criar_conta).performClick()
        var tela = seguir(login).get()
        // This value reaches the server as the record's schema field.
        digitar(tela, R.id.preCadastroContaEditText, "jardim")
        tela = avancar(tela)
        tela.findViewById<RadioButton>(R.id.preCadastroFisicaRadioButton).isChecked = true
        tela = avancar(tela)

        digitar(tela, R.id.preCadastroNomeEditText, "Lia")
        digitar(tela, R.id.cpfTextInputEditText, "529.982.247-25")
        // A valid CPF alone does not enable the step. The surname and a complete RG are needed as
        // well, and a two-character RG keeps the step disabled.
        assertFalse(botao(tela).isEnabled)
        digitar(tela, R.id.preCadastroSobrenomeEditText, "Melo")
        digitar(tela, R.id.rgTextInputEditText, "12")
        assertFalse(botao(tela).isEnabled)
        digitar(tela, R.id.rgTextInputEditText, "12.345.678-9")
        tela = avancar(tela)
        digitar(tela, R.id.preCadastroProfissaoEditText, "Médica")
        tela = avancar(tela)

        digitar(tela, R.id.preCadastroFisicaEmailEditText, "ana@center.test")
        digitar(tela, R.id.telefoneTextInputEditText, "21988887777")
        botao(tela).performClick()
        // An e-mail the server already knows is refused: the message shows, the field is emptied
        // and no next screen starts.
        esperar { naTela(tela, "Este e-mail já está cadastrado.") }
        assertEquals("", tela.findViewById<TextView>(R.id.preCadastroFisicaEmailEditText).text.toString())
        assertNull(proximaTela(tela))
        digitar(tela, R.id.preCadastroFisicaEmailEditText, "lia@center.test")
        // Two fields share this id, and the one inside celularLinearLayout is the mobile number.
        // Digits are sent formatted, so 21988887777 becomes (21) 98888-7777.
        tela.findViewById<View>(R.id.celularLinearLayout).findViewById<TextView>(R.id.telefoneTextInputEditText).text = "21977776666"
        val seguranca = avancar(tela)
        digitar(seguranca, R.id.preCadastroSenhaEditText, "lia12345")
        digitar(seguranca, R.id.preCadastroConfirmarSenhaEditText, "lia12345")
        // Matching passwords are not enough; the step also needs the keyword.
        assertFalse(botao(seguranca).isEnabled)
        digitar(seguranca, R.id.preCadastroPalavraChaveEditText, "jasmim")

        // Skipping the photo here is why the sent record has no fotoFacial.
        pularFoto(seguranca)

        // Kept as a controller so the list can be refreshed with pause and resume once the block
        // and unit choices come back.
        val unidades = seguir(seguranca)
        assertFalse(botao(unidades.get()).isEnabled)
        unidades.get().findViewById<View>(R.id.adicionarButton).performClick()
        val bloco = seguir(unidades.get()).get()
        // Picks Bloco B at position 1, then unit 201 at position 0. The results are handed back
        // from unit to block to list, and the refreshed list then shows Bloco B - 201.
        escolher(bloco, 1, "Bloco B")
        val unidade = seguir(bloco).get()
        escolher(unidade, 0, "201")
        devolver(bloco, unidade)
        devolver(unidades.get(), bloco)
        unidades.pause().resume()
        assertEquals("Bloco B - 201", unidades.get().findViewById<ListView>(R.id.preCadastroListView).adapter.getItem(0).toString())

        val moradores = avancar(unidades.get())
        val veiculos = avancar(moradores)
        // Submitting from the vehicle step ends it with REQUEST_CLOSE_ACTIVITY_PRE_CADASTRO, and
        // handing that result to the residents step finishes that step too.
        botao(veiculos).performClick()
        esperar { shadowOf(veiculos).resultCode == Constantes.REQUEST_CLOSE_ACTIVITY_PRE_CADASTRO }
        assertEquals("Pré-cadastro enviado. Aguarde a aprovação do condomínio.", ShadowToast.getTextOfLatestToast())
        devolver(moradores, veiculos)
        assertTrue(moradores.isFinishing)

        val enviado = StandIn.ler("preCadastros").single()
        assertEquals("jardim", enviado.get("schema").asString)
        // The fields are joined in this order. The unit picked above is sent with idUnidade 3.
        assertEquals("FISICA Lia Melo 529.982.247-25 12.345.678-9 Médica lia@center.test (21) 98888-7777 (21) 97777-6666 lia12345 jasmim",
            listOf("tipoPessoa", "nome", "sobrenome", "cpfCnpj", "documento", "profissao", "email", "telefone", "celular", "senha", "palavraChave")
                .joinToString(" ") { enviado.get(it).asString })
        assertFalse(enviado.has("fotoFacial"))
        assertEquals(3, enviado.getAsJsonArray("unidades").single().asJsonObject.get("idUnidade").asInt)
    }

    @Test
    fun moradorEVeiculoEntramNaPessoaEOMoradorSeEditaEPessoaJuridicaTemSeusPassos() {
        // Seeds the person that the screens read and update; the assertions read it back with
        // PessoaPreCadastro.get().
        PessoaPreCadastro.salvar(PessoaPreCadastro(nome = "Lia", email = "lia@center.test"))
        val config = Intent().putExtra("CONFIG_PSIM", ConfigPsim().apply { tenantSchema = "jardim" })
        val lista = Robolectric.buildActivity(PreCadastroMoradoresActivity::class.java, config).setup()
        lista.get().findViewById<View>(R.id.adicionarButton).performClick()
        val identificacao = seguir(lista.get()).get()
        digitar(identificacao, R.id.preCadastroNomeEditText, "Rui")
        // Two advances lead from identification to the contact step.
        val contato = avancar(avancar(identificacao))
        digitar(contato, R.id.preCadastroFisicaEmailEditText, "lia@center.test")
        botao(contato).performClick()
        // The seeded person's own e-mail is refused for a new resident as well.
        esperar { naTela(contato, "Este e-mail já está cadastrado.") }
        val seguranca = avancar(contato)
        pularFoto(seguranca)
        val responsavel = seguir(seguranca).get()
        // Marking the resident responsible and confirming returns REQUEST_CLOSE_ACTIVITY to the
        // security step. The resumed list then holds one resident with responsavel true.
        responsavel.findViewById<CheckBox>(R.id.preCadastroResponsavelCheckBox).isChecked = true
        botao(responsavel).performClick()
        devolver(seguranca, responsavel)
        assertEquals(Constantes.REQUEST_CLOSE_ACTIVITY, shadowOf(seguranca).resultCode)
        lista.pause().resume()
        assertEquals("Rui true", PessoaPreCadastro.get().moradores.single().let { "${it.nome} ${it.responsavel}" })

        // Clicking the first row opens the edit screen, and its save writes the CPF and e-mail
        // into that same resident.
        lista.get().findViewById<ListView>(R.id.preCadastroListView).performItemClick(null, 0, 0)
        val edicao = seguir(lista.get()).get()
        digitar(edicao, R.id.cpfTextInputEditText, "529.982.247-25")
        digitar(edicao, R.id.moram_comigo_email, "rui@center.test")
        edicao.findViewById<View>(R.id.btn_salvar).performClick()
        esperar { naTela(edicao, "Morador atualizado.") }
        assertEquals("529.982.247-25 rui@center.test", PessoaPreCadastro.get().moradores.single().let { "${it.cpfCnpj} ${it.email}" })

        val veiculos = Robolectric.buildActivity(PreCadastroVeiculosActivity::class.java, config).setup()
        veiculos.get().findViewById<View>(R.id.adicionarButton).performClick()
        val tipo = seguir(veiculos.get()).get()
        tipo.findViewById<RadioButton>(R.id.preCadastroCarroRadioButton).isChecked = true
        val dados = avancar(tipo)
        digitar(dados, R.id.preCadastroVeiculoMarcaEditText, "Fiat")
        digitar(dados, R.id.preCadastroVeiculoModeloEditText, "Uno")
        val placa = avancar(dados)
        // A four-character plate keeps the step disabled. The accepted plate is stored
        // upper-cased, so abc1d23 is listed as ABC1D23 - Fiat Uno.
        digitar(placa, R.id.placaTextInputEditText, "abc1")
        assertFalse(botao(placa).isEnabled)
        digitar(placa, R.id.placaTextInputEditText, "abc1d23")
        botao(placa).performClick()
        assertEquals(Constantes.REQUEST_CLOSE_ACTIVITY, shadowOf(placa).resultCode)
        assertEquals("ABC1D23 - Fiat Uno", PessoaPreCadastro.get().veiculos.single().toString())

        val tipoPessoa = Robolectric.buildActivity(PreCadastroTipoPessoaActivity::class.java, config).setup().get()
        // The legal-entity branch has its own identification step with a CNPJ, and two advances
        // from it reach the shared contact step.
        tipoPessoa.findViewById<RadioButton>(R.id.preCadastroJuridicaRadioButton).isChecked = true
        val empresa = avancar(tipoPessoa)
        digitar(empresa, R.id.preCadastroNomeEditText, "Acme")
        digitar(empresa, R.id.preCadastroCnpjEditText, "11.222.333/0001-81")
        assertTrue(avancar(avancar(empresa)) is PreCadastroContatoActivity)
    }

    @Test
    fun fotoDaCameraEntraNoMoradorSalvo() {
        PessoaPreCadastro.salvar(PessoaPreCadastro(nome = "Lia", moradores = mutableListOf(PessoaPreCadastro(nome = "Rui"))))
        val config = Intent().putExtra("CONFIG_PSIM", ConfigPsim().apply { tenantSchema = "jardim" })
        val lista = Robolectric.buildActivity(PreCadastroMoradoresActivity::class.java, config).setup().get()
        lista.findViewById<ListView>(R.id.preCadastroListView).performItemClick(null, 0, 0)
        val edicao = seguir(lista).get()
        // Registers a handler for the capture intent so the screen finds a camera it can start.
        shadowOf(edicao.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "camera.Camera" } })
        // Opens the photo chooser, whose item 1 is expected to start the capture intent that
        // iniciada picks up.
        edicao.findViewById<View>(R.id.moram_comigo_foto_btn).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        val camera = iniciada(edicao) { it.action == MediaStore.ACTION_IMAGE_CAPTURE }
        // Writes a 40 by 30 JPEG to the URI the screen passed in EXTRA_OUTPUT, as a camera would,
        // before returning RESULT_OK.
        edicao.contentResolver.openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!)!!
            .use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(edicao).receiveResult(camera, Activity.RESULT_OK, null)
        edicao.findViewById<View>(R.id.btn_salvar).performClick()
        esperar { naTela(edicao, "Morador atualizado.") }
        // The saved photo is Base64 and decodes back to the 40-pixel width.
        assertEquals(40, ImageHelper.base64ToBitmap(PessoaPreCadastro.get().moradores.single().foto!!).width)
    }

    @Test
    fun moradorSemPalavraChaveAbreNaEdicaoQueAExige() {
        PessoaPreCadastro.salvar(PessoaPreCadastro(nome = "Lia", moradores = mutableListOf(PessoaPreCadastro(nome = "Rui"))))
        // With the keyword enabled and required, a resident who lacks one opens with save disabled
        // until a keyword is typed.
        val config = Intent().putExtra("CONFIG_PSIM", ConfigPsim().apply {
            tenantSchema = "jardim"; isHabilitarPalavraChaveSenhaCoacao = true; isPalavraChaveObrigatoria = true })
        val lista = Robolectric.buildActivity(PreCadastroMoradoresActivity::class.java, config).setup().get()
        lista.findViewById<ListView>(R.id.preCadastroListView).performItemClick(null, 0, 0)
        val edicao = seguir(lista).get()
        assertFalse(edicao.findViewById<View>(R.id.btn_salvar).isEnabled)
        digitar(edicao, R.id.moram_comigo_palavra_chave, "jasmim")
        assertTrue(edicao.findViewById<View>(R.id.btn_salvar).isEnabled)
    }

    private fun botao(tela: Activity) = tela.findViewById<View>(R.id.avancarButton)

    /**
     * Asserts the step is complete before clicking, so a test fails at the step that is not yet
     * valid rather than later on.
     */
    private fun avancar(tela: Activity): Activity {
        assertTrue(botao(tela).isEnabled)
        botao(tela).performClick()
        return seguir(tela).get()
    }

    private fun escolher(tela: Activity, posicao: Int, texto: String) {
        val lista = tela.findViewById<ListView>(R.id.preCadastroListView)
        // The adapter may fill in later. A null adapter counts as zero items, and the wait ends
        // once position posicao exists.
        esperar { lista.adapter?.count ?: 0 > posicao }
        assertEquals(texto, lista.adapter.getItem(posicao).toString())
        lista.performItemClick(null, posicao, 0)
    }

    /** Skips the face capture the security step opens: its result comes back to that step. */
    private fun pularFoto(seguranca: Activity) {
        // Advances, skips, then advances again. Results go back from the final screen to intro and
        // then to the security screen, after which callers follow the security screen with seguir.
        val intro = avancar(seguranca)
        intro.findViewById<View>(R.id.pularEtapaTextView).performClick()
        val final = seguir(intro).get()
        final.findViewById<View>(R.id.avancarButton).performClick()
        devolver(intro, final)
        devolver(seguranca, intro)
    }

    /** Hands the finished screen's result to the one that started it. */
    private fun devolver(pai: Activity, filho: Activity) =
        shadowOf(pai).receiveResult(filho.intent, shadowOf(filho).resultCode, shadowOf(filho).resultIntent)
}
