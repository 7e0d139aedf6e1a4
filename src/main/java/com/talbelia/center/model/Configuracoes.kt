/*
 * The condominium's settings, stored as JSON under SP_CONFIGURACOES and read back whole by get.
 * Gson builds the object through the no-arg constructor, so a field absent from the JSON keeps its
 * default here; for example, informarChegada stays true.
 */
package com.talbelia.center.model

import android.content.Context
import com.google.gson.Gson
import com.talbelia.center.helper.Constantes

class Configuracoes {
    var configPrevisaoVisita = ConfigPrevisaoVisita()
    var divisaoDescricao: String? = null
    var unidadeDescricao: String? = null
    var biccateca = false
    var limiteUpload = 0L
    var limitUploadFoto = 0L

    class ConfigPrevisaoVisita {
        var diasAntecedencia = 0
        var diasPermanencia = 0
        var observacaoObrigatoria = false
        var sobrenomeObrigatorio = false
        var porPeriodo = false
        var porFaixaHorario = false
        var fotoObrigatoriaVisitante = false
        var fotoObrigatoriaPrestador = false
        var informarChegada = true
        var entrarAcompanhado = true
    }

    companion object {
        @JvmStatic
        fun get(context: Context?): Configuracoes? {
            // Null when the context is null or nothing has been saved yet. Each call parses a
            // fresh object, so changes to it are not written back.
            val json = context?.getSharedPreferences(Constantes.SHARED_PREF_NAME, Context.MODE_PRIVATE)
                ?.getString(Constantes.SP_CONFIGURACOES, null) ?: return null
            return Gson().fromJson(json, Configuracoes::class.java)
        }
    }

    var moradorEditaMeusDados = false
    var crudMorador: List<String>? = null
}
