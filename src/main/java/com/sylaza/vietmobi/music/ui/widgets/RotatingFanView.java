/*
 * Spins the image with an endlessly repeating, linear ObjectAnimator on its rotation. Only one
 * animator runs at a time, since setSpeed stops the old one first, and detaching from the window
 * stops it too.
 */
package com.sylaza.vietmobi.music.ui.widgets;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that turns round at setSpeed (turns per second) until stop, which leaves it at the
 * angle reached.
 */
public class RotatingFanView extends AppCompatImageView {
    private ObjectAnimator animator;

    public RotatingFanView(Context context) {
        super(context);
    }

    public RotatingFanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotatingFanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSpeed(float turnsPerSecond) {
        stop();
        // Zero or a negative speed leaves the view still.
        if (turnsPerSecond <= 0) return;
        // Starts from the current angle reduced below 360, so a restart does not jump: stopped at
        // 450° it runs from 90° to 450°.
        float from = getRotation() % 360;
        animator = ObjectAnimator.ofFloat(this, View.ROTATION, from, from + 360);
        // One turn takes 1000 / turnsPerSecond ms, so 2 turns a second gives 500 ms.
        animator.setDuration((long) (1000 / turnsPerSecond));
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
