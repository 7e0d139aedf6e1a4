// Stand-in for Google Play services location (it needs the Play services app): the last location comes from Android's LocationManager.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {
    private final LocationManager gerenciador;

    FusedLocationProviderClient(Context context) {
        gerenciador = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest fix of the enabled providers (null when none has one); fails without location permission. */
    @SuppressLint("MissingPermission")
    public Task<Location> getLastLocation() {
        try {
            Location ultima = null;
            for (String provedor : gerenciador.getProviders(true)) {
                Location local = gerenciador.getLastKnownLocation(provedor);
                if (local != null && (ultima == null || local.getTime() > ultima.getTime())) ultima = local;
            }
            return Tasks.forResult(ultima);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }
}
