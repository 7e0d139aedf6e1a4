/*
 * Checks network and GPS state before work that needs them. The two checks that take a View also
 * show a snackbar to the user when they fail. verificaConexaoSemAlerta answers without any alert
 * and is what verificaConexaoMostraAlerta builds on.
 */
package com.talbelia.center.helper

import android.content.Context
import android.location.LocationManager
import android.net.ConnectivityManager
import android.view.View
import com.talbelia.center.R

object NetworkUtils {

    fun verificaConexaoSemAlerta(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or one that is not yet connected, both give false.
        return manager.activeNetworkInfo?.isConnected == true
    }

    fun verificaConexaoMostraAlerta(view: View): Boolean {
        val conectado = verificaConexaoSemAlerta(view.context)
        if (!conectado) Alertas.snackAlerta(view, view.context.getString(R.string.sem_conexao))
        return conectado
    }

    fun validarGPSHabilitado(view: View): Boolean {
        val manager = view.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val habilitado = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        if (!habilitado) Alertas.snackAlerta(view, view.context.getString(R.string.gps_desabilitado))
        return habilitado
    }
}
