/*
 * Lists music folders from a list fixed at construction. The reference never changes, so the owner
 * updates rows by editing that same list and notifying the adapter. Each row reuses a generic
 * media row with a folder icon, and the song-count label is joined to the folder's path. A tap
 * sends only the path to the single listener, if one is set.
 */
package com.sylaza.vietmobi.music.library.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.library.activities.folder.MusicFolder;
import com.sylaza.vietmobi.music.library.utilitys.MusicMp3Utils;

import java.util.ArrayList;

/**
 * The music folders: name, then "N songs - path". A tap hands the folder's path to the listener.
 */
public class FoldersAdapter extends RecyclerView.Adapter<FoldersAdapter.ItemHolder> {

    /**
     * Receives the tapped folder's path, not the folder object or its position.
     */
    public interface OnItemClickListenr {
        void onClickItem(String filePath);
    }

    /**
     * Final and shared with the caller; it may be null, which shows as an empty list.
     */
    private final ArrayList<MusicFolder> musicFolders;
    private OnItemClickListenr onItemClickListenr;

    public FoldersAdapter(ArrayList<MusicFolder> musicFolders) {
        this.musicFolders = musicFolders;
    }

    public void setOnItemClickListenr(OnItemClickListenr onItemClickListenr) {
        this.onItemClickListenr = onItemClickListenr;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_list_folder, parent, false);
        return new ItemHolder(v);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        MusicFolder folder = musicFolders.get(position);
        holder.name.setText(folder.name);
        String songCount = MusicMp3Utils.makeLabel(holder.itemView.getContext(), R.plurals.Nsongs, folder.songCount);
        // Example: a folder of 3 songs at Music/Rock shows the plural label for 3, then " -
        // Music/Rock".
        holder.detail.setText(songCount + " - " + folder.path);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a crash.
        return musicFolders != null ? musicFolders.size() : 0;
    }

    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected TextView name, detail;

        public ItemHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.file_name);
            detail = itemView.findViewById(R.id.songArtist);
            ((ImageView) itemView.findViewById(R.id.icon)).setImageResource(R.drawable.ic_folder);
            // Folder rows have no menu.
            itemView.findViewById(R.id.expanded_menu).setVisibility(View.GONE);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // Taps on a row with NO_POSITION, or taps made while no listener is set, do nothing.
            if (onItemClickListenr != null && position != RecyclerView.NO_POSITION) {
                onItemClickListenr.onClickItem(musicFolders.get(position).path);
            }
        }
    }
}
