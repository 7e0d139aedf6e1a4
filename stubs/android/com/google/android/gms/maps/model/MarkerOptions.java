// Stand-in for Google Maps (it needs the Play services app): what a marker shows.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    LatLng posicao;
    String titulo;
    String descricao;

    public MarkerOptions position(LatLng posicao) { this.posicao = posicao; return this; }

    public MarkerOptions title(String titulo) { this.titulo = titulo; return this; }

    public MarkerOptions snippet(String descricao) { this.descricao = descricao; return this; }

    public LatLng getPosition() { return posicao; }

    public String getTitle() { return titulo; }

    public String getSnippet() { return descricao; }
}
