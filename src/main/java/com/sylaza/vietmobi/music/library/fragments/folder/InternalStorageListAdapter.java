/*
 * Shows one directory's entries, folders and audio files, as RecyclerView rows. Folder rows hide
 * the size and menu and pass taps to an OnItemClickListener. File rows show their size from
 * FolderLoader and open a dialog that plays the file on a tap or through the menu's play item,
 * using one MediaPlayer kept in a field. The menu can also delete the file after confirmation,
 * which removes its row from the caller's list in place, or search for a music video by file name.
 */
package com.sylaza.vietmobi.music.library.fragments.folder;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.library.adapters.BaseSongAdapter;
import com.sylaza.vietmobi.music.library.dataloaders.FolderLoader;
import com.sylaza.vietmobi.music.library.models.Song;
import com.sylaza.vietmobi.music.library.utilitys.MusicMp3Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class InternalStorageListAdapter extends BaseSongAdapter<InternalStorageListAdapter.MyViewHolder> {

    /**
     * Passed to updateDataSet by removeSongAt; nothing in this adapter adds to it.
     */
    private List<Song> songList = new ArrayList<>();
    /**
     * The caller's list, held by reference, so deletes here also change the list the caller keeps.
     */
    private List<Folder> folders;
    private OnItemClickListener onItemClickListener;
    /**
     * One player shared by every dialog this adapter opens; showAudioPlayer releases it before
     * creating the next.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Overwritten with the row view's context by each new view holder, so dialogs and menus use
     * whichever was set last.
     */
    private Context context;
    /**
     * Footer of the latest audio dialog; a tap on it stops playback and closes the dialog.
     */
    private RelativeLayout footerAudioPlayer;

    public InternalStorageListAdapter(Context context, List<Folder> folders) {
        this.folders = folders;
        this.context = context;
    }

    public interface OnItemClickListener {
        void onClickItem(Folder folder);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        public TextView lblFileName, textArtist;
        public ImageView imgItemIcon, imageMenu;

        public MyViewHolder(View view) {
            super(view);
            context = view.getContext();
             lblFileName = view.findViewById(R.id.file_name);
             textArtist = view.findViewById(R.id.songArtist);
            imgItemIcon = view.findViewById(R.id.icon);
             imageMenu = view.findViewById(R.id.expanded_menu);

             imageMenu.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                     // Read when the menu icon is tapped and used by whichever menu item is then
                     // chosen.
                     final int position = getAdapterPosition();
                     final PopupMenu popup = new PopupMenu(view.getContext(), view);

                     popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                         @Override
                         public boolean onMenuItemClick(MenuItem item) {
                             int itemId = item.getItemId();
                             if (itemId == R.id.popup_song_play) {
                                    showAudioPlayer(folders.get(position).getFileName(),folders.get(position).getFilePath());
                             } else if (itemId == R.id.popup_song_delete) {
                                     deleteFile(position, folders.get(position).filePath);
                             } else if (itemId == R.id.popup_song_search_music_video) {
                                     MusicMp3Utils.openSearchMusicVideo(context, folders.get(position).getFileName(),"");
                             }
                             // Returning false tells the popup that the click was not consumed;
                             // the chosen action has already run by then.
                             return false;
                         }
                     });

                     popup.inflate(R.menu.popup_menu_all_file);
                     popup.show();
                 }
             });
        }
    }

    /**
     * Shows a confirm dialog. On OK the file is deleted from storage, and its row is removed from
     * folders only if the delete succeeds; otherwise the dialog just closes.
     */
    private void deleteFile(final int position, final String filePathDelete) {
        final Dialog dialogDeleteFile = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialogDeleteFile.setContentView(R.layout.custom_delete_file_dialog);
        dialogDeleteFile.show();

        Button buttonOkay = dialogDeleteFile.findViewById(R.id.btn_okay);
        Button buttonCancel = dialogDeleteFile.findViewById(R.id.btn_cancel);
        final TextView textViewDeleteFile = dialogDeleteFile.findViewById(R.id.id_lbl_delete_files);
        textViewDeleteFile.setText(context.getResources().getString(R.string.lbl_delete_single_file));

        buttonOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    File file = new File(filePathDelete);
                    // File.delete returns false instead of throwing when the file is missing or
                    // cannot be removed, and in that case the row stays.
                    if (file.delete()) {
                        folders.remove(position);
                        notifyItemRemoved(position);
                        // Rebinding the later rows matters because onBindViewHolder captures
                        // position in each click listener. Without it, those rows would index
                        // their old positions.
                        notifyItemRangeChanged(position, getItemCount());
                    }
                    dialogDeleteFile.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogDeleteFile.dismiss();
            }
        });
    }


    /**
     * Each call opens a new dialog and replaces the mediaPlayer field with a new player, releasing
     * the previous one. prepare() blocks until the file is ready. After an IOException the dialog
     * closes without playing.
     */
    private void showAudioPlayer(String filename, String filepath) {
        final Dialog audioPlayerDialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        audioPlayerDialog.setContentView(R.layout.custom_audio_player_dialog);
        footerAudioPlayer = audioPlayerDialog.findViewById(R.id.id_layout_audio_player);
        TextView lblAudioFileName = audioPlayerDialog.findViewById(R.id.ic_audio_file_name);
        final ToggleButton btnToggle = audioPlayerDialog.findViewById(R.id.id_play_pause);
        btnToggle.setChecked(true);
        lblAudioFileName.setText(filename);

        audioPlayerDialog.show();
        // Frees the previous dialog's player. Every listener reads the field, so a dialog still
        // open from before would now act on this new player.
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = new MediaPlayer();

        try {
            mediaPlayer.setDataSource(filepath);
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            audioPlayerDialog.dismiss();
            return;
        }
        // Playback starts at once, matching the toggle that was set to checked above.
        mediaPlayer.start();

        footerAudioPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // stop followed by reset puts the player back into its idle state; it is not
                // released here, and the next showAudioPlayer call releases it.
                mediaPlayer.stop();
                mediaPlayer.reset();
                audioPlayerDialog.dismiss();
            }
        });
        btnToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    if (mediaPlayer != null)
                        mediaPlayer.start();
                } else {
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                    }
                }
            }
        });
        audioPlayerDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    audioPlayerDialog.dismiss();
                }
                // Returning true consumes every key, back included, so the dialog closes only
                // through the back branch above or a footer tap.
                return true;
            }
        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_media_list_folder, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Folder folder = folders.get(position);
        holder.lblFileName.setText(folder.getFileName());

        System.out.println("onBindViewHolder" +folder.getFileName() + position);
        if (folder.isDir ==true) {
            holder.imgItemIcon.setImageResource(R.drawable.ic_folder);
        }else{
            // These checks use the same case forms as the filter in FoldersFragment.getFilesList,
            // with each format matched in lower, capitalised or upper case.
            if (folder.getFileName().endsWith(".mp3") || folder.getFileName().endsWith(".Mp3") || folder.getFileName().endsWith(".MP3")) {
                holder.imgItemIcon.setImageResource(R.drawable.file_mp3);
            }else if(folder.getFileName().endsWith(".wav") || folder.getFileName().endsWith(".Wav") || folder.getFileName().endsWith(".WAV")){
                holder.imgItemIcon.setImageResource(R.drawable.file_wav);
            }else if(folder.getFileName().endsWith(".ogg") || folder.getFileName().endsWith(".Ogg") || folder.getFileName().endsWith(".OGG")){
                holder.imgItemIcon.setImageResource(R.drawable.file_ogg);
            }else if(folder.getFileName().endsWith(".flac") || folder.getFileName().endsWith(".Flac") || folder.getFileName().endsWith(".FLAC")){
                holder.imgItemIcon.setImageResource(R.drawable.file_flac);
            }
        }

        if (folder.isDir == true) {
            holder.textArtist.setVisibility(View.GONE);
            holder.imageMenu.setVisibility(View.GONE);
        } else {
            // The size is read from storage on every bind of a file row.
            final String size = FolderLoader.getFileSize(folder.getFilePath());
            holder.textArtist.setVisibility(View.VISIBLE);
            holder.imageMenu.setVisibility(View.VISIBLE);
            holder.textArtist.setText(size);
        }

        // The listener keeps the position from bind time. Directories go to the outside listener
        // when one is set; any other tap, including a directory tap with no listener set, opens
        // the audio player on that path.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null && folders.get(position).isDir) {
                    onItemClickListener.onClickItem(folders.get(position));
                } else {
                    showAudioPlayer(folders.get(position).getFileName(),folders.get(position).getFilePath());
                }
            }
        });
    }

    @Override
    public void removeSongAt(int position) {
        // songList is never filled, so only the row list always holds this position.
        if (position < songList.size()) songList.remove(position);
        // Rows are removed and notified the same way deleteFile does it, including the range
        // rebind.
        folders.remove(position);
        updateDataSet(songList);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount());
    }

    @Override
    public int getItemCount() {
        // Counts only the rows in folders; songList plays no part in it.
        return folders.size();
    }

}
