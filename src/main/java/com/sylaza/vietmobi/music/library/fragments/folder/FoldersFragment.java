/*
 * Shows audio folders in one of two modes, chosen by a switch. With the switch off, a background
 * task loads the music folders from FolderLoader into a FoldersAdapter, and a tap opens a
 * DetailsFragment child for that folder. With it on, the fragment browses storage from the
 * external storage root: loadAllFolders lists a directory off the UI thread, keeps visible
 * subfolders and audio files, sorts them by name and shows them in an InternalStorageListAdapter.
 * arrayListFilePaths acts as a stack of opened paths that openFile pushes and onBackPress pops,
 * while rootPath tracks the directory listed last.
 */
package com.sylaza.vietmobi.music.library.fragments.folder;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.appthemeengine.ATE;
import com.afollestad.appthemeengine.Config;
import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.base.BaseFragment;
import com.sylaza.vietmobi.music.databinding.FragmentFoldersBinding;
import com.sylaza.vietmobi.music.library.activities.MainActivity;
import com.sylaza.vietmobi.music.library.activities.folder.MusicFolder;
import com.sylaza.vietmobi.music.library.adapters.FoldersAdapter;
import com.sylaza.vietmobi.music.library.dataloaders.FolderLoader;
import com.sylaza.vietmobi.music.library.dialogs.StorageSelectDialog;
import com.sylaza.vietmobi.music.library.permissions.PermissionRequest;
import com.sylaza.vietmobi.music.library.rx.RxJava2;
import com.sylaza.vietmobi.music.library.rx.Task;
import com.sylaza.vietmobi.music.library.utilitys.Helpers;
import com.sylaza.vietmobi.music.library.widgets.DividerItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FoldersFragment extends BaseFragment<FragmentFoldersBinding> implements StorageSelectDialog.OnDirSelectListener {

    /**
     * Bundle key under which the tapped folder path is handed to DetailsFragment.
     */
    private final static String ARG_FOLDER_PATH = "param1";
    /**
     * Static, so the browse-mode flag set by the switch is shared by every instance and outlives
     * the fragment; onBackPress reads it to choose between walking back up directories and
     * returning to the main fragment.
     */
    private static boolean isChecked;
    private TextView all, dash, selected;
    private RecyclerView recyclerView;
    private RelativeLayout header;
    private FoldersAdapter mAdapter;
    private ProgressBar mProgressBar;
    private DetailsFragment detailsFragment;
    /**
     * Directory listed last. getFilesList overwrites it with each path it reads, and leaving
     * browse mode resets it to the storage root.
     */
    private String rootPath;

    /**
     * Stack of opened directory paths in browse mode, root first; its size decides what
     * onBackPress does.
     */
    private ArrayList<String> arrayListFilePaths;
    /**
     * The list browse loads fill. getFilesList appends to it and returns the same object, so each
     * caller clears or replaces it first or the previous directory's entries would remain.
     */
    private ArrayList<Folder> folderArrayList;

    /**
     * Browse-mode adapter, replaced on each finished load; onBackPress notifies it after refilling
     * its list in place.
     */
    private InternalStorageListAdapter internalStorageListAdapter;
    private Switch switchFolder;

    @Override
    public void onDirSelected(File dir) {
    }

    public FoldersFragment() {
        rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    }


    @Override
    public void initView() {
        // Views must be bound first, because the task started by loadMusicFolder later sets the
        // recycler view's adapter and toggles the progress bar.
        initView(binding.getRoot());
        loadMusicFolder();
    }

    @Override
    public void initData() {
    }

    private void initView(View view) {
        setUpToolbar();
        all = view.findViewById(R.id.allfolders);
        dash = view.findViewById(R.id.dash);
        selected = view.findViewById(R.id.selectedfolder);
        // The dash stays hidden and the path label stays disabled and unclickable; nothing else in
        // this fragment changes these.
        dash.setAlpha(0);
        all.setEnabled(false);
        all.setClickable(false);

        recyclerView = view.findViewById(R.id.recyclerview);
        mProgressBar = view.findViewById(R.id.progressBar);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        header = view.findViewById(R.id.header);

        switchFolder = view.findViewById(R.id.switch_all_folder);
        arrayListFilePaths = new ArrayList<>();

        folderArrayList = new ArrayList<>();

        switchFolder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isCheck) {
                // Stored before the branches, so onBackPress sees the new mode even when
                // permission is missing and nothing loads.
                isChecked = isCheck;
                if (isCheck && getActivity() != null) {
                    //hide details fragment
                    hideChildFragment(true);
                    //check read/write permission
                    if (PermissionRequest.hasRWPermission(getActivity())) {
                        all.setText(rootPath);
                        if (arrayListFilePaths != null && folderArrayList != null) {
                            // Turning the switch on restarts browsing at rootPath with a one-entry
                            // stack, so the next back press shows the exit toast instead of going
                            // up.
                            arrayListFilePaths.clear();
                            folderArrayList.clear();

                            arrayListFilePaths.add(rootPath);
                            new loadAllFolders().execute(rootPath);
                        }
                    } else if (!PermissionRequest.previouslyRequestedRWPermission(getActivity())) {
                        // Without permission the switch stays on and nothing is listed; permission
                        // is requested only if it was not requested before.
                        PermissionRequest.requestRWPermission(getActivity());
                    }
                } else {
                    // Leaving browse mode resets rootPath and reloads the music folders, whose
                    // adapter replaces the browse adapter on the recycler view.
                    all.setText("My Folders");
                    rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    loadMusicFolder();
                }
            }
        });
    }

    private void setUpToolbar() {
        binding.btnBack.setOnClickListener(view -> getBaseActivity().onBackPressed());
    }

    private void hideChildFragment(boolean isHide) {
        if (detailsFragment != null && detailsFragment.isVisible() && isHide) {
            // Removes the top child back stack entry, but only while a DetailsFragment is showing.
            getChildFragmentManager().popBackStack();
        }
    }

    /**
     * Called by the host on back. In browse mode, with the stack [root, root/Music] a press lists
     * root again and leaves [root]; with one entry it shows a toast and leaves the stack empty;
     * with none it finishes the activity and ends the process. Outside browse mode it asks
     * MainActivity for its main fragment.
     */
    public void onBackPress() {
        if (isChecked) {
            if (arrayListFilePaths.size() == 1) {
                Toast.makeText(getActivity(), "Please click back again to exit", Toast.LENGTH_SHORT).show();
            }
            if (arrayListFilePaths.size() == 0) {
                getActivity().finish();
                System.exit(0);

            } else {
                if (arrayListFilePaths.size() >= 2) {
                    folderArrayList.clear();
                    // This runs synchronously on the UI thread into the list the adapter already
                    // holds, and the result keeps listFiles order, because the name sort happens
                    // only in onPostExecute.
                    getFilesList(arrayListFilePaths.get(arrayListFilePaths.size() - 2));
                    internalStorageListAdapter.notifyDataSetChanged();
                    // getFilesList has just set rootPath to the parent path, so the label shows
                    // the directory now listed.
                    all.setText(rootPath);
                }
                arrayListFilePaths.remove(arrayListFilePaths.size() - 1);
            }
        }else {
            ((MainActivity)getBaseActivity()).initMainFragment();
        }
    }

    /**
     * Lists path one level deep and sets rootPath to it. Directories are kept unless their name
     * begins with a dot; any other entry is kept only if its name ends in mp3, wav, ogg or flac
     * written all lower case, capitalised or all upper case, so song.mP3 is dropped. A missing or
     * unreadable path adds nothing.
     */
    private ArrayList<Folder> getFilesList(String path) {
        rootPath = path;
        File directory = new File(path);
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                Folder folder = new Folder();
                folder.setFileName(file.getName());
                folder.setFilePath(file.getPath());
                folder.setCheckboxVisible(false);
                folder.setSelected(false);

                if (file.isDirectory()) {
                    folder.setDir(true);
                } else {
                    folder.setDir(false);
                }
                // A hidden directory such as .thumbnails fails this test, falls through to the
                // extension test and is dropped unless its name ends in an audio extension.
                if (folder.isDir && !folder.getFileName().startsWith(".")) {
                    folderArrayList.add(folder);
                } else if (folder.getFileName().endsWith(".mp3")||
                        folder.getFileName().endsWith(".Mp3")||
                        folder.getFileName().endsWith(".MP3")||
                        folder.getFileName().endsWith(".wav")||
                        folder.getFileName().endsWith(".Wav")||
                        folder.getFileName().endsWith(".WAV")||
                        folder.getFileName().endsWith(".ogg")||
                        folder.getFileName().endsWith(".Ogg")||
                        folder.getFileName().endsWith(".OGG")||
                        folder.getFileName().endsWith(".flac")||
                        folder.getFileName().endsWith(".Flac")||
                        folder.getFileName().endsWith(".FLAC")){
                    // Marks the entry as audio; the adapter works out the icon from the name again
                    // on its own.
                    folder.isMp3=true;
                    folderArrayList.add(folder);
                }
            }
        }
        return folderArrayList;
    }

    /**
     * Lists one directory off the UI thread and shows the result in a new adapter; only the first
     * path passed to execute is read.
     */
    private class loadAllFolders extends AsyncTask<String, Void, ArrayList<Folder>> {
        @Override
        protected ArrayList<Folder> doInBackground(String... paths) {
            // Returns the folderArrayList object itself, which becomes the new adapter's list, so
            // later in-place changes to that field show up in the adapter.
            return getFilesList(paths[0]);
        }

        @Override
        protected void onPreExecute() {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(ArrayList<Folder> folders) {
            super.onPostExecute(folders);
            all.setText(rootPath);
            if (folders != null) {
                // Names compare with case-sensitive String order, so for example Zed sorts before
                // abc, and folders and files are mixed in one sequence.
                Collections.sort(folders, new Comparator<Folder>() {
                    @Override
                    public int compare(Folder folder, Folder other) {
                        return folder.fileName.compareTo(other.fileName);
                    }
                });
                internalStorageListAdapter = new InternalStorageListAdapter(getActivity(), folders);
                recyclerView.setAdapter(internalStorageListAdapter);
                internalStorageListAdapter.notifyDataSetChanged();
                mProgressBar.setVisibility(View.GONE);

                // Only directory taps arrive here; the adapter opens its player for file taps
                // itself.
                if (internalStorageListAdapter != null) {
                    internalStorageListAdapter.setOnItemClickListener(new InternalStorageListAdapter.OnItemClickListener() {
                        @Override
                        public void onClickItem(Folder folder) {
                            if (folder.isDir) {
                                File file = new File(folder.getFilePath());
                                openFile(file, folder);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Pushes the directory onto the path stack and loads it. Non-directories are ignored, and an
     * unreadable directory only shows a toast, leaving the stack and list unchanged.
     */
    private void openFile(File file, Folder folder) {

        if (file.isDirectory()) {
            if (file.canRead()) {
                // A new list, so the one the shown adapter holds is not changed off the UI thread.
                folderArrayList = new ArrayList<>();
                arrayListFilePaths.add(folder.getFilePath());
                new loadAllFolders().execute(folder.getFilePath());
            } else {
                Toast.makeText(getActivity(), "Folder can't be read!", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Loads the music folders only when the activity is attached and read/write permission is
     * held; otherwise it requests permission, and only if it was not requested before.
     */
    private void loadMusicFolder() {
        if (getActivity() != null) {
            if (PermissionRequest.hasRWPermission(getActivity())) {
                loadFolders();
            } else if (!PermissionRequest.previouslyRequestedRWPermission(getActivity())) {
                PermissionRequest.requestRWPermission(getActivity());
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getActivity() == null) {
            return;
        }

        // Chooses the dark or light app theme from the dark_theme preference, with light as the
        // default.
        if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("dark_theme", false)) {
            ATE.apply(getActivity(), "dark_theme");
        } else {
            ATE.apply(getActivity(), "light_theme");
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void setItemDecoration() {
        // Each load of the music folders calls this; the divider is added only the first time.
        if (recyclerView.getItemDecorationCount() == 0)
            recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_folders;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header takes the theme's primary colour on every resume, so a theme change made
        // elsewhere shows when the user returns.
        String ateKey = Helpers.getATEKey(getActivity());
        header.setBackgroundColor(Config.primaryColor(getActivity(), ateKey));
    }

    private void loadFolders() {
        // The task is split into onPreExecute, preIO for the folder query and updateUI for the
        // result; the progress bar shown at the start is hidden in updateUI even when the activity
        // is gone.
        RxJava2.execute(new Task<ArrayList<MusicFolder>>() {
            @Override
            public void onPreExecute() {
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public ArrayList<MusicFolder> preIO() {
                return FolderLoader.getAllMusicFolders(getBaseActivity());
            }

            @Override
            public void updateUI(ArrayList<MusicFolder> folders) {
                // Skipped when the fragment no longer has an activity by the time the result
                // arrives.
                if (getActivity() != null) {
                    mAdapter = new FoldersAdapter(folders);
                    setItemDecoration();
                    if (mAdapter != null) {
                        recyclerView.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                        mAdapter.setOnItemClickListenr(new FoldersAdapter.OnItemClickListenr() {
                            @Override
                            public void onClickItem(String filePath) {
                                // A new DetailsFragment is created for every click, with the
                                // folder path passed under ARG_FOLDER_PATH. It is added on top
                                // with a back stack entry, so popBackStack in hideChildFragment
                                // and onChildBackPress removes it.
                                detailsFragment = new DetailsFragment();
                                //truyen duong dan sang details fragment
                                Bundle bundle = new Bundle();
                                bundle.putString(ARG_FOLDER_PATH, filePath);
                                detailsFragment.setArguments(bundle);

                                getChildFragmentManager().beginTransaction()
                                        .add(R.id.fragment_container, detailsFragment)
                                        .addToBackStack(null)
                                        .commit();

                            }
                        });
                    }
                }
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Each call removes one child entry; with an empty child back stack the pop has nothing to
     * remove.
     */
    public void onChildBackPress() {
        if (getChildFragmentManager() != null) {
            getChildFragmentManager().popBackStack();
        }
    }

}
