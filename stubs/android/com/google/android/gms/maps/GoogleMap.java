// Stand-in for Google Maps (it needs the Play services app): a plain text view lists the centre and the markers.
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Locale;

public final class GoogleMap {
    private final TextView tela;
    private final UiSettings uiSettings = new UiSettings();
    private final StringBuilder marcadores = new StringBuilder();
    private String centro = "";

    GoogleMap(TextView tela) {
        this.tela = tela;
    }

    public UiSettings getUiSettings() { return uiSettings; }

    /**
     * This returns nothing in the stub, unlike the Maps SDK, where addMarker returns the Marker it
     * added.
     */
    public void addMarker(MarkerOptions marcador) {
        marcadores.append(String.format(Locale.ROOT, "\n%s\n%s (%.5f, %.5f)", marcador.getTitle(), marcador.getSnippet(),
                marcador.getPosition().latitude, marcador.getPosition().longitude));
        tela.setText(centro + marcadores);
    }

    public void moveCamera(CameraUpdate atualizacao) {
        centro = String.format(Locale.ROOT, "%.5f, %.5f (zoom %.0f)", atualizacao.centro.latitude, atualizacao.centro.longitude, atualizacao.zoom);
        tela.setText(centro + marcadores);
    }
}
