/*
 * Builds the app's main screen: a toolbar over five tabbed library pages (songs, albums,
 * playlists, genres, artists). The tabs are only built once both storage read and write
 * permissions are held; until then a permission panel with a grant button is shown instead. The
 * toolbar's left icon goes to an outside listener, the right icon opens search, and an overflow
 * menu offers shuffle-all, the equalizer and a sleep timer. Search text and back presses are
 * forwarded to the selected tab's fragment, found through posTab. The sleep timer turns a picked
 * clock time into minutes from now and hands MusicPlayer an absolute end time.
 */
package com.sylaza.vietmobi.music.library.fragments;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.base.BaseFragment;
import com.sylaza.vietmobi.music.databinding.FragmentMainBinding;
import com.sylaza.vietmobi.music.event.GrantPermissionEvent;
import com.sylaza.vietmobi.music.library.MusicPlayer;
import com.sylaza.vietmobi.music.library.activities.SearchActivity;
import com.sylaza.vietmobi.music.library.utilitys.EventBusUtil;
import com.sylaza.vietmobi.music.library.utilitys.NavigationUtils;
import com.sylaza.vietmobi.music.ui.widgets.tablayout.TabLayout;
import com.sylaza.vietmobi.music.ui.widgets.toolbar.ToolbarApp;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Implements OnTimeSetListener so the sleep-timer dialog built in showTimePicker reports the
 * picked time back through onTimeSet.
 */
public class MainFragment extends BaseFragment<FragmentMainBinding> implements TimePickerDialog.OnTimeSetListener {

    /**
     * Keeps the pages and their titles in two parallel lists filled by addFragment, so position i
     * maps to the i-th fragment, the i-th title and the i-th icon.
     */
    public class TabAdapter extends FragmentPagerAdapter implements TabLayout.IconTabProvider {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        /**
         * Read by position, so the order must match the tab order in setupViewPager; a sixth page
         * would have no icon and getPageIconResId would throw for it.
         */
        private int[] iconTabDefaults = new int[]{
                R.drawable.ic_tab_song,
                R.drawable.ic_tab_album,
                R.drawable.ic_tab_playlist,
                R.drawable.ic_tab_genre,
                R.drawable.ic_tab_artists
        };

        private HashMap<String, String> hashMap = new HashMap<>();

        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Appends to both lists in one synchronized call so a fragment and its title always share
         * the same index.
         */
        public synchronized void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }

        @Override
        public int getPageIconResId(int position) {
            return iconTabDefaults[position];
        }
    }

    /**
     * Index of the selected tab; it starts at 0 (the first tab) and is changed only by
     * onPageSelected.
     */
    private int posTab;
    private TabAdapter tabAdapter;

    public interface OnClickIvLeftToolbarListener {
        void onClickIvLeft();
    }

    /**
     * May stay null, in which case a tap on the toolbar's left icon does nothing.
     */
    private OnClickIvLeftToolbarListener onClickIvLeftToolbarListener;

    public void setOnClickIvLeftToolbarListener(OnClickIvLeftToolbarListener onClickIvLeftToolbarListener) {
        this.onClickIvLeftToolbarListener = onClickIvLeftToolbarListener;
    }

    @Override
    public void initView() {
        setUpToolbar();
        // The toolbar is set up first so it works even while the permission panel is shown and the
        // tabs are not yet built.
        checkPermissionAndThenLoad();

    }

    /**
     * Builds the pager and tabs, then swaps the permission panel for the tab strip; reached both
     * at start-up when access is already held and from the runtime grant callback.
     */
    private void setUpEverything() {
        if (binding.viewpager != null) {
            setupViewPager(binding.viewpager);
        }
        binding.tabs.setupWithViewPager(binding.viewpager);
        binding.llPermission.setVisibility(View.GONE);
        binding.tabs.setVisibility(View.VISIBLE);
    }

    private void checkPermissionAndThenLoad() {
        // Both read and write external storage must be held; if either is missing the grant panel
        // is shown instead of the tabs.
        if (XXPermissions.isGranted(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            setUpEverything();
        } else {
            binding.llPermission.setVisibility(View.VISIBLE);
            binding.tabs.setVisibility(View.GONE);
            binding.btnGrantPermission.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks for the whole STORAGE group; the outcome arrives in onGranted or
                    // onDenied.
                    XXPermissions.with(getActivity())
                            .permission(Permission.Group.STORAGE)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    setUpEverything();
                                    // Other components listening on the event bus learn that
                                    // storage access is now available.
                                    EventBusUtil.post(new GrantPermissionEvent());
                                    Log.d("thent_permission", " permissionGranted");
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // On denial the panel and its button stay visible, so the user
                                    // can tap to ask again.
                                    Toast.makeText(getBaseActivity(), getString(R.string.not_have_permission), Toast.LENGTH_SHORT).show();
                                    Log.d("thent_permission", " permissionRefused");

                                }
                            });
                }
            });
        }

    }

    private void setUpToolbar() {
        binding.toolbarApp.setIconLeftToolbar(R.drawable.ic_menu);
        binding.toolbarApp.setIconRightToolbar(R.drawable.ic_search);
        binding.toolbarApp.setTitleToolbar(getString(R.string.app_name));
        binding.toolbarApp.setOnClickItemToolbar(new ToolbarApp.OnClickItemToolbarListener() {
            @Override
            public void onItemLeft() {
                if (onClickIvLeftToolbarListener != null) onClickIvLeftToolbarListener.onClickIvLeft();
            }

            @Override
            public void onItemRight() {
                // Search needs the same storage permissions as the tabs; without them only a toast
                // is shown.
                if (XXPermissions.isGranted(getActivity(),
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    openActivity(SearchActivity.class);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.not_have_permission), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onItemRightNext(View v) {
                PopupMenu popupMenu = new PopupMenu(getBaseActivity(), v);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        int id = item.getItemId();
                        if (id == R.id.action_shuffle) {
                            // The Handler is bound to the looper of the thread running this click
                            // (the UI thread), so shuffleAll runs there 80 ms later.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    MusicPlayer.shuffleAll(getBaseActivity());
                                }
                            }, 80);
                            return true;
                        } else if (id == R.id.action_equalizer) {
                            NavigationUtils.navigateToEqualizer(getBaseActivity());
                            return true;
                        } else if (id == R.id.action_sleep) {
                            // The sleep timer is armed later, in onTimeSet, once the user confirms
                            // a time.
                            showTimePicker();
                            return true;
                        }
                        return false;
                    }
                });
                popupMenu.inflate(R.menu.menu_main);
                popupMenu.show();

            }
        });

        // Forward search text to the fragment of the currently selected tab
        binding.toolbarApp.setOnTextSearchChangedListener(s -> {
            if (tabAdapter != null && getBaseFragment(posTab) != null) {
                getBaseFragment(posTab).setTextChange(s);
            }
        });
    }

    /**
     * Opens a 24-hour picker preset to the current time, with seconds hidden; confirming calls
     * onTimeSet, cancelling only logs.
     */
    private void showTimePicker() {
        Calendar now = Calendar.getInstance();
        TimePickerDialog timePicker = TimePickerDialog.newInstance(
                MainFragment.this,
                now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE),
                true
        );
        timePicker.vibrate(false);
        timePicker.dismissOnPause(true);
        timePicker.enableSeconds(false);
        timePicker.enableMinutes(true);
        timePicker.setTitle("Sleep Timer");
        // Steps of one hour and one minute; the seconds step has no effect because seconds are
        // disabled above.
        timePicker.setTimeInterval(1, 1, 10);
        timePicker.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Log.d("TimePicker", "Dialog was cancelled");
            }
        });
        timePicker.show(getBaseActivity().getFragmentManager(), "");
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {

        // Counts the minutes from now to the next time the clock shows the picked hour and minute,
        // so a time already past today means tomorrow; picking the current minute gives 0.
        final Calendar now = Calendar.getInstance();
        int currentHour = now.get(Calendar.HOUR_OF_DAY);
        int currentMinute = now.get(Calendar.MINUTE);
        int mins = 0;

        // Same-hour example: now 10:40, picked 10:20; the minute is past, so mins = 1440 - (40 -
        // 20) = 1420.
        if (currentHour <= hourOfDay) {
            // If it's the same hour, just find the difference in minutes
            if (currentHour == hourOfDay) {
                // Same minute - that's fine
                if (currentMinute > minute) {
                    // Picked a previous minute, so it's tomorrow
                    mins = 1440 - (currentMinute - minute);

                } else {
                    // Must be today, so minutes is just the difference
                    mins = minute - currentMinute;
                }
            } else if (currentHour < hourOfDay) {
                // First hour is over, add the difference in hours (x60 counts as minutes) to the answer
                if (currentMinute > minute) {
                    // We need to slightly subtract the minutes since we moved an hour
                    mins = 60 - currentMinute;
                    // Example: now 10:40, picked 12:20; 60 - 40 = 20 minutes to 11:00, plus 20
                    // gives 40, plus (12 - 10 - 1) * 60 = 60 gives 100.
                    mins += minute;

                    // Now get the remaining hours
                    int hours = hourOfDay - currentHour - 1;
                    mins += hours * 60;

                } else {
                    // Just get the total hours
                    mins = minute - currentMinute;
                    // Example: now 10:20, picked 12:40; 40 - 20 = 20, plus 2 * 60 gives 140.
                    int hours = hourOfDay - currentHour;
                    mins += hours * 60;
                }
            }
        } else {
            // The picked time today has passed, so it's actually tomorrow
            if (currentHour > hourOfDay) {
                // Example: now 22:30, picked 06:15; minsLeft = (23 - 22) * 60 + (60 - 30) = 90 to
                // midnight, minsAdded = 6 * 60 + 15 = 375, so mins = 465.
                int minsLeft = (23 - currentHour) * 60 + (60 - currentMinute);
                int minsAdded = hourOfDay * 60 + minute;

                mins = minsLeft + minsAdded;
            }
        }

        // mins is always below 1440, so the int product stays under 86,400,000 ms before it is
        // added to the current wall-clock time.
        long timeToSleep = (mins * 60 * 1000) + System.currentTimeMillis();
        String text = "Sleep timer set for: " + mins + " mins";

        // MusicPlayer receives an absolute end time in epoch milliseconds, not a duration.
        MusicPlayer.setSleepTimerEndTime(timeToSleep);

        Toast.makeText(getBaseActivity(), text, Toast.LENGTH_LONG).show();
    }

    /**
     * Asks the adapter for the fragment the pager holds at that position; any exception is printed
     * and turned into null, so callers must check for null.
     */
    private BaseFragment getBaseFragment(int position) {
        try {
            return (BaseFragment) tabAdapter.instantiateItem(binding.viewpager, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void setTextChange(String data) {
        super.setTextChange(data);
    }

    /**
     * Builds the five tab pages, registers them with titles in icon order, and tracks the selected
     * page in posTab.
     */
    private void setupViewPager(ViewPager viewPager) {
        List<BaseFragment> baseFragmentList = new ArrayList<>();
        baseFragmentList.add(new SongsFragment());
        baseFragmentList.add(AlbumFragment.newInstance());
        baseFragmentList.add(PlayListNewsFragment.newInstance());
        baseFragmentList.add(GenreFragment.newInstance());
        baseFragmentList.add(ArtistFragment.newInstance());

        tabAdapter = new TabAdapter(getChildFragmentManager());
        tabAdapter.addFragment(baseFragmentList.get(0), getString(R.string.songs));
        tabAdapter.addFragment(baseFragmentList.get(1), getString(R.string.albums));
        tabAdapter.addFragment(baseFragmentList.get(2), getString(R.string.playlist));
        tabAdapter.addFragment(baseFragmentList.get(3), getString(R.string.genre));
        tabAdapter.addFragment(baseFragmentList.get(4), getString(R.string.artists));
        // Only onPageSelected matters here; it keeps posTab current for search and back-press
        // forwarding.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                posTab = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A limit equal to the page count keeps every tab's fragment alive while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(baseFragmentList.size());
        viewPager.setAdapter(tabAdapter);
    }

    @Override
    public void onBackPressed() {
        // If search is open it is closed first, then the back press still goes on to the selected
        // tab.
        if (binding.toolbarApp.searchEnable()) {
            binding.toolbarApp.visibleSearchView(false);
        }
        // Any open search view is closed first, then the back press is handed to the selected tab,
        // once the tabs exist.
        if (tabAdapter != null && getBaseFragment(posTab) != null) {
            getBaseFragment(posTab).onBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void initData() {

    }
}
