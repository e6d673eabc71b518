/*
 * Drawer fragment that lists the menu entries vertically and hands a tapped entry to the listener
 * given to newInstance. Its header shows the current track and artist read from MusicPlayer when
 * initData runs. The listener is kept only in a field set by the factory, so when it is null, taps
 * are ignored.
 */
package com.sylaza.vietmobi.music.ui.screen.menu;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.base.BaseFragment;
import com.sylaza.vietmobi.music.base.callback.OnRecyclerViewItemClick;
import com.sylaza.vietmobi.music.databinding.FragmentMenuDrawerBinding;
import com.sylaza.vietmobi.music.library.MusicPlayer;

public class MenuDrawerFragment extends BaseFragment<FragmentMenuDrawerBinding> {

    private OnClickMenuListener onClickMenuListener;

    public static MenuDrawerFragment newInstance(OnClickMenuListener onClickMenuListener) {
        MenuDrawerFragment menuDrawerFragment = new MenuDrawerFragment();
        menuDrawerFragment.onClickMenuListener = onClickMenuListener;
        return menuDrawerFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_menu_drawer;
    }

    @Override
    public void initView() {
        setUpMenuAdapter();
    }

    private void setUpMenuAdapter() {
        // The adapter fills its own rows from MenuItem.drawerItemList, so no data is passed here.
        MenuDrawerAdapter menuDrawerAdapter = new MenuDrawerAdapter(getBaseActivity());
        binding.menuList.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        binding.menuList.setAdapter(menuDrawerAdapter);
        menuDrawerAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClick<MenuItem>() {

            @Override
            public void onItemClick(MenuItem menuItem, int position) {
                // The listener is assigned only through newInstance; a fragment made any other way
                // has none.
                if (onClickMenuListener != null) {
                    onClickMenuListener.onMenu(menuItem);
                }
            }

        });
    }

    @Override
    public void initData() {
        setDetailsToHeader();
    }

    /**
     * Updates the header only when both names are non-null, so a track is never shown with a stale
     * artist or the reverse; otherwise the layout's existing text stays.
     */
    public void setDetailsToHeader() {
        String trackName = MusicPlayer.getTrackName();
        String artistName = MusicPlayer.getArtistName();
        if (trackName != null && artistName != null) {
            binding.navHeader.songTitle.setText(trackName);
            binding.navHeader.songArtist.setText(artistName);
        }
    }

    /**
     * Receives the whole MenuItem; callers tell entries apart by its id constant.
     */
    public interface OnClickMenuListener {
        void onMenu(MenuItem menuItem);
    }

}
