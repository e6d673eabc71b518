package com.sylaza.vietmobi.music.ui.widgets.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sylaza.vietmobi.music.databinding.CustomTablayoutBinding;

/**
 * A row of equal-width tabs, one per page of a ViewPager. Each tab shows the page's icon (when the
 * adapter is an IconTabProvider) above its title. Tapping a tab selects its page, and the selected
 * tab is drawn fully opaque while the others are dimmed.
 */
public class TabLayout extends LinearLayout {

    /**
     * Implemented by a pager adapter that has an icon for each page.
     */
    public interface IconTabProvider {
        int getPageIconResId(int position);
    }

    private static final float ALPHA_UNSELECTED = 0.5f;

    private ViewPager viewPager;

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public TabLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setupWithViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        viewPager = pager;
        removeAllViews();
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        PagerAdapter adapter = pager.getAdapter();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < adapter.getCount(); i++) {
            CustomTablayoutBinding tab = CustomTablayoutBinding.inflate(inflater, this, false);
            if (adapter instanceof IconTabProvider) {
                tab.tabIcon.setImageResource(((IconTabProvider) adapter).getPageIconResId(i));
            } else {
                tab.tabIcon.setVisibility(View.GONE);
            }
            tab.tabTitle.setText(adapter.getPageTitle(i));
            final int position = i;
            tab.getRoot().setOnClickListener(v -> viewPager.setCurrentItem(position));
            addView(tab.getRoot(), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        pager.addOnPageChangeListener(pageChangeListener);
        selectTab(pager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(i == position);
            child.setAlpha(i == position ? 1f : ALPHA_UNSELECTED);
        }
    }
}
