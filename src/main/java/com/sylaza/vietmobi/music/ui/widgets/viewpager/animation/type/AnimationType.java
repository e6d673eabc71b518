package com.sylaza.vietmobi.music.ui.widgets.viewpager.animation.type;

/**
 * How PageIndicatorView moves its mark to the selected dot: NONE jumps, DROP slides it over.
 */
public enum AnimationType {
    NONE, DROP
}
