/*
 * Runs the logged-in resident's screens against the server prepared by TesteComServidor, and each
 * test first logs in through entrarComoMorador. A test types into a screen, saves, and waits with
 * esperar for the expected message or state. It then reads the server-side records back with
 * StandIn.ler or the local Pessoa. The address tests pin a locale because CEP handling differs:
 * under pt-BR a lookup fills the address, and under en-US the saved CEP still follows the
 * account's mask.
 */
package com.talbelia.center.pessoa

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.talbelia.center.R
import com.talbelia.center.StandIn
import com.talbelia.center.TesteComServidor
import com.talbelia.center.avancar
import com.talbelia.center.digitar
import com.talbelia.center.entrar
import com.talbelia.center.entrarComoMorador
import com.talbelia.center.esperar
import com.talbelia.center.naTela
import com.talbelia.center.seguir
import com.talbelia.center.texto
import com.talbelia.center.helper.Constantes
import com.talbelia.center.model.FotoFacial
import com.talbelia.center.model.Pessoa
import com.talbelia.center.ui.activity.DadosAcessoActivity
import com.talbelia.center.ui.activity.DadosPessoaisActivity
import com.talbelia.center.ui.activity.EnderecoContatoActivity
import com.talbelia.center.ui.activity.camera.ModuloFacial
import com.talbelia.center.ui.activity.novaPessoa.MoraComigoActivity
import com.talbelia.center.ui.activity.novaPessoa.MoradorActivity
import com.talbelia.center.ui.activity.novaPessoa.NovaPessoaSegurancaActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

class PessoaTest : TesteComServidor() {

    @Before
    fun entrarNaContaJardim() = entrarComoMorador()

    @Test
    fun dadosPessoaisSaoEditadosEGuardados() {
        val tela = Robolectric.buildActivity(DadosPessoaisActivity::class.java).setup().get()
        // Waits for the loaded name and the five education options before typing, so the edits are
        // not made on an empty form.
        esperar { texto(tela, R.id.nomeTextInputEditText) == "Ana" && tela.findViewById<Spinner>(R.id.spinnerEscolaridade).count == 5 }
        val salvar = tela.findViewById<Button>(R.id.salvarButton)
        // An invalid CPF keeps save disabled; a valid one, together with a profession and an
        // education choice, enables it.
        digitar(tela, R.id.cpfTextInputEditText, "123.456.789-00")
        assertFalse(salvar.isEnabled)
        digitar(tela, R.id.cpfTextInputEditText, "529.982.247-25")
        digitar(tela, R.id.profissaoTextInputEditText, "Arquiteta")
        // Option 3 is the one sent as Ensino superior.
        tela.findViewById<Spinner>(R.id.spinnerEscolaridade).setSelection(3)
        assertTrue(salvar.isEnabled)
        salvar.performClick()

        // Both the server record of person 1 and the locally logged person carry the new
        // profession.
        esperar { pessoa(1).get("profissao")?.asString == "Arquiteta" }
        assertEquals("529.982.247-25", pessoa(1).get("cpf").asString)
        assertEquals("Ensino superior", pessoa(1).getAsJsonObject("escolaridade").get("descricao").asString)
        esperar { naTela(tela, "Dados pessoais atualizados.") }
        assertEquals("Arquiteta", Pessoa.getPessoaLogada(contexto).profissao)
    }

    @Test
    @Config(qualifiers = "pt-rBR")
    fun enderecoComercialVemDoCepESalvo() {
        val controle = Robolectric.buildActivity(EnderecoContatoActivity::class.java).setup()
        val tela = controle.get()
        // The residential address loads first.
        esperar { texto(tela, R.id.endereco_rua) == "Avenida Rio Branco" }
        tela.findViewById<RadioButton>(R.id.radio_comercial).performClick()
        // Choosing commercial empties the fields once the loading dialog closes, leaving a blank
        // address to fill in.
        esperar { !tela.loading.isShowing && texto(tela, R.id.endereco_rua).isEmpty() }
        digitar(tela, R.id.endereco_cep, "01310-100")
        tela.findViewById<View>(R.id.cep_button).performClick()
        // The CEP lookup fills the street and the state, which shows as São Paulo - SP.
        esperar { texto(tela, R.id.endereco_rua) == "Avenida Paulista" }
        assertEquals("São Paulo - SP", texto(tela, R.id.endereco_estado))
        digitar(tela, R.id.endereco_numero, "1578")
        tela.findViewById<View>(R.id.salvarButton).performClick()
        esperar { naTela(tela, "Endereço salvo.") }
        // Exactly one COMERCIAL address is saved, for person 1, with the neighbourhood from the
        // lookup.
        val salvo = StandIn.ler("enderecos").single { it.get("tipoEndereco").asString == "COMERCIAL" }
        assertEquals(1, salvo.get("idPessoa").asInt)
        assertEquals("Bela Vista", salvo.getAsJsonObject("bairro").get("nome").asString)

        // Back on the screen it shows the residential address again, under its own radio.
        controle.pause().resume()
        esperar { texto(tela, R.id.endereco_rua) == "Avenida Rio Branco" }
        assertTrue(tela.findViewById<RadioButton>(R.id.radio_residencial).isChecked)
        // Choosing the commercial radio again brings back the address saved earlier, with its
        // number and CEP.
        tela.findViewById<RadioButton>(R.id.radio_comercial).performClick()
        esperar { texto(tela, R.id.endereco_numero) == "1578" && texto(tela, R.id.endereco_cep) == "01310-100" }
    }

    @Test
    @Config(qualifiers = "pt-rBR")
    fun cepNaoEncontradoNaoLevaOBairroCarregado() {
        val tela = Robolectric.buildActivity(EnderecoContatoActivity::class.java).setup().get()
        esperar { texto(tela, R.id.endereco_rua) == "Avenida Rio Branco" }
        digitar(tela, R.id.endereco_cep, "22071-000")
        tela.findViewById<View>(R.id.cep_button).performClick()
        // An unknown CEP shows a message. The typed neighbourhood is then saved with no id, so
        // nothing from the earlier residential load is reused.
        esperar { naTela(tela, "CEP não encontrado.") }
        digitar(tela, R.id.endereco_rua, "Avenida Atlântica")
        digitar(tela, R.id.endereco_bairro, "Copacabana")
        tela.findViewById<View>(R.id.salvarButton).performClick()
        esperar { naTela(tela, "Endereço salvo.") }
        val bairro = StandIn.ler("enderecos").single().getAsJsonObject("bairro")
        assertEquals("Copacabana", bairro.get("nome").asString)
        assertNull(bairro.get("id"))
    }

    @Test
    @Config(qualifiers = "en-rUS")
    fun foraDoPtBrOCepSegueAMascaraDaConta() {
        val tela = Robolectric.buildActivity(EnderecoContatoActivity::class.java).setup().get()
        esperar { texto(tela, R.id.endereco_rua) == "Avenida Rio Branco" }
        // Under en-US the CEP is saved exactly as typed, hyphen included.
        digitar(tela, R.id.endereco_cep, "01310-100")
        tela.findViewById<View>(R.id.cep_button).performClick()
        esperar { texto(tela, R.id.endereco_rua) == "Avenida Paulista" }
        tela.findViewById<View>(R.id.salvarButton).performClick()
        esperar { naTela(tela, "Endereço salvo.") }
        assertEquals("01310-100", StandIn.ler("enderecos").single().get("cep").asString)
    }

    @Test
    fun senhaDeAcessoAlteradaValeNoLogin() {
        val tela = Robolectric.buildActivity(DadosAcessoActivity::class.java).setup().get()
        val salvar = tela.findViewById<Button>(R.id.salvarButton)
        // A mismatched confirmation keeps save disabled, and the server refuses a wrong current
        // password.
        digitar(tela, R.id.senhaAtualTextInputEditText, "errada")
        digitar(tela, R.id.novaSenhaTextInputEditText, "nova4567")
        digitar(tela, R.id.confirmarSenhaTextInputEditText, "nova4568")
        assertFalse(salvar.isEnabled)
        digitar(tela, R.id.confirmarSenhaTextInputEditText, "nova4567")
        salvar.performClick()
        esperar { naTela(tela, "Senha atual incorreta.") }

        // With the right current password the change succeeds, and logging in with the new
        // password must work.
        digitar(tela, R.id.senhaAtualTextInputEditText, "senha123")
        salvar.performClick()
        esperar { naTela(tela, "Dados de acesso alterados.") }
        entrar(senha = "nova4567")
    }

    @Test
    fun moradorCadastradoPeloAssistenteEEditado() {
        val controle = Robolectric.buildActivity(MoraComigoActivity::class.java).setup()
        val lista = controle.get()
        // The list starts with one resident, and the floating button opens the registration
        // wizard.
        esperar { lista.findViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount == 1 }
        lista.findViewById<View>(R.id.fab).performClick()
        var tela = seguir(lista).get()
        digitar(tela, R.id.nomeTextInputEditText, "Carla")
        tela = avancar(tela)
        // An incomplete e-mail keeps the step from advancing.
        digitar(tela, R.id.emailTextInputEditText, "carla@")
        assertFalse(tela.findViewById<View>(R.id.avancarButton).isEnabled)
        digitar(tela, R.id.emailTextInputEditText, "carla@center.test")
        tela = avancar(tela)
        digitar(tela, R.id.celularTextInputEditText, "(21) 99999-0000")
        tela = avancar(tela)
        tela.findViewById<CheckBox>(R.id.responsavelUnidadeCheckBox).isChecked = true
        tela = avancar(tela)
        digitar(tela, R.id.palavraChaveTextInputEditText, "girassol")
        tela = avancar(tela)
        // Skipping the photo leads to the final step, whose advance sends the resident.
        tela.findViewById<View>(R.id.pularEtapaTextView).performClick()
        val final = seguir(tela).get()
        final.findViewById<View>(R.id.avancarButton).performClick()
        esperar { shadowOf(final).resultCode == Constantes.REQUEST_CLOSE_ACTIVITY }
        assertEquals("Morador cadastrado.", ShadowToast.getTextOfLatestToast())
        // The sent record carries the e-mail, the keyword under segurancaPessoa, and one unit link
        // to unit 1, marked responsible.
        val carla = StandIn.ler("pessoas").single { it.get("nome").asString == "Carla" }
        assertEquals("carla@center.test", carla.get("email").asString)
        assertEquals("girassol", carla.getAsJsonObject("segurancaPessoa").get("palavraChave").asString)
        val unidade = carla.getAsJsonArray("pessoaUnidades").single().asJsonObject
        assertEquals(1, unidade.get("idUnidade").asInt)
        assertTrue(unidade.get("isResponsavel").asBoolean)

        controle.pause().resume()
        val linhas = lista.findViewById<RecyclerView>(R.id.recyclerView)
        // The resume reloads the list to two rows. The RecyclerView must be measured and laid out
        // before it has child views to click.
        esperar { linhas.adapter?.itemCount == 2 }
        linhas.measure(0, 0)
        linhas.layout(0, 0, 480, 800)
        // Row 1 opens the resident just added, and that resident's saved mobile number and
        // responsibility load into the form.
        linhas.getChildAt(1).performClick()
        val morador = seguir(lista).get()
        esperar { texto(morador, R.id.celularTextInputEditText) == "(21) 99999-0000" }
        assertTrue(morador.findViewById<CheckBox>(R.id.responsavelUnidadeCheckBox).isChecked)
        digitar(morador, R.id.profissaoTextInputEditText, "Designer")
        morador.findViewById<CheckBox>(R.id.responsavelUnidadeCheckBox).isChecked = false
        morador.findViewById<View>(R.id.salvarButton).performClick()
        esperar { naTela(morador, "Morador atualizado.") }
        // The edit reaches the server: the new profession is stored and the unit link is no longer
        // responsible.
        val editada = pessoa(carla.get("idPessoa").asInt)
        assertEquals("Designer", editada.get("profissao").asString)
        assertFalse(editada.getAsJsonArray("pessoaUnidades")[0].asJsonObject.get("isResponsavel").asBoolean)
    }

    @Test
    fun moradorSemUnidadesAbreParaEdicao() {
        // Removes the unit links from person 2 in the stored server data; the edit screen must
        // still open and show the responsibility box unchecked.
        StandIn.gravar("pessoas", StandIn.ler("pessoas").onEach { if (it["idPessoa"].asInt == 2) it.remove("pessoaUnidades") })
        val morador = Robolectric.buildActivity(MoradorActivity::class.java, Intent().putExtra("MORA_COMIGO_PARCELABLE", 2)).setup().get()
        esperar { texto(morador, R.id.nomeTextInputEditText) == "Bruno" }
        assertFalse(morador.findViewById<CheckBox>(R.id.responsavelUnidadeCheckBox).isChecked)
    }

    @Test
    fun fotoDoRostoCapturadaSegueComOMorador() {
        // The new resident takes the logged person's units.
        val novo = Pessoa().apply { nome = "Davi"; pessoaUnidades = Pessoa.getPessoaLogada(contexto).pessoaUnidades }
        val controle = Robolectric.buildActivity(NovaPessoaSegurancaActivity::class.java,
            Intent().putExtra("MORA_COMIGO_PARCELABLE", novo)).setup()
        val intro = avancar(controle.get())
        intro.findViewById<View>(R.id.avancarButton).performClick()
        // Advancing from the intro instead of skipping goes through the capture screen to the
        // final step.
        val final = seguir(seguir(intro).get()).get()
        // The face photo stored for MORADOR is read before sending and must be exactly what the
        // server receives.
        val foto = FotoFacial.get(ModuloFacial.MORADOR)!!
        final.findViewById<View>(R.id.avancarButton).performClick()
        esperar { shadowOf(final).resultCode == Constantes.REQUEST_CLOSE_ACTIVITY }
        assertEquals(foto, StandIn.ler("pessoas").single { it.get("nome").asString == "Davi" }.get("fotoFacial").asString)

        // Destroying the security screen clears that stored photo.
        controle.destroy()
        assertNull(FotoFacial.get(ModuloFacial.MORADOR))
    }

    /**
     * single fails the test unless exactly one record has this id.
     */
    private fun pessoa(id: Int): JsonObject = StandIn.ler("pessoas").single { it.get("idPessoa").asInt == id }
}
