package com.sylaza.vietmobi.music.library.dialogs;

import java.io.File;

/**
 * Holds the listener of a storage directory pick. FoldersFragment implements it; nothing in the
 * app opens a picker that reports to it.
 */
public class StorageSelectDialog {

    public interface OnDirSelectListener {
        void onDirSelected(File dir);
    }
}
