/*
 * Static navigation helpers for a music player, with no shared state between calls. One group runs
 * fragment transactions that stack detail screens (album, artist, genre, playlist, add-songs) over
 * the current screen, on either the hosting activity's support manager or a fragment's child
 * manager. Another group builds intents: to MainActivity carrying an action string and id extras
 * that the receiver must read, to PlaylistDetailActivity and the system equalizer for a result, or
 * to the now-playing screen. The last helper maps a theme name to an integer index.
 */
package com.sylaza.vietmobi.music.library.utilitys;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.base.BaseFragment;
import com.sylaza.vietmobi.music.library.activities.MainActivity;
import com.sylaza.vietmobi.music.library.activities.NowPlayingActivity;
import com.sylaza.vietmobi.music.library.activities.PlaylistDetailActivity;
import com.sylaza.vietmobi.music.library.fragments.AlbumDetailFragment;
import com.sylaza.vietmobi.music.library.fragments.ArtistDetailFragment;
import com.sylaza.vietmobi.music.library.fragments.GenreDetailFragment;
import com.sylaza.vietmobi.music.library.fragments.PlayListAddSongsFragment;
import com.sylaza.vietmobi.music.library.fragments.PlaylistDetailFragment;
import com.calmeren.app.activity.BaseVMActivity;

import java.util.ArrayList;

public class NavigationUtils {

    /**
     * Hides whatever fragment currently sits in fragment_container and adds the album detail on
     * top, in a single back-stack entry. Popping it removes the detail and shows the hidden
     * fragment again, without rebuilding it. The cast to AppCompatActivity throws
     * ClassCastException for any other activity type.
     */
    public static void navigateToAlbum(Activity context, long albumID, Pair<View, String> transitionViews) {

        AppCompatActivity activity = (AppCompatActivity) context;
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        // The four animations are enter, exit, pop-enter and pop-exit. They apply only to
        // operations added after this call, so it must stay before hide and add.
        fragmentTransaction.setCustomAnimations(R.anim.activity_fade_in, R.anim.activity_fade_out, R.anim.activity_fade_in, R.anim.activity_fade_out);

        AlbumDetailFragment fragment = AlbumDetailFragment.newInstance(albumID, false, null);
        fragmentTransaction.hide(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        fragmentTransaction.add(R.id.fragment_container, fragment);

        // commitAllowingStateLoss does not throw when the activity has already saved its state,
        // but the transaction may then be lost if the activity is later restored.
        fragmentTransaction.addToBackStack(null).commitAllowingStateLoss();
    }

    /**
     * Same hide-then-add sequence as navigateToAlbum, but it stacks the artist detail over
     * fragment_container.
     */
    public static void navigateToArtist(Activity context, long artistID, Pair<View, String> transitionViews) {

        AppCompatActivity activity = (AppCompatActivity) context;
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.activity_fade_in, R.anim.activity_fade_out, R.anim.activity_fade_in, R.anim.activity_fade_out);

        ArtistDetailFragment fragment = ArtistDetailFragment.newInstance(artistID, false, null);
        fragmentTransaction.hide(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        fragmentTransaction.add(R.id.fragment_container, fragment);

        fragmentTransaction.addToBackStack(null).commitAllowingStateLoss();
    }

    /**
     * Adds the genre detail into fl_detail without hiding anything. The screen underneath stays
     * visible behind it unless the new fragment's layout covers it.
     */
    public static void navigateToGenreDetail(Activity context, long genreId, String genreName) {

        AppCompatActivity activity = (AppCompatActivity) context;

        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        GenreDetailFragment fragment = GenreDetailFragment.newInstance(genreId, genreName);

        fragmentTransaction.setCustomAnimations(R.anim.activity_fade_in, R.anim.activity_fade_out, R.anim.activity_fade_in, R.anim.activity_fade_out);
        fragmentTransaction.add(R.id.fl_detail, fragment);

        fragmentTransaction.addToBackStack(null).commitAllowingStateLoss();
    }


    /**
     * Activity-level variant that adds the artist detail into fl_detail of the activity's own
     * layout. Use the BaseFragment overload when fl_detail belongs to a fragment.
     */
    public static void goToArtistDetail(Activity activity, long artistId) {
        AppCompatActivity appCompatActivity = (AppCompatActivity) activity;

        FragmentTransaction fragmentTransaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
        ArtistDetailFragment artistDetailFragment = ArtistDetailFragment.newInstance(artistId, false, null);
        fragmentTransaction.setCustomAnimations(R.anim.activity_fade_in, R.anim.activity_fade_out, R.anim.activity_fade_in, R.anim.activity_fade_out);
        fragmentTransaction.add(R.id.fl_detail, artistDetailFragment);

        fragmentTransaction.addToBackStack(null).commitAllowingStateLoss();
    }

    /**
     * Adds the album detail into the activity's fl_detail and records a back-stack entry, so the
     * back button removes it again.
     */
    public static void goToAlbumDetail(Activity activity, long albumID) {
        AppCompatActivity appCompatActivity = (AppCompatActivity) activity;

        FragmentTransaction fragmentTransaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
        AlbumDetailFragment albumDetailFragment = AlbumDetailFragment.newInstance(albumID, false, null);

        fragmentTransaction.setCustomAnimations(R.anim.activity_fade_in, R.anim.activity_fade_out, R.anim.activity_fade_in, R.anim.activity_fade_out);
        fragmentTransaction.add(R.id.fl_detail, albumDetailFragment);

        fragmentTransaction.addToBackStack(null).commitAllowingStateLoss();
    }

    /**
     * Opens the playlist detail with the fixed action "navigate_playlist" and 0 as the third
     * argument. The other values come straight from the caller.
     */
    public static void goToPlayListDetail(Activity activity, long id, long firstAlbumID, String playlistName) {
        AppCompatActivity appCompatActivity = (AppCompatActivity) activity;

        FragmentTransaction fragmentTransaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
        PlaylistDetailFragment playlistDetailFragment = PlaylistDetailFragment.newInstance(id, "navigate_playlist", 0, firstAlbumID, playlistName);

        fragmentTransaction.setCustomAnimations(R.anim.activity_fade_in, R.anim.activity_fade_out, R.anim.activity_fade_in, R.anim.activity_fade_out);
        fragmentTransaction.add(R.id.fl_detail, playlistDetailFragment);

        fragmentTransaction.addToBackStack(null).commitAllowingStateLoss();
    }


    /**
     * Opens {@link MainActivity} with the artist navigation action and the given artist id.
     */
    public static void goToArtist(Context context, long artistId) {
        System.out.println("");
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction("NAVIGATE_ARTIST_ACTION");
        intent.putExtra("artist_id", artistId);
        context.startActivity(intent);
    }

    /**
     * Uses the fragment's child manager, so fl_detail must be inside this fragment's view and the
     * entry is popped from the child back stack. Plain commit() throws IllegalStateException if
     * the fragment's state has already been saved, unlike the activity-level variants.
     */
    public static void goToArtistDetail(BaseFragment baseFragment, long artistId) {
        FragmentTransaction fragmentTransaction = baseFragment.getChildFragmentManager().beginTransaction();
        ArtistDetailFragment artistDetailFragment = ArtistDetailFragment.newInstance(artistId, false, null);
        fragmentTransaction.setCustomAnimations(R.anim.activity_fade_in, R.anim.activity_fade_out, R.anim.activity_fade_in, R.anim.activity_fade_out);
        fragmentTransaction.add(R.id.fl_detail, artistDetailFragment);

        fragmentTransaction.addToBackStack(null).commit();
    }

    /**
     * MainActivity must look for the "album_id" extra together with NAVIGATE_ALBUM_ACTION. This is
     * the same extra key that navigateToPlaylistDetail uses for a playlist's first album.
     */
    public static void goToAlbum(Context context, long albumId) {
        System.out.println("");
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction("NAVIGATE_ALBUM_ACTION");
        intent.putExtra("album_id", albumId);
        context.startActivity(intent);
    }

    /**
     * Tags the fragment with its class name so it can be found later with findFragmentByTag.
     * Calling this twice gives two fragments with the same tag, and lookup returns one of them.
     */
    public static void goToAlbumDetail(BaseFragment baseFragment, long albumId) {
        FragmentTransaction fragmentTransaction = baseFragment.getChildFragmentManager().beginTransaction();
        AlbumDetailFragment albumDetailFragment = AlbumDetailFragment.newInstance(albumId, false, null);
        fragmentTransaction.setCustomAnimations(R.anim.activity_fade_in, R.anim.activity_fade_out, R.anim.activity_fade_in, R.anim.activity_fade_out);
        fragmentTransaction.add(R.id.fl_detail, albumDetailFragment, albumDetailFragment.getClass().getName());

        fragmentTransaction.addToBackStack(null).commit();
    }

    /**
     * Child-manager counterpart of the activity overload: same arguments to newInstance, tagged
     * with the class name like goToAlbumDetail.
     */
    public static void goToPlayListDetail(BaseFragment baseFragment,long id, long firstAlbumID, String playlistName) {
        FragmentTransaction fragmentTransaction = baseFragment.getChildFragmentManager().beginTransaction();
        PlaylistDetailFragment playlistDetailFragment = PlaylistDetailFragment.newInstance(id,"navigate_playlist",0,firstAlbumID, playlistName);
        fragmentTransaction.setCustomAnimations(R.anim.activity_fade_in, R.anim.activity_fade_out, R.anim.activity_fade_in, R.anim.activity_fade_out);
        fragmentTransaction.add(R.id.fl_detail, playlistDetailFragment, playlistDetailFragment.getClass().getName());

        fragmentTransaction.addToBackStack(null).commit();
    }

    /**
     * Stacks the screen for adding songs to playlist id into the fragment's fl_detail, tagged by
     * class name and undone by back.
     */
    public static void goToPlayListAddList(BaseFragment baseFragment, long id, String playlistName){
        FragmentTransaction fragmentTransaction = baseFragment.getChildFragmentManager().beginTransaction();
        PlayListAddSongsFragment playListAddSongsFragment = PlayListAddSongsFragment.newInstance(id, playlistName);
        fragmentTransaction.setCustomAnimations(R.anim.activity_fade_in, R.anim.activity_fade_out, R.anim.activity_fade_in, R.anim.activity_fade_out);
        fragmentTransaction.add(R.id.fl_detail, playListAddSongsFragment, playListAddSongsFragment.getClass().getName());

        fragmentTransaction.addToBackStack(null).commit();
    }

    /**
     * Opens {@link MainActivity} with the lyrics navigation action.
     */
    public static void goToLyrics(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction("navigate_lyrics");
        context.startActivity(intent);
    }


    /**
     * Starts the now-playing screen only when the caller is a BaseVMActivity. Any other activity
     * makes this a silent no-op.
     */
    public static void navigateToNowplaying(Activity context, boolean animation) {
        if (context instanceof BaseVMActivity){
            ((BaseVMActivity) context).openActivity(NowPlayingActivity.class);
        }
    }
    /**
     * Context overload with the same rule. A plain Context, such as an application context, never
     * opens anything.
     */
    public static void navigateToNowplaying(Context context, boolean animation) {
        if (context instanceof BaseVMActivity){
            ((BaseVMActivity) context).openActivity(NowPlayingActivity.class);
        }
    }
    /**
     * Only builds the intent and does not start it. The caller decides how to launch it, for
     * example wrapped in a PendingIntent.
     */
    public static Intent getNowPlayingIntent(Context context) {
        System.out.println("");
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction("navigate_nowplaying");
        return intent;
    }

    /**
     * Launches PlaylistDetailActivity for a result under request code 111, which the caller's
     * onActivityResult sees. The caller supplies the action string.
     */
    public static void navigateToPlaylistDetail(Activity context, String action, long firstAlbumID, String playlistName, int foregroundcolor, long playlistID, ArrayList<Pair> transitionViews) {
        Intent intent = new Intent(context, PlaylistDetailActivity.class);
        intent.setAction(action);
        intent.putExtra("playlist_id", playlistID);
        intent.putExtra("foreground_color", foregroundcolor);
        intent.putExtra("album_id", firstAlbumID);
        intent.putExtra("playlist_name", playlistName);
        // This flag is true whenever a list is passed, even on pre-Lollipop devices where no
        // shared-element transition is started.
        intent.putExtra("activity_transition", transitionViews != null);
        // With a non-null list, elements 0, 1 and 2 are read, so it must hold at least three pairs
        // or get throws IndexOutOfBoundsException.
        if (transitionViews != null && MusicMp3Utils.isLollipop()) {
            ActivityOptions activityOptions = ActivityOptions
                    .makeSceneTransitionAnimation(context, transitionViews.get(0), transitionViews.get(1), transitionViews.get(2));
            context.startActivityForResult(intent, 111, activityOptions.toBundle());
        } else {
            context.startActivityForResult(intent, 111);
        }
    }

    /**
     * Same extras and request code 111 as the other overload, without the activity_transition flag
     * and without scene transitions.
     */
    public static void navigateToPlaylistDetail(Activity context, String action, long firstAlbumID, int foregroundcolor, long playlistID, String playlistName) {
        Intent intent = new Intent(context, PlaylistDetailActivity.class);
        intent.setAction(action);
        intent.putExtra("playlist_id", playlistID);
        intent.putExtra("foreground_color", foregroundcolor);
        intent.putExtra("album_id", firstAlbumID);
        intent.putExtra("playlist_name", playlistName);
        context.startActivityForResult(intent, 111);
    }

    /**
     * Request code 666 lets the caller tell the equalizer's result apart from 111. When no app
     * handles the effects intent, startActivityForResult throws ActivityNotFoundException and the
     * user gets a short toast instead of a crash.
     */
    public static void navigateToEqualizer(Activity context) {
        try {
            context.startActivityForResult(MusicMp3Utils.createEffectsIntent(), 666);
        } catch (ActivityNotFoundException notFound) {
            Toast.makeText(context, "Equalizer not found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only six theme names map explicitly. Any other string, such as "timber3", falls through the
     * switch and keeps the default 2; for example "timber0" returns 6 and "timber1" returns 0. A
     * null argument throws NullPointerException, because a switch on a String dereferences it.
     */
    public static int getIntForCurrentNowplaying(String currentTheme) {
        int x = 2;
        switch (currentTheme) {
            case "timber0":
                x = 6;
                break;
            case "timber1":
                x = 0;
                break;
            case "timber2":
                x = 1;
                break;
            case "timber4":
                x = 3;
                break;
            case "timber5":
                x = 4;
                break;
            case "timber6":
                x = 5;
                break;
        }
        return x;
    }
}
