/*
 * Shows songs as check-box rows in a RecyclerView and keeps each row's checked state on its Song
 * object, so the list given to setDataList is shared with the caller and edited in place. A row
 * tap flips its song's isSelected flag and rebinds just that row, while setAllCheck sets every
 * song's flag and rebinds all rows. getListCheck walks the same list to collect the checked songs.
 * onBindViewHolder reads the flag to pick the check icon and loads the album art through the image
 * loader.
 */
package com.sylaza.vietmobi.music.library.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.library.models.Song;
import com.sylaza.vietmobi.music.library.utilitys.MusicMp3Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Songs with a check box each, for picking songs to add to a playlist. The check state lives in
 * Song.isSelected; a tap on a row toggles it.
 */
public class SongsPlayListAdapter extends RecyclerView.Adapter<SongsPlayListAdapter.ItemHolder> {

    private final Activity mContext;
    private List<Song> arraylist = new ArrayList<>();

    /**
     * The flag (animate) does not change how these rows look or act.
     */
    public SongsPlayListAdapter(Activity context, boolean animate) {
        this.mContext = context;
    }

    /**
     * The list is kept by reference, not copied, so later check changes write into the caller's
     * Song objects.
     */
    public void setDataList(ArrayList<Song> songList) {
        this.arraylist = songList;
        notifyDataSetChanged();
    }

    public void setAllCheck(boolean isCheck) {
        for (Song song : arraylist) {
            song.isSelected = isCheck;
        }
        notifyDataSetChanged();
    }

    /**
     * The checked songs, in list order.
     */
    public List<Song> getListCheck() {
        List<Song> checked = new ArrayList<>();
        for (Song song : arraylist) {
            if (song.isSelected) {
                checked.add(song);
            }
        }
        return checked;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song_check, parent, false);
        return new ItemHolder(v);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        Song song = arraylist.get(position);
        holder.title.setText(song.title);
        holder.artist.setText(song.artistName);
        // The icon is set on every bind, checked or not, because a recycled holder still shows the
        // icon of the row it held before.
        holder.check.setImageResource(song.isSelected ? R.drawable.ic_check_box_activated : R.drawable.ic_check_box);
        // The art URI is built from the album id. A placeholder shows while the image loads and
        // when it fails, and the image is cached both in memory and on disk.
        ImageLoader.getInstance().displayImage(MusicMp3Utils.getAlbumArtUri(song.albumId).toString(), holder.albumArt,
                new DisplayImageOptions.Builder().cacheInMemory(true).showImageOnLoading(R.drawable.ic_song_error)
                        .showImageOnFail(R.drawable.ic_song_error).cacheOnDisk(true).build());
    }

    @Override
    public int getItemCount() {
        return arraylist != null ? arraylist.size() : 0;
    }

    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected TextView title, artist;
        protected ImageView albumArt, check;

        public ItemHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.song_title);
            artist = itemView.findViewById(R.id.song_artist);
            albumArt = itemView.findViewById(R.id.albumArt);
            check = itemView.findViewById(R.id.check_song);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A holder that is being removed or is not yet laid out reports NO_POSITION (-1), and
            // indexing the list with it would throw.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            Song song = arraylist.get(position);
            song.isSelected = !song.isSelected;
            // Only this row rebinds, which redraws its check icon from the flipped flag.
            notifyItemChanged(position);
        }
    }
}
