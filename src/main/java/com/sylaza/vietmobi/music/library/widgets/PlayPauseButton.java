package com.sylaza.vietmobi.music.library.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.sylaza.vietmobi.music.R;

/**
 * A play/pause image button. The played flag is set by its owner; updateImagePlayPause shows
 * the pause image when played, the play image otherwise.
 */
public class PlayPauseButton extends AppCompatImageView {
    private boolean played;

    public PlayPauseButton(Context context) {
        super(context);
    }

    public PlayPauseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayPauseButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isPlayed() {
        return played;
    }

    public void setPlayed(boolean played) {
        this.played = played;
    }

    public void updateImagePlayPause() {
        setImageResource(played ? R.drawable.ic_pause : R.drawable.ic_play);
    }
}
