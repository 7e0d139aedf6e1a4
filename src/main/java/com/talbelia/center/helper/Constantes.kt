/*
 * Holds the shared keys and codes for the app. These are SharedPreferences entry names under one
 * preferences file name, integer request and shortcut codes, push label strings, and extra-key
 * tags. All of these are compile-time constants except the nested Enum object. Enum instead reads
 * localized string resources through the application context once, the first time any of its
 * members is accessed.
 */
package com.talbelia.center.helper

import android.content.Context
import com.talbelia.center.R
import com.talbelia.center.application.ScondApplication

object Constantes {
    const val WHATSAPP = "com.whatsapp"
    const val WHATSAPP_BUSINESS = "com.whatsapp.w4b"

    /**
     * The string values, not the constant names, are what end up stored as preference keys.
     * Changing a value later leaves anything saved under the old string unreadable through the new
     * key.
     */
    const val SP_TOKEN = "token"
    const val SP_TOKEN_REFRESH = "token_refresh"

    const val SP_PERFIL = "perfil"
    const val SP_PESSOA_LOGADA = "sp_pessoa_logada"
    const val SP_TIME_ZONE = "SP_TIME_ZONE"
    const val SP_LINK_CHAVE_VIRTUAL = "SP_LINK_CHAVE_VIRTUAL"
    const val SP_CONTAS_ROLES = "sp_contas"
    const val SP_CONTA = "sp_conta"
    const val KEY_CURRENT_THEME = "current_theme"
    const val SP_USER_EMAIL = "USER_EMAIL"
    const val SP_USER_SENHA = "USER_PASSWORD"

    /**
     * The request codes 101, 102, 103, 104 and 124 are all distinct, so a result or permission
     * callback that receives several of them can branch on the code without ambiguity.
     */
    const val GALLERY = 101
    const val CAMERA = 102
    const val REQUEST_ID_MULTIPLE_PERMISSIONS = 103
    const val FILE = 104
    const val REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124

    /**
     * Name of the preferences file that the SP_ keys above and below are meant to be looked up in.
     */
    const val SHARED_PREF_NAME = "scondApp"
    const val SP_BIOMETRIA = "SP_BIOMETRIA"
    const val SP_DATA_REFRESH = "SP_DATA_REFRESH"
    const val SP_FOTO_FACIAL = "SP_FOTO_FACIAL"
    const val SP_FOTO_FACIAL_MORADOR = "SP_FOTO_FACIAL_MORADOR"
    const val SP_PESSOA_PRE_CADASTRO = "SP_PESSOA_PRE_CADASTRO"
    const val SP_PERMISSION = "sp_permission"
    const val SP_TIPO_DOCUMENTO_ADMIN = "SP_TIPO_DOCUMENTO_ADMIN"

    const val SP_EVENTO_DTO = "SP_EVENTO_DTO"
    const val SP_TENANT_LIGACAO = "SP_TENANT_LIGACAO"
    const val SP_CONFIGURACOES = "SP_CONFIGURACOES"

    const val TIME_OUT_RTSP = "TIME_OUT_RTSP"
    const val LIGACAO_ATENDIDA = "LIGACAO_ATENDIDA"
    const val TOKEN_MIXPANEL = "YOUR_MIXPANEL_TOKEN"

    //region PUSH LABELS
    object Push {
        const val CHAMADO = "Chamado"
        const val RECADO = "Recado"
        const val AGENDA_AREA_COMUM = "AgendaAreaComum"
        const val PREVISAO_VISITA = "PrevisaoVisita"
        const val AUTORIZAR_NA_ENTRADA = "autorizarNaEntrada"
        const val CORRESPONDENCIA = "Correspondencia"
        /**
         * Holds the same string as Parcelable.PUSH_SEGURANCA, so either constant matches the other
         * under equals.
         */
        const val PUSH_SEGURANCA = "PUSH_SEGURANCA"
    }

    const val CUSTOM_NOIFICATION = "CUSTOM_NOIFICATION"

    //region Parcelable Tags
    object Parcelable {
        const val PUSH = "PUSH"
        const val PUSH_HOME = "PUSH_HOME"
        const val PUSH_LIGACAO = "PUSH_LIGACAO"
        const val PUSH_SEGURANCA = "PUSH_SEGURANCA"
        const val UNIDADE_ID = "UNIDADE_ID"
        const val DOCUMENTOS = "DOCUMENTOS"
        const val BLOCO_ID = "BLOCO_ID"
        const val VEICULO_PARCELABLE = "VEICULO_PARCELABLE"
        const val LGPD_ID = "LGPD_ID"
        const val DOCUMENTOS_ID = "DOCUMENTOS_ID"
        const val MORA_COMIGO_PARCELABLE = "MORA_COMIGO_PARCELABLE"
        const val MORA_COMIGO_PARCELABLE_ID = "MORA_COMIGO_PARCELABLE"
        const val PET_PARCELABLE = "PET_PARCELABLE"
        const val MORADOR_PRE_CADASTRO = "MORADOR_PRE_CADASTRO"
        const val VEICULO_PRE_CADASTRO = "VEICULO_PRE_CADASTRO"
        const val PRE_CADASTRO_POSICAO = "PRE_CADASTRO_POSICAO"
        const val MODULO_FACIAL = "MODULO_FACIAL"
        const val PORTARIA_PARCELABLE = "PORTARIA_PARCELABLE"
        const val PORTA_PARCELABLE = "PORTA_PARCELABLE"
        const val CONFIG_PORTA_PARCELABLE = "CONFIG_PORTA_PARCELABLE"
        const val CONFIG_PSIM = "CONFIG_PSIM"
        const val DISPOSITIVO_LIST = "DISPOSITIVO_LIST"
        const val DISPOSITIVO_ID = "DISPOSITIVO_ID"
        const val CHAMADO_ID = "CHAMADO_ID"
        const val PREVISAO_VISITA_DTO = "PREVISAO_VISITA_DTO"

        const val CAMERA_URL = "CAMERA_URL"
        const val CAMERA_NOME = "CAMERA_NOME"
        const val CAMERA_USUARIO = "CAMERA_USUARIO"
        const val CAMERA_SENHA = "CAMERA_SENHA"
        const val CAMERA_SISTEMA_WMS_SIGMA = "CAMERA_SISTEMA_WMS_SIGMA"

        const val AREA_COMUM = "AREA_COMUM"
        const val AGENDA_AREA_COMUM = "AGENDA_AREA_COMUM"
        const val AGENDA_REGRA_AREA_COMUM = "AGENDA_REGRA_AREA_COMUM"
        const val RECADO = "RECADO"
        const val RECADO_ID = "RECADO_ID"
        const val RECADO_UNIDADE = "RECADO_UNIDADE"
        const val EVENTO_DTO_PARCELABLE = "EVENTO_DTO_PARCELABLE"
        const val EVENTO_PARCELABLE = "EVENTO_PARCELABLE"
        const val CATEGORIA_DOCUMENTO = "CATEGORIA_DOCUMENTO"
        const val UNIDADE_PARCELABLE = "UNIDADE_PARCELABLE"
        const val CHAMADO = "CHAMADO"
        const val CORRESPONDENCIA = "CORRESPONDENCIA"
        const val SENHA_LOGIN_LOCKER = "SENHA_LOGIN_LOCKER"
    }

    /**
     * Because this is a const Int, it can appear in annotations and when branches, not only in
     * runtime comparisons.
     */
    const val TAMANHO_PLACA = 7

    //region VERSÕES APP
    const val PADRAO = "PADRAO"
    /**
     * These version values are Ints, while PADRAO is a String, so a single when cannot match all
     * three without first unifying the types.
     */
    const val SEGURANCA_CAMERA = 1
    const val SEGURANCA_ACESSOS = 2

    //endregion- VERSÕES APP
    // Atalhos
    const val ATALHO_MEUS_DADOS = 0
    /**
     * The shortcut codes are 0 and 4 through 18, with each value used once and 1 to 3 left unused.
     * A when over them therefore never has two branches for the same code.
     */
    const val ATALHO_CORRESPONDENCIAS = 10
    const val ATALHO_CHAMADAS = 11
    const val ATALHO_CHAMADO = 12
    const val ATALHO_AGENDAMENTOS = 13
    const val ATALHO_TIMELINE = 14
    const val ATALHO_QR_CODE = 15
    const val ATALHO_PREVISAO_VISITA = 16
    const val ATALHO_MARKETPLACE_ROCHE = 17
    const val ATALHO_DOCUMENTOS = 18
    const val ATALHO_VEICULO = 4
    const val ATALHO_PETS = 5
    const val ATALHO_DADOS_ACESSO = 6
    const val ATALHO_DADOS_PESSOAIS = 7
    const val ATALHO_ENDERECO_CONTATO = 8
    const val ATALHO_MURAL_RECADOS = 9
    /**
     * These share the values 5 and 6 with ATALHO_PETS and ATALHO_DADOS_ACESSO. They are only
     * interchangeable where the two groups are never compared with each other.
     */
    const val REQUEST_CLOSE_ACTIVITY = 5
    const val REQUEST_CLOSE_ACTIVITY_PRE_CADASTRO = 6
    const val LGPD = "LGPD"

    /**
     * Every val here is initialized when the object is first touched, and this forces the lazy
     * context at that moment. The strings are resolved once, in the configuration current at that
     * point, and are not refreshed afterwards.
     */
    object Enum {
        /**
         * lazy is synchronized by default, so concurrent first access resolves the context only
         * once. ScondApplication.applicationContext() must already be able to return a context
         * before any Enum member is read.
         */
        private val context: Context by lazy {
            ScondApplication.applicationContext()
        }
        /**
         * The scheduling labels form one group; the labels that follow cover pets, delivery
         * methods, unit occupancy, status and vehicle types.
         */
        val horariosLivres = context.getString(R.string.horarios_livres)
        val horariosLivresInter = context.getString(R.string.horarios_livres_intervalo)
        val horariosEspecificos = context.getString(R.string.horarios_especificos)

        val reservaUnica = context.getString(R.string.reserva_unica)

        val informeGenero = context.getString(R.string.informe_genero_pet)
        val femea = context.getString(R.string.femea)
        val macho = context.getString(R.string.macho)

        val assinatura = context.getString(R.string.assinatura)
        val codigo = context.getString(R.string.codigo)
        val locker = context.getString(R.string.locker)

        val informePortePet = context.getString(R.string.informe_porte_pet)
        val mini = context.getString(R.string.mini)
        val pequeno = context.getString(R.string.pequeno)
        val medio = context.getString(R.string.medio)
        val grande = context.getString(R.string.grande)
        val gigante = context.getString(R.string.gigante)

        val residencia = context.getString(R.string.residencia)
        val alugado = context.getString(R.string.alugado)
        val desocupado = context.getString(R.string.desocupado)

        val novo = context.getString(R.string.novo)
        val emAndamento = context.getString(R.string.em_andamento)
        val aguardando = context.getString(R.string.aguardando)
        val resolvido = context.getString(R.string.resolvido)
        val reaberto = context.getString(R.string.reaberto)
        val rejeitado = context.getString(R.string.rejeitado)

        val bicicleta = context.getString(R.string.bicicleta)
        val carro = context.getString(R.string.carro)
        val moto = context.getString(R.string.moto)
        val outros = context.getString(R.string.outros)
    }
}
