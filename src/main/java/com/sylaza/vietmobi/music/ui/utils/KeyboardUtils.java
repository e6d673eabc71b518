package com.sylaza.vietmobi.music.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.sylaza.vietmobi.music.base.BaseActivity;

/**
 * Static helpers to show or hide the soft keyboard. Every method except showKeyBoardRun returns
 * quietly when given a null view or context.
 */
public class KeyboardUtils {

    /**
     * This method is used to hide keyboard
     *
     * @param edt      - Text box where you want to remove the keyboard focus (where cursor is blinking)
     * @param context  - Current context
     */
    public static void hideSoftKeyboard(EditText edt, Context context) {

        if (edt == null || context == null) {
            return;

        }

        InputMethodManager inputMethodManager = (InputMethodManager)
                context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(
                    edt.getWindowToken(), 0);
        }

    }

    /**
     * This method is used to show keyboard
     *
     * @param edt      - Text box the keyboard is shown for
     * @param context  - Current context
     */
    public static void showKeyboard(EditText edt, Context context) {

        if (edt == null || context == null) {
            return;

        }
        // A hidden view cannot take input, so it is made visible before the keyboard is requested.
        edt.setVisibility(View.VISIBLE);
        InputMethodManager inputMethodManager = (InputMethodManager)
                context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(edt, InputMethodManager.SHOW_IMPLICIT);
        }

    }

    /**
     * Same as showKeyboard, but run 200 ms later on the view's message queue so the view has time
     * to gain focus. There are no null checks, so both arguments must be non-null.
     */
    public static void showKeyBoardRun(final EditText edt, final Context context) {
        edt.postDelayed(new Runnable() {
            @Override
            public void run() {
                edt.setVisibility(View.VISIBLE);
                InputMethodManager inputMethodManager = (InputMethodManager)
                        context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(edt, InputMethodManager.SHOW_IMPLICIT);
                }

            }
        }, 200);// 1s = 1000
    }


    /**
     * @param context Hide keyboard didn't clear focus
     */
    public static void hideKeyboard(Context context) {
        // Only changes the window's soft-input mode, and only for a BaseActivity. Focus stays
        // where it is.
        if (context == null) {
            return;
        }
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    /**
     * @param context Hide keyboard for the currently focused view
     */
    public static void hideSoftKeyboard(Context context) {
        if (context == null) {
            return;
        }
        // Only a BaseActivity is handled. With no focused view there is no window token, and
        // nothing is hidden.
        if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
            View view = activity.getCurrentFocus();
            if (view != null) {
                InputMethodManager inputMethodManager = (InputMethodManager)
                        activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }
}
