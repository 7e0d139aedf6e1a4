// Stand-in for the SwipeRevealLayout library (not served by Maven Central): the last child slides sideways to reveal the first.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {

    private float inicioX;

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View principal() {
        return getChildAt(getChildCount() - 1);
    }

    private int largura() {
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    public void open(boolean animation) {
        move(-largura(), animation);
    }

    public void close(boolean animation) {
        move(0, animation);
    }

    private void move(float x, boolean animation) {
        if (getChildCount() == 0) return;
        if (animation) principal().animate().translationX(x);
        else principal().setTranslationX(x);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) inicioX = ev.getX();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - inicioX) > 24;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            // In this stub the main view moves only when the finger lifts, unlike the library,
            // which drags it along with the finger.
            if (inicioX - ev.getX() > largura() / 2f) open(true);
            else if (ev.getX() - inicioX > largura() / 2f) close(true);
        }
        return true;
    }
}
