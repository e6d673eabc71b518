/*
 * A self-posting Runnable drives the animation. restart drops any pending tick and posts a new one
 * if the view is shown. Each tick invalidates and then reposts itself only while isShown, so the
 * loop stops once this view or an ancestor is hidden. It starts again on the next attach or
 * visibility change. onDraw reads the player's state on every frame, so the bars settle low on the
 * next tick after playback pauses.
 */
package com.sylaza.vietmobi.music.library.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.sylaza.vietmobi.music.library.MusicPlayer;

import java.util.Random;

/**
 * Three bars that jump while the player plays and rest low otherwise; redrawn every 150 ms while
 * shown.
 */
public class MusicVisualizer extends View {
    private static final int BARS = 3;
    private final Paint paint = new Paint();
    private final Random random = new Random();
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            invalidate();
            if (isShown()) postDelayed(this, 150);
        }
    };

    public MusicVisualizer(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
    }

    public MusicVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    /** Takes a color resource id or a color value. */
    public void setColor(int color) {
        // ContextCompat.getColor throws NotFoundException for a value that is not a color
        // resource, so that value is used unchanged.
        try {
            color = ContextCompat.getColor(getContext(), color);
        } catch (Resources.NotFoundException e) {
            // Not a resource id: it is the color itself.
        }
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Bars and gaps share the width equally: three bars and two gaps make five slots. A 100px
        // view gets 20px bars at 0, 40 and 80.
        float barWidth = getWidth() / (BARS * 2f - 1);
        boolean playing = MusicPlayer.isPlaying();
        for (int i = 0; i < BARS; i++) {
            // While playing, each bar takes a random height from 20% to 100% of the view.
            float height = playing ? getHeight() * (0.2f + 0.8f * random.nextFloat()) : getHeight() * 0.2f;
            float left = i * 2 * barWidth;
            canvas.drawRect(left, getHeight() - height, left + barWidth, getHeight(), paint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so a detached view does not keep posting.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    private void restart() {
        // Removing first keeps a single loop running, since attach and visibility changes can both
        // call this.
        removeCallbacks(tick);
        if (isShown()) post(tick);
    }
}
