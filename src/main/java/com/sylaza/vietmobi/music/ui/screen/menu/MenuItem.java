/*
 * Drawer menu entry holding an id constant, a drawable resource and a title, plus a lazily built,
 * shared list of the five drawer entries in display order.
 */
package com.sylaza.vietmobi.music.ui.screen.menu;

import android.content.Context;

import com.sylaza.vietmobi.music.R;

import java.util.ArrayList;

public class MenuItem {
    /**
     * Each id equals the entry's index in the list built by drawerItemList, RATE first through
     * PRIVACY_POLICY last.
     */
    public static final int RATE = 0x00;
    public static final int FOLDER = 0x01;
    public static final int SHARE = 0x02;
    public static final int MORE_APPS = 0x03;
    public static final int PRIVACY_POLICY = 0x04;

    public String title;
    public int id;
    public int icon;

    public MenuItem(int id, int icon, String title) {
        this.title = title;
        this.id = id;
        this.icon = icon;
    }

    /**
     * Static and shared by every caller; drawerItemList fills it only while it is empty and hands
     * back this same instance each time.
     */
    private static ArrayList<MenuItem> list = new ArrayList<>();

    public static ArrayList<MenuItem> drawerItemList(Context context) {
        if (list.isEmpty()) {
            // With a null context nothing is added and the empty list is returned, so a later call
            // with a context still fills it. Titles come from the first non-null context and are
            // not re-read on later calls.
            if (context != null) {
                list.add(new MenuItem(RATE, R.drawable.ic_rate, context.getString(R.string.text_rate)));
                list.add(new MenuItem(FOLDER, R.drawable.ic_folder, context.getString(R.string.text_folder)));
                list.add(new MenuItem(SHARE, R.drawable.ic_share_logo, context.getString(R.string.text_share)));
                list.add(new MenuItem(MORE_APPS, R.drawable.ic_more_apps, context.getString(R.string.text_more_apps)));
                list.add(new MenuItem(PRIVACY_POLICY, R.drawable.ic_privacypolicy, context.getString(R.string.text_privacy_policy)));
            }
        }
        return list;
    }

}
