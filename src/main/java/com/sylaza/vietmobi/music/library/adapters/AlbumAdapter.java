/*
 * A RecyclerView adapter that lists albums with title, artist, song count and cover art loaded
 * through Universal Image Loader, and filters them by title. It keeps two list references:
 * arraylist is what is shown, and filterListAlbum is the unfiltered source that filtering
 * searches. setDataList sets both, while filter results replace only arraylist, 100 ms later on
 * the main thread. A tap is forwarded to an optional OnRecyclerViewItemClick with the album and
 * its adapter position.
 */
package com.sylaza.vietmobi.music.library.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.base.callback.OnRecyclerViewItemClick;
import com.sylaza.vietmobi.music.library.models.Album;
import com.sylaza.vietmobi.music.library.utilitys.MusicMp3Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.ItemHolder> implements Filterable {

    private final Activity mContext;
    /**
     * The displayed list. Binding, counting and clicks all read it, so after filtering it holds
     * only the matches.
     */
    private List<Album> arraylist;
    /**
     * The unfiltered source. Only setDataList changes it, and an empty filter keyword restores it.
     */
    private List<Album> filterListAlbum;
    private OnRecyclerViewItemClick<Album> onRecyclerViewItemClick;
    private boolean isGrid;

    public void setOnRecyclerViewItemClick(OnRecyclerViewItemClick<Album> onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    public AlbumAdapter(Activity activity) {
        this.mContext = activity;
    }

    /**
     * Both references point at the given list object itself.
     */
    public void setDataList(List<Album> dataList) {
        if (arraylist == null) {
            this.arraylist = dataList;
            this.filterListAlbum = dataList;
        } else {
            // Empties the previous list object in place, so any caller still holding that list
            // also sees it emptied.
            arraylist.clear();
            this.arraylist = dataList;
            this.filterListAlbum = dataList;
        }
        notifyDataSetChanged();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_album_list, null);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemHolder itemHolder, final int position) {
        Album album = arraylist.get(position);
        itemHolder.title.setText(album.title);
        // This reads, for example, "Some Artist - 12 Songs".
        itemHolder.artist.setText(album.artistName + " - " + album.songCount + " Songs");
        // The art URI comes from the album id. A placeholder shows while loading, and results are
        // cached in memory and on disk. Both listener callbacks do nothing.
        ImageLoader.getInstance().displayImage(MusicMp3Utils.getAlbumArtUri(album.id).toString(),
                itemHolder.albumArt,
                new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .showImageOnLoading(R.drawable.ic_album_error)
                        .cacheOnDisk(true)
                        .build(), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                    }
                });
        // A per-position transition name lets a shared-element transition match the tapped cover.
        // setTransitionName exists only from Lollipop on.
        if (MusicMp3Utils.isLollipop()) {
            itemHolder.albumArt.setTransitionName("transition_album_art" + position);
        }

    }

    @Override
    public int getItemCount() {
        // This is 0 before setDataList and when a filter over a null source produced null.
        return arraylist != null ? arraylist.size() : 0;
    }

    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected TextView title;
        protected TextView artist;
        protected ImageView albumArt;
        protected View footer;

        public ItemHolder(View view) {
            super(view);
            title = view.findViewById(R.id.album_title);
            artist = view.findViewById(R.id.album_artist);
            albumArt = view.findViewById(R.id.album_art);
            footer = view.findViewById(R.id.footer);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reads from the displayed list, so in a filtered view the album matches the tapped
            // row.
            if (onRecyclerViewItemClick != null)
                onRecyclerViewItemClick.onItemClick(arraylist.get(getAdapterPosition()), getAdapterPosition());
        }
    }

    /**
     * Replaces only the displayed list. It does not notify and leaves filterListAlbum untouched,
     * so the caller has to refresh the view.
     */
    public void updateDataSet(List<Album> arraylist) {
        this.arraylist = arraylist;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                String keyword = constraint.toString();
                // An empty keyword restores the full source list.
                if (keyword.isEmpty()) {
                    results.values = filterListAlbum;
                } else {
                    List<Album> albums = new ArrayList<>();
                    // If the source is null and the keyword is not empty, results.values stays
                    // null and the displayed list becomes null, which getItemCount treats as
                    // empty.
                    if (filterListAlbum != null) {
                        for (Album album : filterListAlbum) {
                            // A case-insensitive substring match, so "ROCK" matches "Classic Rock
                            // Hits". Albums with a null title never match, and toLowerCase uses
                            // the default locale.
                            if (album.title != null && album.title.toLowerCase().contains(keyword.toLowerCase())) {
                                albums.add(album);
                            }
                        }
                        results.values = albums;
                    }
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, final FilterResults results) {

                // publishResults runs on the main thread, so this Handler posts there. Each filter
                // call schedules its own swap, and the swaps apply in the order they were posted.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        arraylist = (List<Album>) results.values;
                        notifyDataSetChanged();
                    }
                }, 100);

            }
        };
    }
}
