/*
 * Keeps a RecyclerView reference and redraws on each of its scroll callbacks. onDraw places the
 * thumb from the list's vertical scroll range, extent and offset. Touches map the finger's y
 * position over this view's height to an adapter position and scroll there. Until setRecyclerView
 * is given a list, drawing and touch handling do nothing. Only vertical scrolling is handled.
 */
package com.sylaza.vietmobi.music.library.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A thin scroll thumb beside a RecyclerView. It follows the list's scroll position, and dragging
 * along it jumps the list to the matching row.
 */
public class FastScroller extends View {

    private RecyclerView recyclerView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF thumb = new RectF();
    /**
     * Sizes are given in dp and converted to pixels in the constructor. touchWidth is the strip at
     * the right edge that accepts a drag.
     */
    private final float thumbWidth;
    private final float thumbHeight;
    private final float touchWidth;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            // Only asks for a redraw; onDraw reads the new offset itself.
            invalidate();
        }
    };

    public FastScroller(Context context) {
        this(context, null);
    }

    public FastScroller(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FastScroller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        thumbWidth = 6 * density;
        thumbHeight = 48 * density;
        touchWidth = 24 * density;
        paint.setColor(Color.argb(160, 128, 128, 128));
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        // Detaches from the previous list so it stops invalidating this view.
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (recyclerView == null) {
            return;
        }
        int range = recyclerView.computeVerticalScrollRange();
        int extent = recyclerView.computeVerticalScrollExtent();
        int offset = recyclerView.computeVerticalScrollOffset();
        // Nothing to scroll, so no thumb.
        if (range <= extent) {
            return;
        }
        // Maps the scrolled fraction onto the free track. With range 2000, extent 500, offset 750,
        // a 500px view and a 48px thumb, top is (500-48)*750/1500 = 226. At the last offset the
        // thumb's bottom meets the view's bottom.
        float top = (getHeight() - thumbHeight) * offset / (range - extent);
        float right = getWidth();
        thumb.set(right - thumbWidth, top, right, top + thumbHeight);
        canvas.drawRoundRect(thumb, thumbWidth / 2, thumbWidth / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when there is nothing to scroll lets touches pass to views beneath.
        if (recyclerView == null || recyclerView.getAdapter() == null
                || recyclerView.computeVerticalScrollRange() <= recyclerView.computeVerticalScrollExtent()) {
            return false;
        }
        int count = recyclerView.getAdapter().getItemCount();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch on the thumb's strip starts a drag, so a wide scroller laid over
                // the list does not take the list's own touches.
                if (event.getX() < getWidth() - touchWidth) {
                    return false;
                }
                // Keeps a scrolling parent from taking over the gesture mid-drag; this is released
                // on up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                scrollToTouch(event.getY(), count);
                return true;
            case MotionEvent.ACTION_MOVE:
                // MOVE events come only after DOWN returned true, so the strip check is not
                // repeated.
                scrollToTouch(event.getY(), count);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return false;
    }

    private void scrollToTouch(float y, int count) {
        if (count == 0) {
            return;
        }
        // Clamps y to the view and maps it to a row. With 200 items, a touch at three quarters of
        // the height gives position 150; a touch at the very bottom gives 200, which is clamped to
        // 199.
        float proportion = Math.max(0f, Math.min(1f, y / getHeight()));
        int position = Math.min(count - 1, (int) (proportion * count));
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // scrollToPositionWithOffset puts the row at the top, while scrollToPosition only brings
        // it into view.
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
        invalidate();
    }
}
