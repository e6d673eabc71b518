/*
 * Supplies the two pages of the play screen: index 0 is a playback control fragment built with the
 * isPlay flag, and index 1 is a queue list fragment given the click listener. The page count and
 * the titles both come from titleTab. setPrimaryItem records which fragment is on screen, so
 * callers can reach it through getCurrentFragment.
 */
package com.sylaza.vietmobi.music.ui.screen.play.viewpager;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.sylaza.vietmobi.music.ui.screen.play.viewpager.control.PlayControlMusicFragment;
import com.sylaza.vietmobi.music.ui.screen.play.viewpager.list.ListMusicFragment;

public class PlayMusicViewPager extends FragmentStatePagerAdapter {

    private String[] titleTab = new String[]{"play", "list"};
    /**
     * Read only when getItem builds page 1, so it must be set before the pager asks for that page.
     */
    private onClickItemMusicListener onClickItemMusicListener;
    private Fragment mCurrentFragment;
    private boolean isPlay = false;
    public PlayMusicViewPager(FragmentManager fm, boolean isPlay) {
        super(fm);
        this.isPlay = isPlay;
    }

    public void setOnClickItemMusicListener(onClickItemMusicListener onClickItemMusicListener) {
        this.onClickItemMusicListener = onClickItemMusicListener;
    }

    public Fragment getCurrentFragment() {
        return mCurrentFragment;
    }
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Only the stored reference changes here; the superclass call below still runs on every
        // invocation.
        if (getCurrentFragment() != object){
            mCurrentFragment = ((Fragment) object);
        }
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return PlayControlMusicFragment.newInstance(isPlay);
            case 1:
                return ListMusicFragment.newInstance(onClickItemMusicListener);
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Two titles give two pages, so positions 0 and 1 are the only ones getItem builds.
        return titleTab == null ? 0 : titleTab.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleTab[position];
    }
}
