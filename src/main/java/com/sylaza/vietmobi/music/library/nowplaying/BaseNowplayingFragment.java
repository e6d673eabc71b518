package com.sylaza.vietmobi.music.library.nowplaying;

import androidx.fragment.app.Fragment;

/**
 * A page of the now playing screen; the screen calls onMetaChanged when the track changes.
 */
public class BaseNowplayingFragment extends Fragment {

    public void onMetaChanged() {
    }
}
