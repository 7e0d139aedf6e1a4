// Stand-in for the phone's front camera and its face detector (a device Robolectric lacks): a plain preview panel that hands over one captured frame.
package com.talbelia.center.dispositivo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public final class CameraFrontal {

    public interface Captura {
        void rostoCapturado(Bitmap quadro);
    }

    private CameraFrontal() {
    }

    /** Shows the preview inside the container; the frame with the face detected arrives on the main looper. */
    public static void abrir(ViewGroup container, Captura captura) {
        View preview = new View(container.getContext());
        preview.setBackgroundColor(Color.DKGRAY);
        container.addView(preview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        new Handler(Looper.getMainLooper()).post(() -> captura.rostoCapturado(quadro(240, 320)));
    }

    private static Bitmap quadro(int largura, int altura) {
        Bitmap quadro = Bitmap.createBitmap(largura, altura, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(quadro);
        canvas.drawColor(Color.DKGRAY);
        Paint rosto = new Paint();
        rosto.setColor(Color.rgb(224, 176, 144));
        canvas.drawOval(largura / 4f, altura / 4f, largura * 3 / 4f, altura * 3 / 4f, rosto);
        return quadro;
    }
}
