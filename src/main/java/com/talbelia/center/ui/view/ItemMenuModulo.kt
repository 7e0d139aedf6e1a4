/*
 * Enumerates the shell's modules, each with a title, an icon, a push type and a visibility test
 * run on a Context. The bottom bar adds the modules that pass, in declaration order, up to its
 * maximum item count. So the order here decides which modules are left out, and reordering also
 * changes the ordinals used as item ids. Most entries are gated by a permission code. PREVISAO
 * also needs an associated unit, and SEGURANCA follows a profile flag.
 */
package com.talbelia.center.ui.view

import android.content.Context
import com.talbelia.center.R
import com.talbelia.center.auth.Permission
import com.talbelia.center.helper.Constantes
import com.talbelia.center.model.Perfil
import com.talbelia.center.model.Pessoa

/** The main shell's modules; each ordinal is the id of its bottom-bar item. push is the push type that opens it. */
enum class ItemMenuModulo(val titulo: Int, val icone: Int, val push: String?, val visivel: (Context) -> Boolean) {
    /**
     * Always visible and declared first, so it always gets a bar item, which the bar then marks as
     * checked by its ordinal.
     */
    HOME(R.string.home, R.drawable.ic_home, null, { true }),
    PREVISAO(R.string.portaria, R.drawable.ic_coffee_cup, Constantes.Push.PREVISAO_VISITA,
        { Permission.hasPermission("125_R") && Pessoa.isUnidadeAssociada(it) }),
    SEGURANCA(R.string.seguranca, R.drawable.ic_seguranca, Constantes.Push.PUSH_SEGURANCA,
        { Perfil.getPerfilAtual(it).isMostrarMenuSeguranca }),
    CORRESPONDENCIA(R.string.correspondencias, R.drawable.ic_envelope_close, Constantes.Push.CORRESPONDENCIA,
        { Permission.hasPermission("120_R") }),
    RECADO(R.string.mural_recados, R.drawable.ic_recado, Constantes.Push.RECADO, { Permission.hasPermission("121_R") }),
    CHAMADO(R.string.ocorrencias, R.drawable.ic_chamado, Constantes.Push.CHAMADO, { Permission.hasPermission("122_R") }),
    AGENDAMENTO(R.string.agendamentos, R.drawable.ic_agendamentos, Constantes.Push.AGENDA_AREA_COMUM,
        { Permission.hasPermission("126_R") }),
    /**
     * These three always pass their test, but as the last entries they are the first cut when more
     * modules pass than the bar can hold.
     */
    DADOS_PESSOAIS(R.string.dados_pessoais, R.drawable.ic_user, null, { true }),
    ENDERECO(R.string.endereco_contato, R.drawable.ic_home, null, { true }),
    DADOS_ACESSO(R.string.dados_acesso, R.drawable.ic_cadeado, null, { true })
}
