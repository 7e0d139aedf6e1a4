/*
 * Location and phone helpers. They turn a map point into one of two address lines through
 * Geocoder, check that both location permissions are granted, and open the phone dialer with a
 * number filled in.
 */
package com.talbelia.center.helper

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng
import com.talbelia.center.R
import java.io.IOException
import java.util.Locale

object EventoHelper {

    /**
     * Only the first geocoder result is used. isTitle selects street, number and neighbourhood,
     * otherwise postal code, city and country. Missing fields print as "null" through
     * String.format. No result or an IOException returns "".
     */
    fun getNomeDaRua(context: Context, location: LatLng, isTitle: Boolean): String {
        var nomeDaRua = ""

        try {
            val geocoder = Geocoder(context, Locale.getDefault())
            val addresses: List<Address> = geocoder.getFromLocation(location.latitude, location.longitude, 1)
            if (addresses.isNotEmpty()) {
                nomeDaRua = if (isTitle) {
                    String.format("%s - %s - %s", addresses[0].thoroughfare, addresses[0].subThoroughfare, addresses[0].subLocality)
                } else {
                    String.format("%s - %s - %s", addresses[0].postalCode, addresses[0].locality, addresses[0].countryName)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return nomeDaRua
    }

    fun verificaSeTemPermissaoMapa(context: Context): Boolean {
        // True only when both fine and coarse location are granted.
        return ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    fun chamadaDeEmergencia(context: Context, numero: String) {
        // The resource prefix plus a space and the number is parsed as a Uri, so the resource must
        // supply the scheme. ACTION_DIAL fills in the dialer without placing the call.
        val numeroTelehone = String.format(context.getString(R.string.telefone_abreviado)+" %s", numero)
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse(numeroTelehone)
        context.startActivity(intent)
    }
}
