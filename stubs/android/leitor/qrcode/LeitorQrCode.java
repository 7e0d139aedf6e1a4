// Stand-in for the camera's QR-code reader (no camera or decoder here): it hands on, as read, the text it is given.
package leitor.qrcode;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LeitorQrCode extends FrameLayout {
    public interface AoLer {
        void lido(String texto);
    }

    private AoLer aoLer;

    public LeitorQrCode(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAoLer(AoLer aoLer) {
        this.aoLer = aoLer;
    }

    /** What a decoded camera frame would deliver. */
    public void ler(String texto) {
        if (aoLer != null) aoLer.lido(texto);
    }
}
