/*
 * Draws one dot per page plus a coloured mark, all sized in dp. It finds its page count by
 * searching the view tree for a ViewPager on every measure and draw. setSelection stores the page
 * and moves the float mark either at once or through a 250 ms ValueAnimator, so mid-animation the
 * mark is drawn between dots. With fade on idle, every selection restores full opacity and
 * restarts the delayed fade. Detaching cancels both the animator and any pending fade.
 */
package com.sylaza.vietmobi.music.ui.widgets.viewpager;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.ui.widgets.viewpager.animation.type.AnimationType;

/**
 * One dot per page of the nearest ViewPager, the selected one marked. Its owner calls
 * setSelection as pages change. With fade on idle it fades out 3 s after the last selection.
 */
public class PageIndicatorView extends View {
    /**
     * Milliseconds from the last selection, or from turning fading on, until the fade starts.
     */
    private static final long FADE_DELAY = 3000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private AnimationType animationType = AnimationType.NONE;
    private boolean interactiveAnimation;
    private boolean fadeOnIdle;
    private int selection;
    /** Where the mark is drawn, in dots; moves toward selection when animated. */
    private float markAt;
    private ValueAnimator animator;
    private final Runnable fadeOut = () -> animate().alpha(0f).setDuration(250);

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // A 3 dp radius and an 8 dp gap; at density 2 that is 6 px and 16 px.
        radius = 3 * density;
        spacing = 8 * density;
    }

    public void setSelection(int position) {
        // Cancelling first keeps two animators from writing markAt; the new one starts where the
        // old one left the mark.
        if (animator != null) animator.cancel();
        selection = position;
        if (animationType == AnimationType.NONE) {
            markAt = position;
            invalidate();
        } else {
            animator = ValueAnimator.ofFloat(markAt, position);
            animator.setDuration(250);
            animator.addUpdateListener(a -> {
                markAt = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        }
        if (fadeOnIdle) {
            // Stops a running fade, shows the view again and pushes the pending fade back to a
            // full delay from now.
            animate().cancel();
            setAlpha(1f);
            removeCallbacks(fadeOut);
            postDelayed(fadeOut, FADE_DELAY);
        }
    }

    public int getSelection() {
        return selection;
    }

    public void setAnimationType(AnimationType type) {
        animationType = type == null ? AnimationType.NONE : type;
    }

    /** Kept for the owner's choice; the mark moves on setSelection either way. */
    public void setInteractiveAnimation(boolean interactive) {
        interactiveAnimation = interactive;
    }

    public void setFadeOnIdle(boolean fade) {
        fadeOnIdle = fade;
        removeCallbacks(fadeOut);
        if (fade) {
            postDelayed(fadeOut, FADE_DELAY);
        } else {
            animate().cancel();
            setAlpha(1f);
        }
    }

    /** The page count of the nearest ViewPager up the view tree (0 without one). */
    public int getCount() {
        // Each ancestor's whole subtree is searched, so a pager beside this view is found too, not
        // only one above it. The nearest ancestor holding a pager wins, and a pager without an
        // adapter counts as 0 pages.
        for (ViewParent parent = getParent(); parent instanceof ViewGroup; parent = parent.getParent()) {
            ViewPager pager = findPager((ViewGroup) parent);
            if (pager != null) return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        }
        return 0;
    }

    private static ViewPager findPager(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewPager) return (ViewPager) child;
            if (child instanceof ViewGroup) {
                ViewPager pager = findPager((ViewGroup) child);
                if (pager != null) return pager;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reserves room for one dot even with no pages. Three pages at radius 6 and gap 16 ask for
        // 3·12 + 2·16 = 68 px plus padding, and resolveSize then applies the parent's limits.
        int count = Math.max(getCount(), 1);
        int width = (int) (count * 2 * radius + (count - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        float step = 2 * radius + spacing;
        // Centres the row and gives the first dot's centre: in a 100 px view with a 68 px row,
        // (100 − 68) / 2 + 6 = 22.
        float left = (getWidth() - (count * 2 * radius + (count - 1) * spacing)) / 2 + radius;
        float y = getHeight() / 2f;
        paint.setColor(0x66FFFFFF);
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * step, y, radius, paint);
        }
        if (count > 0) {
            paint.setColor(ContextCompat.getColor(getContext(), R.color.gradient_left));
            // Math.min keeps the mark on the last dot when markAt exceeds the page count.
            canvas.drawCircle(left + Math.min(markAt, count - 1) * step, y, radius, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) animator.cancel();
        removeCallbacks(fadeOut);
        super.onDetachedFromWindow();
    }
}
