package com.sylaza.vietmobi.music.library.fragments;

/**
 * MainActivity's navigate_playlist screen: the same list as the Playlist tab.
 */
public class PlaylistFragment extends PlayListNewsFragment {
}
