/*
 * Shows the compartment sizes offered by the device whose id came in the intent, and stores the
 * device and the chosen size on the mail item. getItens fills tamanhos and the list. proximaTela
 * then matches the selected itemId against tamanhos and moves on to the block step.
 */
package com.talbelia.center.ui.activity.correspondencia

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.talbelia.center.R
import com.talbelia.center.model.Compartimento
import com.talbelia.center.model.Dispositivo
import com.talbelia.center.model.TamanhoCompartimento
import com.talbelia.center.network.correspondencia.CorrespondenciaManger

/** New-mail step for a locker (extra DISPOSITIVO_ID): the size of the compartment the mail goes in. */
class CorrespondenciaTamanhoCompartimentoActivity : CadastroCorrespondenciaPorEtapas() {

    private var tamanhos = listOf<TamanhoCompartimento>()
    /**
     * Reads 0 when the intent has no DISPOSITIVO_ID.
     */
    private val idDispositivo by lazy { intent.getIntExtra("DISPOSITIVO_ID", 0) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_correspondencia_seleciona_itens)
        setup()
    }

    override fun getDescritivo() = getString(R.string.correspondencia_tamanho_compartimento)

    override fun mostrarTitulo() = true

    override fun getItens() {
        // The first lambda hides the progress bar; the trailing lambda keeps the sizes for
        // proximaTela and shows them.
        CorrespondenciaManger().getTamanhos(idDispositivo,
            { findViewById<View>(R.id.correspondenciaSelecionaItensProgressBar).visibility = View.GONE }) {
            tamanhos = it
            setItens(it)
        }
    }

    override fun proximaTela() {
        if (naoPossuiConexao()) return
        correspondencia.dispositivo = Dispositivo(idDispositivo)
        // first throws NoSuchElementException when no size has that id, so it depends on the list
        // being loaded and on itemId being one of its ids.
        correspondencia.compartimento = Compartimento(tamanhos.first { it.idTamanhoCompartimento == itemId })
        // Next comes the block step, again with request code 2.
        startActivityForResult(Intent(this, CorrespondenciaBlocoActivity::class.java).putExtra("CORRESPONDENCIA", correspondencia), 2)
    }
}
