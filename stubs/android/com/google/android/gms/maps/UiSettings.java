// Stand-in for Google Maps (it needs the Play services app).
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean botaoMinhaLocalizacao;

    public boolean isMyLocationButtonEnabled() { return botaoMinhaLocalizacao; }

    public void setMyLocationButtonEnabled(boolean ativo) { botaoMinhaLocalizacao = ativo; }
}
