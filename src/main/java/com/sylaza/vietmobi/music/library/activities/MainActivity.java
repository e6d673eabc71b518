/*
 * Hosts the music library screen. On start it maps intent action strings to navigation runnables,
 * shows the fragment chosen by the launching intent's action (the library by default), sets up the
 * side drawer menu and, when storage permission is already granted, the quick controls bar. Each
 * navigation runnable swaps the fragment held in fragment_container; drawer choices and
 * initMainFragment post theirs to the main looper after a short delay while the drawer closes.
 * Back presses, activity results and back stack changes consult whichever fragment currently sits
 * in fragment_container. An EventBus subscription, registered in initView and removed in
 * onDestroy, adds quick controls once a permission grant is announced.
 */
package com.sylaza.vietmobi.music.library.activities;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.appthemeengine.customizers.ATEActivityThemeCustomizer;
import com.hjq.permissions.XXPermissions;
import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.base.BaseFragment;
import com.sylaza.vietmobi.music.databinding.ActivityMainBinding;
import com.sylaza.vietmobi.music.event.GrantPermissionEvent;
import com.sylaza.vietmobi.music.library.MusicPlayer;
import com.sylaza.vietmobi.music.library.activities.alarm.AlarmUtils;
import com.sylaza.vietmobi.music.library.fragments.AlbumDetailFragment;
import com.sylaza.vietmobi.music.library.fragments.ArtistDetailFragment;
import com.sylaza.vietmobi.music.library.fragments.MainFragment;
import com.sylaza.vietmobi.music.library.fragments.PlaylistFragment;
import com.sylaza.vietmobi.music.library.fragments.QueueFragment;
import com.sylaza.vietmobi.music.library.fragments.folder.DetailsFragment;
import com.sylaza.vietmobi.music.library.fragments.folder.FoldersFragment;
import com.sylaza.vietmobi.music.library.rx.RxJava2;
import com.sylaza.vietmobi.music.library.rx.Task;
import com.sylaza.vietmobi.music.library.subfragments.LyricsFragment;
import com.sylaza.vietmobi.music.library.subfragments.QuickControlsFragment;
import com.sylaza.vietmobi.music.ui.screen.action.AlbumActionFragment;
import com.sylaza.vietmobi.music.ui.screen.action.ArtistActionFragment;
import com.sylaza.vietmobi.music.ui.screen.menu.MenuDrawerFragment;
import com.sylaza.vietmobi.music.ui.screen.menu.MenuItem;
import com.calmeren.app.ads.AdsUtils;
import com.calmeren.app.util.FinishUtils;
import com.calmeren.app.util.ShareApp;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The theme comes from the dark_theme preference through getActivityTheme, and the layout is
 * activity_main.
 */
public class MainActivity extends com.sylaza.vietmobi.music.base.BaseActivity<ActivityMainBinding> implements ATEActivityThemeCustomizer {
    /**
     * Action of the launching intent, read once in initView; loadEverything uses it as the key
     * into navigationMap.
     */
    private String action;
    public DrawerLayout mDrawerLayout;
    private MainFragment mainFragment;
    /**
     * Keys are matched exactly, so the mixed upper and lower case keys must be sent as written. An
     * action with no entry, including a null action (HashMap.get(null) returns null here), falls
     * back to the library.
     */
    private Map<String, Runnable> navigationMap = new HashMap<>();
    private boolean isDarkTheme;
    private MenuDrawerFragment menuDrawerFragment;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        bannerUtils.loadBanner(this, R.id.adView);
    }

    /**
     * The destination of the next delayed navigation. The posted callbacks run the one assigned
     * when they were posted.
     */
    private Runnable runnable;
    /**
     * Shows a full-screen ad and swaps in a new FoldersFragment from whichever callback the ad
     * code calls, onShow or onCloseAds. Each callback first checks isActiveMoveScreen and does
     * nothing when it returns false.
     */
    private void gotoFragmentFolder() {
        AdsUtils.getInstance().showAdsFullMove(new AdsUtils.OnListenerAds() {
            @Override
            public void onShow(boolean isShow) {
                if (!isActiveMoveScreen()) return;
                final FoldersFragment f = new FoldersFragment();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // Hiding the current fragment relies on fragment_container already holding one, as
                // loadEverything always places a fragment there during initView.
                transaction.hide(getSupportFragmentManager().findFragmentById(R.id.fragment_container));
                transaction.replace(R.id.fragment_container, f).commit();
            }

            @Override
            public void onCloseAds() {
                if (!isActiveMoveScreen()) return;
                final FoldersFragment f = new FoldersFragment();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.hide(getSupportFragmentManager().findFragmentById(R.id.fragment_container));
                transaction.replace(R.id.fragment_container, f).commit();
            }
        });

    }

    @Override
    public void initView() {
        action = getIntent().getAction();
        // Defaults to false when the preference was never set, giving the light theme.
        isDarkTheme = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("dark_theme", false);
        // These entries must be in place before loadEverything runs, because it looks the intent
        // action up in this map.
        navigationMap.put("navigate_library", navigateLibrary);
        navigationMap.put("navigate_playlist", navigatePlaylist);
        navigationMap.put("navigate_queue", navigateQueue);
        navigationMap.put("navigate_nowplaying", navigateNowplaying);
        navigationMap.put("navigate_album", navigateAlbum);
        navigationMap.put("navigate_artist", navigateArtist);
        navigationMap.put("NAVIGATE_ARTIST_ACTION", navigateArtistAction);
        navigationMap.put("navigate_lyrics", navigateLyrics);
        navigationMap.put("NAVIGATE_ALBUM_ACTION", navigateAlbumAction);

        // The drawer must be found before initDrawerFragment and loadEverything, whose callbacks
        // open and close it.
        mDrawerLayout = findViewById(R.id.drawer_layout);
        initDrawerFragment();
        loadEverything();
        addBackstackListener();
        // A VIEW intent opens a file. After 50 ms the queue is cleared, the file at the intent's
        // path is loaded, playback is toggled and now playing is shown. A content URI (what file
        // managers send) is no file path: the file is the one its provider's _data column names.
        if (Intent.ACTION_VIEW.equals(action)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MusicPlayer.clearQueue();
                    Uri uri = getIntent().getData();
                    String path = uri.getPath();
                    if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                        // The query may return null; try-with-resources accepts a null resource
                        // without closing it, column then stays -1 and path keeps the value from
                        // uri.getPath().
                        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                            int column = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                            // Only the first row is read. With no row or no _data column the URI's
                            // own path is kept, so a content URI then yields its path segment
                            // rather than a file location.
                            if (column >= 0 && cursor.moveToFirst()) path = cursor.getString(column);
                        }
                    }
                    MusicPlayer.openFile(path);
                    MusicPlayer.playOrPause();
                    navigateNowplaying.run();
                }
            }, 50);
        }


        // Adds a cast mini controller pinned to the bottom of content_root; showCastMiniController
        // and hideCastMiniController later toggle it by its id.
        if (playServicesAvailable) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM;
            RelativeLayout contentRoot = findViewById(R.id.content_root);
            LayoutInflater inflater = LayoutInflater.from(this);
            contentRoot.addView(inflater.inflate(R.layout.fragment_cast_mini_controller, null), params);
        }


        // Events are delivered on the main thread because onGrantPermissionEvent declares
        // ThreadMode.MAIN.
        EventBus.getDefault().register(this);
    }

    private void initDrawerFragment() {
        menuDrawerFragment = MenuDrawerFragment.newInstance(new MenuDrawerFragment.OnClickMenuListener() {
            @Override
            public void onMenu(MenuItem menu) {
                // Reset on each click so only the folder item schedules a navigation; every other
                // item acts at once, and an id outside 0 to 4 only closes the drawer.
                runnable = null;
                switch (menu.id) {
                    case 0: { // rating
                        ShareApp.rateApplication(MainActivity.this, "com.musicplayer.mp3.play.music.audioplayer");
                        break;
                    }
                    case 1: {
                        // The folder screen needs both read and write storage permissions; if
                        // either is missing a toast is shown and nothing is posted.
                        if (XXPermissions.isGranted(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            runnable = navigateFolder;
                        } else
                            Toast.makeText(MainActivity.this, getString(R.string.not_have_permission), Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case 2: { // share
                        ShareApp.shareApplication(MainActivity.this);
                        break;
                    }
                    case 3: { // more app
                        ShareApp.moreApp(MainActivity.this);
                        break;
                    }
                    case 4: {
                        openActivity(PolicyActivity.class);
                    }
                }
                if (runnable != null) {
                    // Copied to a final local so the posted callback runs this destination even if
                    // runnable is reassigned within the 50 ms; the drawer starts closing
                    // meanwhile.
                    final Runnable destination = runnable;
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        destination.run();
                    }, 50);
                }
                mDrawerLayout.closeDrawers();
            }

        });
        // Places the menu in the drawer's nav_view container.
        getSupportFragmentManager().beginTransaction().replace(R.id.nav_view, menuDrawerFragment).commit();
    }

    /**
     * Posts navigateLibrary with a 350 ms delay, closes the drawer and re-attaches the existing
     * menuDrawerFragment to nav_view. It needs initDrawerFragment to have run first, or the
     * fragment passed to replace is null.
     */
    public void initMainFragment() {
        runnable = navigateLibrary;
        if (runnable != null) {
            final Runnable destination = runnable;
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    destination.run();
                }
            }, 350);
        }
        mDrawerLayout.closeDrawers();

        getSupportFragmentManager().beginTransaction().replace(R.id.nav_view, menuDrawerFragment).commit();
    }

    @Override
    public void initData() {
        AlarmUtils.create(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGrantPermissionEvent(GrantPermissionEvent event) {
        // Mirrors loadEverything, which adds quick controls at startup only when storage access
        // was already granted; this covers a grant made later.
        replaceFragment(new QuickControlsFragment(), null, R.id.quickcontrols_container);
    }

    @Override
    protected void onDestroy() {
        // Clears sticky events on the default bus for every subscriber, not only this activity,
        // before unregistering.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }


    /**
     * Builds a new MainFragment on each run and wires its toolbar's left icon to open the drawer.
     * commitAllowingStateLoss lets delayed callbacks run it even after state has been saved, at
     * the risk of the change being lost if the activity is restored.
     */
    private Runnable navigateLibrary = new Runnable() {
        @Override
        public void run() {
            mainFragment = new MainFragment();
            mainFragment.setOnClickIvLeftToolbarListener(() -> mDrawerLayout.openDrawer(GravityCompat.START));
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, mainFragment).commitAllowingStateLoss();
        }
    };

    /**
     * Hides the current fragment, if any, and replaces it in one transaction. No back stack entry
     * is added, so back presses on this screen are handled by the fragment checks in
     * onBackPressed.
     */
    private Runnable navigatePlaylist = () -> {
        final PlaylistFragment f = new PlaylistFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (current != null) transaction.hide(current);
        transaction.replace(R.id.fragment_container, f).commit();

    };

    /**
     * Goes through the ad flow in gotoFragmentFolder rather than switching directly.
     */
    private Runnable navigateFolder = () -> {
        gotoFragmentFolder();
    };

    /**
     * Same hide-then-replace pattern as navigatePlaylist, without a back stack entry.
     */
    private Runnable navigateQueue = () -> {
        final QueueFragment f = new QueueFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (current != null) transaction.hide(current);
        transaction.replace(R.id.fragment_container, f).commit();
    };

    /**
     * Reads album_id from the launching intent's extras; getExtras must be non-null, and
     * Bundle.getLong returns 0 when the key is absent.
     */
    private Runnable navigateAlbum = () -> {
        AlbumDetailFragment f = AlbumDetailFragment.newInstance(getIntent().getExtras().getLong("album_id"), false, null);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, f).commit();
    };

    /**
     * Same album_id lookup as navigateAlbum, opening the action screen instead of the detail
     * screen.
     */
    private Runnable navigateAlbumAction = () -> {
        final AlbumActionFragment f = AlbumActionFragment.newInstance(getIntent().getExtras().getLong("album_id"), false, null);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, f).commit();
    };

    /**
     * Reads artist_id the same way, with 0 when the key is missing.
     */
    private Runnable navigateArtist = () -> {
        ArtistDetailFragment f = ArtistDetailFragment.newInstance(getIntent().getExtras().getLong("artist_id"), false, null);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, f).commit();
    };
    private Runnable navigateArtistAction = () -> {
        ArtistActionFragment f = ArtistActionFragment.newInstance(getIntent().getExtras().getLong("artist_id"), false, null);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, f).commit();
    };

    /**
     * Replaces the container with a fresh LyricsFragment and no back stack entry.
     */
    private Runnable navigateLyrics = () -> {
        LyricsFragment lyricsFragment = new LyricsFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, lyricsFragment).commit();
    };

    /**
     * Puts the library in the container first, so leaving NowPlayingActivity returns to
     * MainFragment.
     */
    private Runnable navigateNowplaying = () -> {
        navigateLibrary.run();
        openActivity(NowPlayingActivity.class);
    };

    /**
     * Runs the destination for the intent action synchronously, so fragment_container is filled
     * before initView continues.
     */
    private void loadEverything() {
        Runnable r = navigationMap.get(action);
        if (r != null) {
            r.run();
        } else {
            navigateLibrary.run();
        }
        // The permission check and quick controls insertion happen in preIO; onPreExecute and
        // updateUI do nothing.
        RxJava2.execute(new Task<Object>() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public Object preIO() {
                if (XXPermissions.isGranted(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    replaceFragment(new QuickControlsFragment(), null, R.id.quickcontrols_container);
                }
                return null;
            }

            @Override
            public void updateUI(Object data) {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // On a main screen (library, queue, playlist or folders) home opens the drawer. On any
        // other screen it calls the superclass back handling directly, skipping this class's
        // onBackPressed override, so the drawer and folder checks there are not applied.
        if (item.getItemId() == android.R.id.home) {
            if (isNavigatingMain()) {
                mDrawerLayout.openDrawer(GravityCompat.START);
            } else {
                super.onBackPressed();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Closing the drawer consumes the press; the checks below run only with the drawer shut.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        // The cast requires whatever fragment sits in fragment_container to be a BaseFragment.
        BaseFragment currentFragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (currentFragment != null && currentFragment instanceof FoldersFragment) {
            FragmentManager fragmentManager = currentFragment.getChildFragmentManager();
            // The folders screen's own child back stack decides. With entries, onChildBackPress is
            // called only when the child on top is a DetailsFragment, otherwise the press does
            // nothing; with no entries, onBackPress is called.
            if (fragmentManager.getBackStackEntryCount() > 0) {
                boolean isDetailsFragment = fragmentManager.findFragmentById(R.id.fragment_container) instanceof DetailsFragment;
                if (isDetailsFragment) {
                    final FoldersFragment foldersFragment = (FoldersFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                    Objects.requireNonNull(foldersFragment).onChildBackPress();
                }
            } else {
                final FoldersFragment foldersFragment = (FoldersFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                Objects.requireNonNull(foldersFragment).onBackPress();
            }
        } else {
            // Other screens get the press only when they report a current child fragment;
            // otherwise, or with an empty container, the exit dialog is shown.
            if (currentFragment != null) {
                if (currentFragment.getCurrentChildFragment() != null) {
                    currentFragment.onBackPressed();
                } else {
                    FinishUtils.getInstance().showDialogExitApp(this);
                }
            } else {
                FinishUtils.getInstance().showDialogExitApp(this);
            }
        }
    }

    @Override
    public void onMetaChanged() {
        super.onMetaChanged();
        if (menuDrawerFragment != null) {
            menuDrawerFragment.setDetailsToHeader();
        }
    }

    /**
     * True only for the four top-level screens, the ones where home opens the drawer instead of
     * going back.
     */
    private boolean isNavigatingMain() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return current instanceof MainFragment || current instanceof QueueFragment || current instanceof PlaylistFragment || current instanceof FoldersFragment;
    }

    /**
     * Each back stack change calls onResume directly on the fragment now in fragment_container, so
     * it refreshes even when the lifecycle does not resume it. The container must not be empty at
     * that point.
     */
    private void addBackstackListener() {
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                getSupportFragmentManager().findFragmentById(R.id.fragment_container).onResume();
            }
        });
    }

    @Override
    public int getActivityTheme() {
        // Chosen from the dark_theme preference read in initView; getActivityTheme is part of the
        // ATEActivityThemeCustomizer contract.
        return isDarkTheme ? R.style.AppThemeNormalDark : R.style.AppThemeNormalLight;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the fragment in fragment_container, which must exist when a
        // result arrives.
        getSupportFragmentManager().findFragmentById(R.id.fragment_container).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showCastMiniController() {
        findViewById(R.id.castMiniController).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCastMiniController() {
        // Hiding the cast controller also makes the quick controls container visible;
        // showCastMiniController does not hide it.
        findViewById(R.id.castMiniController).setVisibility(View.GONE);
        findViewById(R.id.quickcontrols_container).setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

}
