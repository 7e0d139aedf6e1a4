/*
 * Steps that the housemate wizard screens pass to proximaPagina; the shown screens reach them in
 * the declared order.
 */
package com.talbelia.center.ui.activity.novaPessoa

enum class MoradorEtapas { CPF_EMAIL, TELEFONE_PROFISSAO, RESPONSAVEL, SEGURANCA, FOTO_FACIAL }
