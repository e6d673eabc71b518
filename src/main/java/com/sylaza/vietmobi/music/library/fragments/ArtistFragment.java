/*
 * Lists artists in a vertical list. Each load replaces the artistList field, which is then handed
 * to a search fragment as a parcelable list. initView builds the adapter and starts the first
 * load; initData does nothing. Tapping a row pushes an ArtistDetailFragment child, and an
 * ArtistsEvent removes it again. The EventBus subscription lives from onStart to onStop: the
 * string "UPDATE_DATA" and DeleteSongEvent both reload the list. The sort menu stores an order
 * string in PreferencesUtility, then refills the adapter through reloadAdapter.
 */
package com.sylaza.vietmobi.music.library.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.base.BaseFragment;
import com.sylaza.vietmobi.music.base.callback.OnRecyclerViewItemClick;
import com.sylaza.vietmobi.music.data.model.ArtistsEvent;
import com.sylaza.vietmobi.music.databinding.FragmentRecyclerviewBinding;
import com.sylaza.vietmobi.music.event.DeleteSongEvent;
import com.sylaza.vietmobi.music.library.adapters.ArtistAdapter;
import com.sylaza.vietmobi.music.library.dataloaders.ArtistLoader;
import com.sylaza.vietmobi.music.library.models.Artist;
import com.sylaza.vietmobi.music.library.rx.RxJava2;
import com.sylaza.vietmobi.music.library.rx.Task;
import com.sylaza.vietmobi.music.library.utilitys.EmptyUtils;
import com.sylaza.vietmobi.music.library.utilitys.PreferencesUtility;
import com.sylaza.vietmobi.music.library.widgets.DividerItemDecoration;
import com.sylaza.vietmobi.music.library.widgets.FastScroller;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArtistFragment extends BaseFragment<FragmentRecyclerviewBinding> {

    private ArtistAdapter mAdapter;
    private RecyclerView.ItemDecoration itemDecoration;
    private LinearLayoutManager layoutManager;
    private ArtistDetailFragment artistDetailFragment;
    /**
     * Looked up by id in initView and hidden there; nothing else uses it.
     */
    FastScroller fastScroller;
    private PreferencesUtility mPreferences;
    /**
     * Most recent load result. It starts empty, so a search opened before the first load receives
     * an empty list. Each load replaces the reference rather than adding to the old list.
     */
    private ArrayList<Artist> artistList = new ArrayList<>();

    public static ArtistFragment newInstance() {
        return new ArtistFragment();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate because the sort handlers in onOptionsItemSelected write through it.
        mPreferences = PreferencesUtility.getInstance(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        // The subscription is tied to onStart/onStop, so events posted while the fragment is
        // stopped are not received here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String action) {
        // Every String posted on the bus arrives here, but only the exact text "UPDATE_DATA"
        // triggers a reload.
        if (action.equals("UPDATE_DATA")) {
            loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteSongEvent(DeleteSongEvent event) {
        // Deleting songs can change track counts or remove an artist entirely, so all artists are
        // queried again.
        loadData();
        Log.d("thent_", "loadArtist");
    }

    @Override
    public void initView() {
        fastScroller = binding.getRoot().findViewById(R.id.fastscroller);

        fastScroller.setVisibility(View.GONE);
        // setUpAdapter also starts the first load, which is why initData can stay empty.
        setUpAdapter();
        binding.swipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload starts after a 1500 ms delay, and the spinner stops as soon as it has
                // been started, not when the data arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reloadAdapter();
                        binding.swipRefresh.setRefreshing(false);
                    }
                }, 1500);

            }
        });
    }

    private void setUpAdapter() {
        // Without a base activity the whole setup is skipped and mAdapter stays null; loadData's
        // updateUI checks for that case.
        if (getBaseActivity() != null) {
            setItemDecoration();
            mAdapter = new ArtistAdapter(getBaseActivity());
            layoutManager = new LinearLayoutManager(getActivity());
            binding.recyclerview.setLayoutManager(layoutManager);
            binding.recyclerview.setAdapter(mAdapter);
            // RecyclerView throws if stable ids are changed while the adapter has observers, so
            // the call only happens when none are registered.
            if (!mAdapter.hasObservers()) {
                mAdapter.setHasStableIds(true);
            }
            mAdapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClick<Artist>() {
                @Override
                public void onItemClick(Artist obj, int position) {
                    // Kept in artistDetailFragment so that onMessageEvent(ArtistsEvent) can remove
                    // this exact fragment.
                    artistDetailFragment = ArtistDetailFragment.newInstance(obj.id, false, null);
                    addFragmentDetail(artistDetailFragment);
                }
            });
            loadData();
        }
    }

    private void loadData() {
        // Shows the progress bar, fetches artists into artistList, then fills the adapter or shows
        // the empty view, and hides the bar.
        RxJava2.execute(new Task<ArrayList<Artist>>() {

            @Override
            public void onPreExecute() {
                binding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public ArrayList<Artist> preIO() {
                // With no activity, the previous artistList is returned unchanged, which is the
                // empty list on the first load.
                if (getActivity() != null) {
                    // The cast requires getAllArtists to return an ArrayList; any other List type
                    // would throw ClassCastException.
                    artistList = (ArrayList<Artist>) ArtistLoader.getAllArtists(getActivity());
                }
                return artistList;
            }

            @Override
            public void updateUI(ArrayList<Artist> artists) {
                if (mAdapter != null) {
                    if (artists == null || artists.size() == 0) {
                        mAdapter.setDataList(new ArrayList<>());
                        binding.recyclerview.setEmptyView(getActivity(), binding.getRoot().findViewById(R.id.list_empty), "No media found");
                    } else {
                        mAdapter.setDataList(artists);
                    }
                }
                binding.progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void setTextChange(String data) {
        super.setTextChange(data);
        // Routing example: with no child and text "ab", a search opens with ("artists", -1) and
        // the current artistList under the key Artist.class.getName(). With a detail open, it
        // opens with ("artistsdetail", that artist's id). Unlike AlbumFragment, empty text does
        // not reload here.
        if (getCurrentChildFragment() != null && getCurrentChildFragment() instanceof SearchFragment) {
            getCurrentChildFragment().setTextChange(data);
        } else if (EmptyUtils.isNotEmpty(data)) {
            Bundle args = new Bundle();
            args.putParcelableArrayList(Artist.class.getName(), artistList);
            openSearchFragment(getCurrentChildFragment() != null ? "artistsdetail" : "artists",
                    getCurrentChildFragment() != null ? ((ArtistDetailFragment) getCurrentChildFragment()).getArtistID() : -1,
                    args);
        }
    }

    private void setItemDecoration() {
        // Adds a vertical divider between rows; setUpAdapter calls it before the adapter is
        // attached.
        itemDecoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        binding.recyclerview.addItemDecoration(itemDecoration);
    }

    private void reloadAdapter() {
        // Unlike loadData, this shows no progress bar, sets no empty view and does not check
        // getActivity(). It hands the list to updateDataSet and then redraws every row.
        RxJava2.execute(new Task<ArrayList<Artist>>() {

            @Override
            public void onPreExecute() {

            }

            @Override
            public ArrayList<Artist> preIO() {
                artistList = (ArrayList<Artist>) ArtistLoader.getAllArtists(getActivity());
                return artistList;
            }

            @Override
            public void updateUI(ArrayList<Artist> artists) {
                mAdapter.updateDataSet(artists);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needed so onCreateOptionsMenu is called and the artist sort menu appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.artist_sort_by, menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Each choice stores an order string, for example "number_of_albums DESC" for most albums
        // first, then refills the adapter. Unlisted items fall through to the superclass.
        switch (item.getItemId()) {
            case R.id.menu_sort_by_az:
                mPreferences.setArtistSortOrder("artist_key");
                reloadAdapter();
                return true;
            case R.id.menu_sort_by_za:
                mPreferences.setArtistSortOrder("artist_key DESC");
                reloadAdapter();
                return true;
            case R.id.menu_sort_by_number_of_songs:
                mPreferences.setArtistSortOrder("number_of_tracks DESC");
                reloadAdapter();
                return true;
            case R.id.menu_sort_by_number_of_albums:
                mPreferences.setArtistSortOrder("number_of_albums DESC");
                reloadAdapter();
                return true;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ArtistsEvent data) {
        if (getBaseActivity() != null && artistDetailFragment != null) {
            // The field is not cleared after the remove, so it still references the removed
            // fragment.
            getChildFragmentManager().beginTransaction().remove(artistDetailFragment).commit();
        }
    }

    @Override
    public int getLayoutId() {
        // The same layout is shared with AlbumFragment.
        return R.layout.fragment_recyclerview;
    }

    /**
     * Intentionally empty, because initView already sets up the adapter and starts loading.
     */
    @Override
    public void initData() {
    }

}
