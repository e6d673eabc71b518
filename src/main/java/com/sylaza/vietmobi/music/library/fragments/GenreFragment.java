/*
 * Lists the music genres with pull-to-refresh and opens a GenreDetailFragment when a genre is
 * tapped. loadGenre and reloadAdapter both fetch the genres through GenreLoader inside RxJava2
 * tasks, keep the result in genreArrayList, and either give it to GenresAdapter or show an empty
 * view. While started, the fragment is registered on EventBus, so an "UPDATE_DATA" string or a
 * DeleteSongEvent reloads the list, and a GenreEvent removes the open detail fragment. Search text
 * goes to an open SearchFragment child, or else opens a search seeded with the genre list.
 */
package com.sylaza.vietmobi.music.library.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.base.BaseFragment;
import com.sylaza.vietmobi.music.base.callback.OnRecyclerViewItemClick;
import com.sylaza.vietmobi.music.data.model.GenreEvent;
import com.sylaza.vietmobi.music.databinding.FragmentGenreBinding;
import com.sylaza.vietmobi.music.event.DeleteSongEvent;
import com.sylaza.vietmobi.music.library.adapters.GenresAdapter;
import com.sylaza.vietmobi.music.library.dataloaders.GenreLoader;
import com.sylaza.vietmobi.music.library.models.Genre;
import com.sylaza.vietmobi.music.library.rx.RxJava2;
import com.sylaza.vietmobi.music.library.rx.Task;
import com.sylaza.vietmobi.music.library.utilitys.EmptyUtils;
import com.sylaza.vietmobi.music.library.utilitys.PreferencesUtility;
import com.sylaza.vietmobi.music.library.widgets.DividerItemDecoration;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GenreFragment extends BaseFragment<FragmentGenreBinding> {

    private LinearLayoutManager layoutManager;
    private GenresAdapter mAdapter;
    private PreferencesUtility mPreferences;
    /**
     * Only the most recently opened detail is kept here, and it is the one the GenreEvent handler
     * removes.
     */
    private GenreDetailFragment genreDetailFragment;
    /**
     * Replaced as a whole by each load, and setTextChange hands it to the search screen.
     */
    private ArrayList<Genre> genreArrayList = new ArrayList<>();


    public static GenreFragment newInstance() {
        return new GenreFragment();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPreferences = PreferencesUtility.getInstance(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);

    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String data) {
        // Only the exact string "UPDATE_DATA" triggers a reload, and any other string is ignored.
        if (data.equals("UPDATE_DATA"))
            loadGenre();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteSongEvent(DeleteSongEvent event) {
        loadGenre();
        Log.d("thent_","loadGenre");

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_genre;
    }

    @Override
    public void initView() {
        // setUpAdapter has to come first because the updateUI step of loadGenre calls
        // mAdapter.setDataList.
        setUpAdapter();
        loadGenre();
        binding.swipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits 1500 ms before reloading and clearing the refresh indicator.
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

    private void reloadAdapter() {
        RxJava2.execute(new Task<ArrayList<Genre>>() {
            @Override
            public void onPreExecute() {
                binding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public ArrayList<Genre> preIO() {
                // Without an activity the query is skipped and the previous genreArrayList is
                // returned, whereas loadGenre has no such check.
                if (getActivity() != null)

                genreArrayList = GenreLoader.getGenres(getActivity());

                return genreArrayList;
            }

            @Override
            public void updateUI(ArrayList<Genre> data) {
                // An empty result empties the adapter too and shows the empty view.
                if (data == null || data.size() == 0) {
                    mAdapter.setDataList(new ArrayList<>());
                    binding.recyclerview.setEmptyView(getActivity(), binding.listEmpty, "No media found");
                } else {
                    mAdapter.setDataList(data);
                }
                binding.progressBar.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void initData() {
    }


    @Override
    public void setTextChange(String s) {
        super.setTextChange(s);
        // Three cases: a SearchFragment child gets the text directly; otherwise non-empty text
        // opens a search; empty text with no search child does nothing.
        if (getCurrentChildFragment()!=null &&  getCurrentChildFragment() instanceof SearchFragment)
            getCurrentChildFragment().setTextChange(s);

         else if (EmptyUtils.isNotEmpty(s)){
            Bundle data = new Bundle();
            data.putParcelableArrayList(Genre.class.getName(), genreArrayList);
                // Any child that is not a SearchFragment is cast to GenreDetailFragment, so with
                // the detail for genre 7 open this calls openSearchFragment("genredetail", 7,
                // data), and with no child it uses "genre" and -1.
                openSearchFragment(getCurrentChildFragment()!=null?"genredetail":"genre", getCurrentChildFragment() != null ? ((GenreDetailFragment) getCurrentChildFragment()).getGenreID() : -1l, data);

        }
    }


    private void setUpAdapter() {
        layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerview.setLayoutManager(layoutManager);
        binding.recyclerview.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        mAdapter = new GenresAdapter(getActivity());
        binding.recyclerview.setAdapter(mAdapter);
        if (mAdapter != null) {
            mAdapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClick<Genre>() {
                @Override
                public void onItemClick(Genre data, int position) {
                    // Each tap builds a new detail, and the field then drops its reference to the
                    // previous one.
                    genreDetailFragment = GenreDetailFragment.newInstance(data.genreId, data.genreName);
                    addFragmentDetail(genreDetailFragment);
                }
            });


        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    private void loadGenre() {
        RxJava2.execute(new Task<ArrayList<Genre>>() {
            @Override
            public void onPreExecute() {
                binding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public ArrayList<Genre> preIO() {
                genreArrayList = GenreLoader.getGenres(getActivity());

                return genreArrayList;
            }

            @Override
            public void updateUI(ArrayList<Genre> data) {
                if (data == null || data.size() == 0) {
                    mAdapter.setDataList(new ArrayList<>());
                    // Finds the empty view by id on the root, while reloadAdapter uses
                    // binding.listEmpty.
                    binding.recyclerview.setEmptyView(getActivity(),
                            binding.getRoot().findViewById(R.id.list_empty), "No media found");
                } else {
                    mAdapter.setDataList(data);
                }
                binding.progressBar.setVisibility(View.GONE);


            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GenreEvent data) {

        // Does nothing until a genre has been tapped, and it removes the fragment without popping
        // any back stack.
        if (getBaseActivity() != null && genreDetailFragment != null)
            getChildFragmentManager().beginTransaction().remove(genreDetailFragment).commit();
    }


}
