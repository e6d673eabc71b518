/*
 * Turns ViewPager pages like cube faces, rotating each one about its inner vertical edge in
 * proportion to its offset.
 */
package com.sylaza.vietmobi.music.ui.screen.play.viewpager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CubeOutPageTransformer implements ViewPager.PageTransformer {

    public CubeOutPageTransformer() {
    }

    @Override
    public void transformPage(View view, float position) {
        view.setPivotX(position < 0f ? view.getWidth() : 0);
        view.setPivotY(view.getHeight() * .5f);
        // At position -0.5 a page is turned -45 degrees, and at 1 it is turned a full 90.
        view.setRotationY(position * 90.0f);
    }
}
