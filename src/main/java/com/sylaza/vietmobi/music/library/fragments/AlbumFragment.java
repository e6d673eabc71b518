/*
 * Lists the device's albums in a single-column grid, loading them through RxJava2 with AlbumLoader
 * and pushing an AlbumDetailFragment as a child when a row is tapped. Search text from the host
 * goes to an open SearchFragment if there is one; otherwise it opens a search scoped to all albums
 * or to the open album, and empty text reloads the list. The sort menu stores an order string in
 * PreferencesUtility and reloads. EventBus delivers DeleteSongEvent, which reloads, and
 * AlbumEvent, which removes the detail child; registration happens at the end of initData and is
 * undone in onDestroy.
 */
package com.sylaza.vietmobi.music.library.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.base.BaseFragment;
import com.sylaza.vietmobi.music.base.callback.OnRecyclerViewItemClick;
import com.sylaza.vietmobi.music.data.model.AlbumEvent;
import com.sylaza.vietmobi.music.databinding.FragmentRecyclerviewBinding;
import com.sylaza.vietmobi.music.event.DeleteSongEvent;
import com.sylaza.vietmobi.music.library.adapters.AlbumAdapter;
import com.sylaza.vietmobi.music.library.dataloaders.AlbumLoader;
import com.sylaza.vietmobi.music.library.models.Album;
import com.sylaza.vietmobi.music.library.rx.RxJava2;
import com.sylaza.vietmobi.music.library.rx.Task;
import com.sylaza.vietmobi.music.library.utilitys.EmptyUtils;
import com.sylaza.vietmobi.music.library.utilitys.EventBusUtil;
import com.sylaza.vietmobi.music.library.utilitys.PreferencesUtility;
import com.sylaza.vietmobi.music.library.widgets.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlbumFragment extends BaseFragment<FragmentRecyclerviewBinding> {

    /**
     * Detail child currently on top, or null when none; onBackPressed compares it with the current
     * child, and onMessageEvent removes it and resets it.
     */
    private AlbumDetailFragment albumDetailFragment;
    private AlbumAdapter mAdapter;
    private RecyclerView.ItemDecoration itemDecoration;
    private GridLayoutManager layoutManager;
    /**
     * Assigned in initView; every sort branch of onOptionsItemSelected dereferences it.
     */
    private PreferencesUtility mPreferences;

    public static AlbumFragment newInstance() {
        return new AlbumFragment();
    }

    @Override
    public void initView() {
        mPreferences = PreferencesUtility.getInstance(getActivity());
    }

    @Override
    public void initData() {
        binding.fastscroller.setVisibility(View.GONE);
        // The adapter must exist before loadAlbums, because updateUI calls mAdapter.setDataList
        // with no null check.
        setUpAdapter();
        loadAlbums();
        binding.swipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload starts after a 1500 ms delay, and the spinner is stopped as soon as
                // the load has been started, not when it completes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reloadAdapter();
                        binding.swipRefresh.setRefreshing(false);
                    }
                }, 1500);

            }
        });
        // Registration comes last, so an event can only trigger loadAlbums once the adapter is in
        // place.
        EventBusUtil.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteSongEvent(DeleteSongEvent event) {
        // A deletion can change or empty an album, so the whole album list is queried again.
        loadAlbums();
        Log.d("thent_", "loadAlbums");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    public void setTextChange(String data) {
        super.setTextChange(data);
        // Routing example: with no child and text "ab", openSearchFragment("albums", -1) runs;
        // with a detail open, it is ("albumdetail", that album's id). Any child that is not a
        // SearchFragment is cast to AlbumDetailFragment.
        if (getCurrentChildFragment() != null && getCurrentChildFragment() instanceof SearchFragment) {
            getCurrentChildFragment().setTextChange(data);
        } else if (EmptyUtils.isNotEmpty(data)) {
            openSearchFragment(getCurrentChildFragment() != null ? "albumdetail" : "albums",
                    getCurrentChildFragment() != null ? ((AlbumDetailFragment) getCurrentChildFragment()).getAlbumId() : -1);
        } else {
            loadAlbums();
        }
    }

    private void setUpAdapter() {
        // A span count of 1 makes the grid lay out as a single-column list.
        layoutManager = new GridLayoutManager(getActivity(), 1);
        binding.recyclerview.setLayoutManager(layoutManager);
        mAdapter = new AlbumAdapter(getBaseActivity());
        binding.recyclerview.setAdapter(mAdapter);
        if (mAdapter != null) {
            mAdapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClick<Album>() {
                @Override
                public void onItemClick(Album obj, int position) {
                    // 1- Show list songs in Album
                    albumDetailFragment = AlbumDetailFragment.newInstance(obj.id, false, null);
                    // The reference is kept in albumDetailFragment so that back presses and
                    // AlbumEvent can remove this exact fragment later.
                    addFragmentDetail(albumDetailFragment);
                }
            });
        }
        setItemDecoration();
    }

    private void setItemDecoration() {
        itemDecoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        binding.recyclerview.addItemDecoration(itemDecoration);
    }

    /**
     * Used by pull-to-refresh and by every sort choice; it runs the same full load, progress bar
     * included.
     */
    private void reloadAdapter() {
        loadAlbums();
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without this call, onCreateOptionsMenu is never invoked and the sort menu does not
        // appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.album_sort_by, menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Each choice stores an order string, for example "minyear DESC" for newest year first,
        // then reloads so the list is read back in that order. Unlisted items fall through to the
        // superclass.
        switch (item.getItemId()) {
            case R.id.menu_sort_by_az:
                mPreferences.setAlbumSortOrder("album_key");
                reloadAdapter();
                return true;
            case R.id.menu_sort_by_za:
                mPreferences.setAlbumSortOrder("album_key DESC");
                reloadAdapter();
                return true;
            case R.id.menu_sort_by_year:
                mPreferences.setAlbumSortOrder("minyear DESC");
                reloadAdapter();
                return true;
            case R.id.menu_sort_by_artist:
                mPreferences.setAlbumSortOrder("artist");
                reloadAdapter();
                return true;
            case R.id.menu_sort_by_number_of_songs:
                mPreferences.setAlbumSortOrder("numsongs DESC");
                reloadAdapter();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    private void loadAlbums() {

        // The Task shows the progress bar in onPreExecute, fetches albums in preIO and hands the
        // result to updateUI, which fills the adapter and hides the bar.
        RxJava2.execute(new Task<List<Album>>() {

            @Override
            public void onPreExecute() {
                binding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public List<Album> preIO() {
                System.out.println("UPDATE DATA preIO");
                return AlbumLoader.getAllAlbums(getActivity());
            }

            @Override
            public void updateUI(List<Album> albums) {
                System.out.println("UPDATE DATA " + (albums != null ? albums.size() : 0));
                // On an empty result the adapter is emptied too, so no removed album stays listed.
                if (albums == null || albums.size() == 0) {
                    mAdapter.setDataList(new ArrayList<>());
                    // Shows the list_empty view with the text "No media found" in place of the
                    // list.
                    binding.recyclerview.setEmptyView(getActivity(), binding.getRoot().findViewById(R.id.list_empty), "No media found");
                } else {
                    mAdapter.setDataList(albums);
                }
                binding.progressBar.setVisibility(View.GONE);
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AlbumEvent data) {
        if (getBaseActivity() != null && albumDetailFragment != null) {
            // After the remove is committed, the field is cleared so that a later back press falls
            // to the base class and a repeated event does nothing.
            getChildFragmentManager().beginTransaction().remove(albumDetailFragment).commit();
            albumDetailFragment = null;
        }
    }

    @Override
    public void onBackPressed() {
        // An album detail on top is removed through the AlbumEvent handler; any other child (a
        // search, also one over the detail) is closed by the base class.
        if (albumDetailFragment != null && getCurrentChildFragment() == albumDetailFragment) {
            // The handler is called directly rather than posted on the bus, so the detail is
            // removed within this back press.
            onMessageEvent(new AlbumEvent());
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public int getLayoutId() {
        // The same layout, with recyclerview, swipRefresh, progressBar and fastscroller, is also
        // used by ArtistFragment.
        return R.layout.fragment_recyclerview;
    }
}
