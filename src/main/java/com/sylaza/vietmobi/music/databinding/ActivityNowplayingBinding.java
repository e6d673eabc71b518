/*
 * Typed holder for the fifteen id'd views of activity_nowplaying, with factories that either
 * inflate the layout or attach to an existing tree. Construction runs one way: the implementation
 * walks the tree, casts each slot and hands the views to the protected constructor, which stores
 * them in final fields. After that, callers read the fields directly. Every inflate and bind
 * overload ends in ViewDataBinding with R.layout.activity_nowplaying fixed, and the shorter ones
 * supply DataBindingUtil's default component.
 */
package com.sylaza.vietmobi.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylaza.vietmobi.music.R;

/**
 * Views of activity_nowplaying: header, pager with indicator, seek row, transport controls and
 * the banner container.
 */
public abstract class ActivityNowplayingBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout adView;
    @NonNull
    public final android.widget.ImageView btnBack;
    @NonNull
    public final android.widget.ImageView btnMore;
    @NonNull
    public final android.widget.ImageView next;
    /**
     * Custom indicator type from the app's widgets package; the implementation's cast throws
     * ClassCastException if the layout declares a different class for this id.
     */
    @NonNull
    public final com.sylaza.vietmobi.music.ui.widgets.viewpager.PageIndicatorView pageIndicatorView;
    @NonNull
    public final com.sylaza.vietmobi.music.library.widgets.PlayPauseButton playpause;
    @NonNull
    public final android.widget.ImageView previous;
    @NonNull
    public final android.widget.ImageView repeat;
    @NonNull
    public final android.widget.ImageView shuffle;
    @NonNull
    public final android.widget.TextView songDuration;
    @NonNull
    public final android.widget.TextView songElapsedTime;
    /**
     * Holds the view with id song_progress; the elapsed, progress and duration fields are
     * camelCase forms of the layout's snake_case ids.
     */
    @NonNull
    public final android.widget.SeekBar songProgress;
    @NonNull
    public final android.widget.TextView txtSubTitle;
    @NonNull
    public final android.widget.TextView txtTitle;
    /**
     * An androidx ViewPager; pageIndicatorView sits beside it in the layout, but nothing in this
     * class links the two.
     */
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewpager;

    /**
     * Parameter order is alphabetical by field name, not slot order: adView comes first even
     * though it takes the highest slot in the implementation. Ten parameters are ImageView or
     * TextView, so a misordered call still compiles.
     */
    protected ActivityNowplayingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout adView
        , android.widget.ImageView btnBack
        , android.widget.ImageView btnMore
        , android.widget.ImageView next
        , com.sylaza.vietmobi.music.ui.widgets.viewpager.PageIndicatorView pageIndicatorView
        , com.sylaza.vietmobi.music.library.widgets.PlayPauseButton playpause
        , android.widget.ImageView previous
        , android.widget.ImageView repeat
        , android.widget.ImageView shuffle
        , android.widget.TextView songDuration
        , android.widget.TextView songElapsedTime
        , android.widget.SeekBar songProgress
        , android.widget.TextView txtSubTitle
        , android.widget.TextView txtTitle
        , androidx.viewpager.widget.ViewPager viewpager
    ) {
        // _localFieldCount tells the base how many observable fields to track; the implementation
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
        this.btnBack = btnBack;
        this.btnMore = btnMore;
        this.next = next;
        this.pageIndicatorView = pageIndicatorView;
        this.playpause = playpause;
        this.previous = previous;
        this.repeat = repeat;
        this.shuffle = shuffle;
        this.songDuration = songDuration;
        this.songElapsedTime = songElapsedTime;
        this.songProgress = songProgress;
        this.txtSubTitle = txtSubTitle;
        this.txtTitle = txtTitle;
        this.viewpager = viewpager;
    }

    @NonNull
    public static ActivityNowplayingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityNowplayingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the tree to root at once; false uses root only for layout
        // parameters.
        return ViewDataBinding.<ActivityNowplayingBinding>inflateInternal(inflater, R.layout.activity_nowplaying, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityNowplayingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityNowplayingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent the root is left detached, and its layout attributes are not resolved
        // against a container.
        return ViewDataBinding.<ActivityNowplayingBinding>inflateInternal(inflater, R.layout.activity_nowplaying, null, false, component);
    }
    public static ActivityNowplayingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityNowplayingBinding bind(@NonNull View view, @Nullable Object component) {
        // The three-argument form with the component first resolves to the inherited static bind;
        // the cast assumes the view came from activity_nowplaying.
        return (ActivityNowplayingBinding)bind(component, view, R.layout.activity_nowplaying);
    }
}
