/*
 * Action labels for Mixpanel; track sends the nome text, not the constant's name, as "acao".
 */
package com.talbelia.center.helper.mixpanel

enum class MixpanelAction(val nome: String) {
    abrindoTela("Abrindo tela"),
    validarLogin("Validar login"),
    carregandoItens("Carregando itens"),
    carregandoItensAmbiente("Carregando itens do ambiente"),
    novoItem("Novo item"),
    detalhes("Detalhes"),
    removerItem("Remover item"),
    semConexao("Sem conexão")
}
