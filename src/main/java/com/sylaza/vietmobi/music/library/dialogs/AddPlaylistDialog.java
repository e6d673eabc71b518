/*
 * Builds an add-to-playlist chooser as a DialogFragment. The song id is kept in the fragment
 * arguments as a long array. onCreateDialog lists the create entry at index 0 and the playlists
 * after it. Both paths end in addToPlaylist, which hands the ids to MusicPlayer, posts a
 * PlayListEvent and shows a toast with the count.
 */
package com.sylaza.vietmobi.music.library.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.event.PlayListEvent;
import com.sylaza.vietmobi.music.library.MusicPlayer;
import com.sylaza.vietmobi.music.library.dataloaders.PlaylistLoader;
import com.sylaza.vietmobi.music.library.models.Playlist;
import com.sylaza.vietmobi.music.library.models.Song;
import com.sylaza.vietmobi.music.library.utilitys.EventBusUtil;

import java.util.List;

/**
 * Lists "Create new playlist" and the user's playlists. Picking a playlist adds the song to it;
 * "Create new playlist" asks for a name, creates it and adds the song. A toast reports the add.
 */
public class AddPlaylistDialog extends DialogFragment {

    private static final String ARG_SONGS = "songs";

    public static AddPlaylistDialog newInstance(Song song) {
        AddPlaylistDialog dialog = new AddPlaylistDialog();
        Bundle bundle = new Bundle();
        // The id is stored as an array because the add call and the plural toast both work on a
        // list of ids. From this factory the array has length 1.
        bundle.putLongArray(ARG_SONGS, new long[]{song.id});
        dialog.setArguments(bundle);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The activity is kept for the name dialog and the toast, which outlive this dialog.
        final Activity activity = requireActivity();
        final long[] songs = requireArguments().getLongArray(ARG_SONGS);
        // The playlists are loaded when the dialog is built, and the click handler captures this
        // same list, so which - 1 always maps to the row that was shown.
        final List<Playlist> playlists = PlaylistLoader.getPlaylists(activity);
        // One extra slot holds the create entry. For example, with 3 playlists, items has 4
        // entries, and tapping entry 2 picks playlists.get(1).
        CharSequence[] items = new CharSequence[playlists.size() + 1];
        items[0] = getString(R.string.add_playlist_create_new);
        for (int i = 0; i < playlists.size(); i++) {
            items[i + 1] = playlists.get(i).name;
        }
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.add_playlist_title)
                .setItems(items, (dialog, which) -> {
                    if (which == 0) {
                        showCreateDialog(activity, songs);
                    } else {
                        addToPlaylist(activity, songs, playlists.get(which - 1).id);
                    }
                })
                .create();
    }

    private static void showCreateDialog(final Activity activity, final long[] songs) {
        final EditText input = new EditText(activity);
        input.setHint(R.string.add_playlist_name_hint);
        input.setSingleLine(true);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.add_playlist_create_new)
                .setView(input)
                .setPositiveButton(R.string.add_playlist_create, (dialog, which) -> {
                    String name = input.getText().toString().trim();
                    // A blank or all-space name adds nothing, and the name dialog still closes
                    // because this is a positive-button handler.
                    if (name.isEmpty()) {
                        return;
                    }
                    // createPlaylist returns the existing id when the name is already taken, so
                    // the song goes into that playlist instead of a duplicate.
                    long playlistId = PlaylistLoader.createPlaylist(activity, name);
                    addToPlaylist(activity, songs, playlistId);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private static void addToPlaylist(Activity activity, long[] songs, long playlistId) {
        MusicPlayer.addListToPlaylist(activity, songs, playlistId);
        // Like the add-songs screen, tells open playlist lists that a playlist changed.
        EventBusUtil.post(new PlayListEvent());
        // The plural form and the number in the message both come from the id count, which is 1
        // for this dialog.
        Toast.makeText(activity, activity.getResources().getQuantityString(
                R.plurals.NNNtrackstoplaylist, songs.length, songs.length), Toast.LENGTH_SHORT).show();
    }
}
