package com.sylaza.vietmobi.music.library.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.library.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import host.StartApp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlaylistTest {

    static void idle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RecyclerView findList(View v, String adapterName) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null
                && ((RecyclerView) v).getAdapter().getClass().getName().contains(adapterName) && v.isShown())
            return (RecyclerView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findList(((ViewGroup) v).getChildAt(i), adapterName);
                if (r != null) return r;
            }
        return null;
    }

    static void shot(Activity a, String name) throws Exception {
        View screen = a.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("/tmp/T3/" + name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static List<String> texts(Activity a) {
        List<String> l = new ArrayList<>();
        StartApp.collectTexts(a.getWindow().getDecorView(), l);
        return l;
    }

    @Test
    public void explore() throws Exception {
        StartApp.prepareDevice();
        MainActivity main = StartApp.launch();
        main.findViewById(R.id.btn_grant_permission).performClick();
        StartApp.allowPermissions(main);
        ViewGroup tabs = main.findViewById(R.id.tabs);
        tabs.getChildAt(2).performClick();
        idle(500);
        System.out.println("TEXTS " + texts(main));
        shot(main, "playlist_tab");
        RecyclerView list = findList(main.getWindow().getDecorView(), "PlayListNewsFragment");
        System.out.println("count " + list.getAdapter().getItemCount());
        // create playlist: last row
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.performClick();
        idle(100);
        AlertDialog d = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("dialog " + d);
        EditText input = (EditText) findEdit(d.getWindow().getDecorView());
        input.setText("Road Trip");
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(500);
        System.out.println("TEXTS2 " + texts(main));
        shot(main, "add_songs");
        RecyclerView add = findList(main.getWindow().getDecorView(), "SongsPlayListAdapter");
        add.findViewHolderForAdapterPosition(0).itemView.performClick();
        add.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle(100);
        shot(main, "add_songs_checked");
        main.findViewById(R.id.btn_done).performClick();
        idle(500);
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        System.out.println("TEXTS3 " + texts(main));
        shot(main, "playlist_after_add");
    }

    static View findEdit(View v) {
        if (v instanceof EditText) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = findEdit(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        return null;
    }
}
