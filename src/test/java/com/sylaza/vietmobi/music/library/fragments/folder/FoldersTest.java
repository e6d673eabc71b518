package com.sylaza.vietmobi.music.library.fragments.folder;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.library.MusicPlayer;
import com.sylaza.vietmobi.music.library.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import host.StartApp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FoldersTest {

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    private static void shot(View v, String name) throws Exception {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        new File("/tmp/t5").mkdirs();
        try (FileOutputStream out = new FileOutputStream("/tmp/t5/" + name + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        StartApp.collectTexts(v, out);
        return out;
    }

    private static MainActivity openFolders() throws Exception {
        StartApp.prepareDevice();
        MainActivity main = StartApp.launch();
        main.findViewById(R.id.btn_grant_permission).performClick();
        StartApp.allowPermissions(main);
        main.mDrawerLayout.openDrawer(GravityCompat.START);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView menu = main.findViewById(R.id.menu_list);
        menu.findViewHolderForAdapterPosition(1).itemView.performClick();
        await(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof FoldersFragment);
        RecyclerView list = main.findViewById(R.id.recyclerview);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return main;
    }

    @Test
    public void musicFoldersOpenPlayAndGoBack() throws Exception {
        MainActivity main = openFolders();
        View screen = main.getWindow().getDecorView();
        shot(screen, "folders");
        System.out.println("FOLDERS " + texts(screen));
        RecyclerView list = main.findViewById(R.id.recyclerview);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView songs = main.findViewById(R.id.list);
        await(() -> songs != null && songs.getChildCount() > 0);
        shot(screen, "folder_details");
        System.out.println("DETAILS " + texts(screen));
        songs.findViewHolderForAdapterPosition(1).itemView.performClick();
        await(() -> MusicPlayer.getTrackName() != null);
        System.out.println("PLAYING " + MusicPlayer.getTrackName());
        songs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.expanded_menu).performClick();
        android.widget.PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        System.out.println("POPUP " + popup.getMenu().size());
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("BACK " + texts(screen));
    }

    @Test
    public void allFoldersBrowse() throws Exception {
        MainActivity main = openFolders();
        View screen = main.getWindow().getDecorView();
        RecyclerView list = main.findViewById(R.id.recyclerview);
        ((android.widget.Switch) main.findViewById(R.id.switch_all_folder)).setChecked(true);
        await(() -> list.getAdapter() instanceof InternalStorageListAdapter && list.getChildCount() > 0);
        shot(screen, "all_root");
        System.out.println("ROOT " + texts(screen));
    }
}
