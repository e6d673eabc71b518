/*
 * Backs a RecyclerView list of music genres, where each row shows the genre name, a song count and
 * an album-art image loaded by the universal image loader. Data arrives through setDataList, which
 * refreshes the whole list. getItemCount and onBindViewHolder read that same genres list, and
 * GenreViewHolder.update fills each row. Taps are passed to the optional OnRecyclerViewItemClick
 * listener with the tapped genre and its position.
 */
package com.sylaza.vietmobi.music.library.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.base.callback.OnRecyclerViewItemClick;
import com.sylaza.vietmobi.music.library.models.Genre;
import com.sylaza.vietmobi.music.library.utilitys.MusicMp3Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class GenresAdapter extends RecyclerView.Adapter<GenresAdapter.GenreViewHolder> {
    boolean isFBInstalled = false;
    /**
     * Stays null until a listener is set; taps are then ignored.
     */
    private OnRecyclerViewItemClick<Genre> onRecyclerViewItemClick;
    private List<Genre> genres;

    public void setOnRecyclerViewItemClick(OnRecyclerViewItemClick<Genre> onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    public GenresAdapter(Activity c) {
    }

    /**
     * The first call copies the items into a fresh ArrayList. Later calls clear the currently held
     * list and then keep the caller's list itself, so the caller's later changes to it show
     * through after the next refresh.
     */
    public void setDataList(List<Genre> arraylist) {
        if (genres == null) {
            genres = new ArrayList<>();
            genres.addAll(arraylist);
        } else {
            genres.clear();
            genres = arraylist;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list, before any data is set, counts as 0 rows.
        if (genres != null && !genres.isEmpty())
            return genres.size();
        return 0;
    }

    @Override
    public GenreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the item layout
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.genre_list_item_new, parent, false);
        return new GenreViewHolder(v);
    }

    @Override
    public void onBindViewHolder(GenreViewHolder holder, final int position) {
        // The click handler uses the position captured at bind time, and looks the genre up again
        // when the row is tapped.
        holder.update(genres.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecyclerViewItemClick != null)
                    onRecyclerViewItemClick.onItemClick(genres.get(position), position);
            }
        });
    }

    public class GenreViewHolder extends RecyclerView.ViewHolder {
        final Uri sArtworkUri = Uri
                .parse("content://media/external/audio/albumart");

        private Context context;
        private TextView genreName;
        private TextView songNum;
        private ImageView albumArt;

        public GenreViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            genreName = itemView.findViewById(R.id.genre_name);
            songNum = itemView.findViewById(R.id.genre_count);
            albumArt = itemView.findViewById(R.id.albumart_one);
        }

        /**
         * Any exception here is caught and printed, so a bad genre leaves its row partly filled
         * instead of crashing the bind.
         */
        public void update(Genre genre) {
            try {
                genreName.setText(genre.genreName);

                // This placeholder text is always replaced by the count text a few steps below.
                songNum.setText("No Song");

                String num;
                // Only a count of exactly 1 is singular: 1 gives "1 Song", while 0 gives "0 Songs"
                // and 3 gives "3 Songs".
                if (genre.songCount == 1) {
                    num = genre.songCount + " Song";
                } else {
                    num = genre.songCount + " Songs";
                }
                songNum.setText(num);

                // The genre's id, not an album id, is the value passed in to build the artwork
                // URI.
                Uri thisSongsUri = MusicMp3Utils.getAlbumArtUri(genre.genreId);

                // The image is cached in memory and on disk, and the genre error drawable is shown
                // while it loads.
                ImageLoader.getInstance().displayImage(thisSongsUri.toString(), albumArt, new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .showImageOnLoading(R.drawable.ic_genre_error)
                        .cacheOnDisk(true)
                        .build(), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
