// Stand-in for the TextDrawable library (not served by Maven Central): a solid rectangle with a centred text.
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

public class TextDrawable extends ShapeDrawable {
    private final Paint pincel = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String texto;
    private final int largura, altura;

    private TextDrawable(Builder b, String texto, int cor) {
        super(new RectShape());
        getPaint().setColor(cor);
        this.texto = texto;
        largura = b.largura;
        altura = b.altura;
        pincel.setColor(Color.WHITE);
        pincel.setTextAlign(Paint.Align.CENTER);
        pincel.setTypeface(b.negrito ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect r = getBounds();
        // Text size is always half the shorter side of the bounds, so 48 by 40 bounds give 20; the
        // library's builder can also set a font size, but this stub's builder cannot.
        pincel.setTextSize(Math.min(r.width(), r.height()) / 2f);
        canvas.drawText(texto, r.centerX(), r.centerY() - (pincel.descent() + pincel.ascent()) / 2, pincel);
    }

    @Override
    public int getIntrinsicWidth() {
        return largura;
    }

    @Override
    public int getIntrinsicHeight() {
        return altura;
    }

    public interface IShapeBuilder {
        TextDrawable buildRect(String texto, int cor);
    }

    public static class Builder implements IShapeBuilder {
        private int largura = -1, altura = -1;
        private boolean negrito;

        public Builder beginConfig() { return this; }

        public Builder width(int largura) { this.largura = largura; return this; }

        public Builder height(int altura) { this.altura = altura; return this; }

        public Builder bold() { negrito = true; return this; }

        public IShapeBuilder endConfig() { return this; }

        @Override
        public TextDrawable buildRect(String texto, int cor) { return new TextDrawable(this, texto, cor); }
    }
}
