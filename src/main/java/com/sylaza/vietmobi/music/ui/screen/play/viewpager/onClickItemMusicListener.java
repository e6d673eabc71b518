package com.sylaza.vietmobi.music.ui.screen.play.viewpager;

/**
 * Handed from PlayMusicViewPager to the queue page (ListMusicFragment), which keeps it. No
 * callback of it is called, so it declares none.
 */
public interface onClickItemMusicListener {
}
