// Stand-in for materialdatetimepicker 3.x's TimePickerDialog (the 3.x AAR needs the old support
// libraries): a framework DialogFragment showing the framework's time picker; the picked time is
// reported to OnTimeSetListener with seconds 0. Options the framework picker lacks are accepted
// and have no effect.
package com.wdullaer.materialdatetimepicker.time;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Each time the fragment creates its dialog, it builds the framework picker from the newInstance
 * values and title; a cancel is passed on after the fragment's own handling, and dismissOnPause
 * closes it in onPause.
 */
public class TimePickerDialog extends DialogFragment {

    private OnTimeSetListener listener;
    private DialogInterface.OnCancelListener onCancelListener;
    private int hourOfDay, minute;
    private boolean is24HourMode, dismissOnPause;
    private String title;

    public interface OnTimeSetListener {
        void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second);
    }

    public static TimePickerDialog newInstance(OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourMode) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.listener = listener;
        dialog.hourOfDay = hourOfDay;
        dialog.minute = minute;
        dialog.is24HourMode = is24HourMode;
        return dialog;
    }

    public void vibrate(boolean vibrate) {
    }

    public void dismissOnPause(boolean dismissOnPause) {
        this.dismissOnPause = dismissOnPause;
    }

    public void enableSeconds(boolean enable) {
    }

    public void enableMinutes(boolean enable) {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTimeInterval(int hourInterval, int minuteInterval, int secondInterval) {
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        android.app.TimePickerDialog dialog = new android.app.TimePickerDialog(getActivity(),
                (view, h, m) -> {
                    if (listener != null) listener.onTimeSet(null, h, m, 0);
                }, hourOfDay, minute, is24HourMode);
        if (title != null) dialog.setTitle(title);
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (onCancelListener != null) onCancelListener.onCancel(dialog);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (dismissOnPause) dismiss();
    }
}
