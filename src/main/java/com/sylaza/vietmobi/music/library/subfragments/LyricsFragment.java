package com.sylaza.vietmobi.music.library.subfragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.base.BaseFragment;
import com.sylaza.vietmobi.music.library.MusicPlayer;
import com.sylaza.vietmobi.music.library.dataloaders.SongLoader;
import com.sylaza.vietmobi.music.library.models.Song;
import com.sylaza.vietmobi.music.library.rx.RxJava2;
import com.sylaza.vietmobi.music.library.rx.Task;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * MainActivity's navigate_lyrics screen: the current song's title and the lyrics read from a .lrc
 * or .txt file with the same base name next to the audio file.
 */
public class LyricsFragment extends BaseFragment<ViewDataBinding> {

    /**
     * fragment_lyrics is a plain layout (no binding class), so it is inflated directly and
     * binding stays null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lyrics;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        final Context context = getActivity();
        final View root = getView();
        RxJava2.execute(new Task<String[]>() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public String[] preIO() {
                Song song = SongLoader.getSongForID(context, MusicPlayer.getCurrentAudioId());
                return new String[]{song.title, song.location != null ? readLyrics(song.location) : null};
            }

            @Override
            public void updateUI(String[] data) {
                ((TextView) root.findViewById(R.id.lyrics_title)).setText(data[0]);
                ((TextView) root.findViewById(R.id.lyrics_text)).setText(data[1] != null ? data[1] : context.getString(R.string.no_lyrics));
            }
        });
    }

    /**
     * Returns the text of "<base>.lrc" or else "<base>.txt", with .lrc tags such as [01:02.30]
     * removed; null when neither file exists or holds text.
     */
    private static String readLyrics(String location) {
        int dot = location.lastIndexOf('.');
        String base = dot > location.lastIndexOf('/') ? location.substring(0, dot) : location;
        for (String ext : new String[]{".lrc", ".txt"}) {
            File file = new File(base + ext);
            if (!file.isFile()) continue;
            StringBuilder text = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    text.append(line.replaceAll("\\[[^\\]]*\\]", "").trim()).append('\n');
                }
            } catch (IOException e) {
                e.printStackTrace();
                continue;
            }
            String lyrics = text.toString().trim();
            if (!lyrics.isEmpty()) return lyrics;
        }
        return null;
    }
}
