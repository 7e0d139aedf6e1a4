// Stand-in for Google Maps (it needs the Play services app).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
    public static CameraUpdate newLatLngZoom(LatLng centro, float zoom) {
        return new CameraUpdate(centro, zoom);
    }
}
