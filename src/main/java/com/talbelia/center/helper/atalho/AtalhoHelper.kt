/*
 * Builds the home screen's shortcut list. Each candidate is a Triple of shortcut id, label
 * resource and icon resource, paired with whether it may show. The filter drops the pairs marked
 * false, and the rest become AtalhoItem objects, with label and icon resolved through the context,
 * keeping the list order.
 */
package com.talbelia.center.helper.atalho

import android.content.Context
import androidx.core.content.ContextCompat
import com.talbelia.center.R
import com.talbelia.center.auth.Permission
import com.talbelia.center.helper.Constantes
import com.talbelia.center.model.Conta
import com.talbelia.center.model.Documentos
import com.talbelia.center.model.Perfil
import com.talbelia.center.model.Pessoa

/**
 * ContextCompat.getDrawable may return null, which AtalhoItem accepts as its icon.
 */
object AtalhoHelper {

    // The shortcuts this account's permissions and profile allow, in the order the grid shows them.
    fun getItensHome(context: Context): List<AtalhoItem> {
        // Read once and used by the four entries that depend on the profile.
        val perfil = Perfil.getPerfilAtual(context)
        // Meus dados, vehicles, pets, personal data, address and contact, and access data always
        // show. The PREVISAO_VISITA entry also needs the person to have an associated unit. Calls
        // need the selected account's voipApp, so having no selected account hides them.
        return listOf(
            Triple(Constantes.ATALHO_MEUS_DADOS, R.string.meus_dados, R.drawable.ic_user) to true,
            Triple(Constantes.ATALHO_PREVISAO_VISITA, R.string.portaria, R.drawable.ic_coffee_cup) to
                (Permission.hasPermission("125_R") && Pessoa.isUnidadeAssociada(context)),
            Triple(Constantes.ATALHO_MURAL_RECADOS, R.string.mural_recados, R.drawable.ic_recado) to Permission.hasPermission("121_R"),
            Triple(Constantes.ATALHO_CORRESPONDENCIAS, R.string.correspondencias, R.drawable.ic_envelope_close) to Permission.hasPermission("120_R"),
            Triple(Constantes.ATALHO_CHAMADO, R.string.ocorrencias, R.drawable.ic_chamado) to Permission.hasPermission("122_R"),
            Triple(Constantes.ATALHO_AGENDAMENTOS, R.string.agendamentos, R.drawable.ic_agendamentos) to Permission.hasPermission("126_R"),
            Triple(Constantes.ATALHO_DOCUMENTOS, R.string.documentos, R.drawable.ic_doc_menu) to Documentos.isvisualizar(),
            Triple(Constantes.SEGURANCA_CAMERA, R.string.cameras, R.drawable.ic_seguranca) to perfil.isMostrarMenuSeguranca,
            Triple(Constantes.SEGURANCA_ACESSOS, R.string.acessos, R.drawable.ic_cadeado) to perfil.isMostrarMenuSeguranca,
            Triple(Constantes.ATALHO_QR_CODE, R.string.qrcode, R.drawable.ic_cadeado) to perfil.ishabilitarQrCodeMorador,
            Triple(Constantes.ATALHO_TIMELINE, R.string.time_line_eventos, R.drawable.ic_seguranca) to perfil.isPsimHabilitado,
            Triple(Constantes.ATALHO_CHAMADAS, R.string.chamadas, R.drawable.ic_call_menu) to (Conta.getContaSelecionada()?.voipApp == true),
            Triple(Constantes.ATALHO_VEICULO, R.string.veiculos, R.drawable.carrro) to true,
            Triple(Constantes.ATALHO_PETS, R.string.pets, R.drawable.outros) to true,
            Triple(Constantes.ATALHO_DADOS_PESSOAIS, R.string.dados_pessoais, R.drawable.ic_user) to true,
            Triple(Constantes.ATALHO_ENDERECO_CONTATO, R.string.endereco_contato, R.drawable.ic_home) to true,
            Triple(Constantes.ATALHO_DADOS_ACESSO, R.string.dados_acesso, R.drawable.ic_cadeado) to true
        ).filter { it.second }.map { (item, _) ->
            AtalhoItem(item.first, context.getString(item.second), ContextCompat.getDrawable(context, item.third))
        }
    }
}
