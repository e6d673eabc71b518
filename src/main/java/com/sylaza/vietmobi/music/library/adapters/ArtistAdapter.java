/*
 * Binds a list of artists to rows and reports taps with the tapped artist and its position. The
 * list is held by reference and stays null until one is set, so the adapter shows no rows before
 * data arrives. setDataList swaps the list and redraws. updateDataSet only swaps the reference,
 * which lets the owner choose a finer notify call.
 */
package com.sylaza.vietmobi.music.library.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.base.callback.OnRecyclerViewItemClick;
import com.sylaza.vietmobi.music.library.models.Artist;
import com.sylaza.vietmobi.music.library.utilitys.MusicMp3Utils;

import java.util.ArrayList;

/**
 * Artist list: name and "N albums | N songs". A tap goes to the listener.
 */
public class ArtistAdapter extends RecyclerView.Adapter<ArtistAdapter.ItemHolder> {

    private final Activity mContext;
    /**
     * May be null; every reader goes through getItemCount or a position that RecyclerView got from
     * it.
     */
    private ArrayList<Artist> arraylist;
    private OnRecyclerViewItemClick<Artist> onRecyclerViewItemClick;

    public ArtistAdapter(Activity context) {
        this.mContext = context;
    }

    public void setOnRecyclerViewItemClick(OnRecyclerViewItemClick<Artist> onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    public void setDataList(ArrayList<Artist> dataList) {
        this.arraylist = dataList;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list without a redraw; the caller notifies.
     */
    public void updateDataSet(ArrayList<Artist> arraylist) {
        this.arraylist = arraylist;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_artist, parent, false);
        return new ItemHolder(v);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        Artist artist = arraylist.get(position);
        holder.name.setText(artist.name);
        // Both counts pass through plural resources, so 1 and 4 albums pick different wordings
        // before makeCombinedString joins the two labels.
        String albumCount = MusicMp3Utils.makeLabel(mContext, R.plurals.Nalbums, artist.albumCount);
        String songCount = MusicMp3Utils.makeLabel(mContext, R.plurals.Nsongs, artist.songCount);
        holder.albumSongCount.setText(MusicMp3Utils.makeCombinedString(mContext, albumCount, songCount));
    }

    @Override
    public long getItemId(int position) {
        // The artist's id serves as the row id, which RecyclerView uses only when stable ids are
        // turned on.
        return arraylist.get(position).id;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return arraylist != null ? arraylist.size() : 0;
    }

    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected TextView name, albumSongCount;

        public ItemHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.artist_name);
            albumSongCount = itemView.findViewById(R.id.album_song_count);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time, and taps on a row with NO_POSITION (being removed
            // or not yet laid out) are dropped.
            int position = getAdapterPosition();
            if (onRecyclerViewItemClick != null && position != RecyclerView.NO_POSITION) {
                onRecyclerViewItemClick.onItemClick(arraylist.get(position), position);
            }
        }
    }
}
