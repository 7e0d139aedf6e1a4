package com.talbelia.center.ui.activity.preCadastro.etapa

import android.app.Activity
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import com.talbelia.center.extension.afterTextChanged
import kotlinx.android.synthetic.main.activity_pre_cadastro_lista.*

/** The values Avançar waits for: those whose rule is on, blank when missing. */
fun exigidos(vararg campos: Pair<Boolean, String?>) = campos.filter { it.first }.map { it.second.orEmpty() }.toTypedArray()

/** Shows valor, then hands each edit to guardar and runs validar. */
fun EditText.ligar(valor: String?, validar: () -> Unit, guardar: (String) -> Unit) {
    setText(valor)
    afterTextChanged {
        guardar(it)
        validar()
    }
}

/** Fills the list screen; where a tap picks the item (aoEscolher), it has no buttons. */
fun Activity.lista(itens: List<Any>, escolha: Boolean = false, aoEscolher: (Int) -> Unit = {}) {
    preCadastroListView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, itens)
    preCadastroListView.setOnItemClickListener { _, _, posicao, _ -> aoEscolher(posicao) }
    if (escolha) {
        adicionarButton.visibility = View.GONE
        avancarButton.visibility = View.GONE
    }
}
