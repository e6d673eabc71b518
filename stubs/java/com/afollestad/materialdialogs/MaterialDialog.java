// Stand-in for material-dialogs 0.9's MaterialDialog (its AAR needs the old support libraries):
// the Builder's title, content and two buttons shown as a framework AlertDialog; a button runs its
// callback and closes the dialog.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Wraps a framework AlertDialog that Builder.show() builds and shows; unlike material-dialogs,
 * whose MaterialDialog is itself a Dialog, this class is not one, and dismiss() reaches only the
 * AlertDialog set by show().
 */
public class MaterialDialog {

    private AlertDialog dialog;

    public void dismiss() {
        dialog.dismiss();
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title, content, positiveText, negativeText;
        private SingleButtonCallback onPositive, onNegative;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public MaterialDialog show() {
            final MaterialDialog materialDialog = new MaterialDialog();
            AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(content);
            if (positiveText != null) {
                builder.setPositiveButton(positiveText, button(materialDialog, onPositive, DialogAction.POSITIVE));
            }
            if (negativeText != null) {
                builder.setNegativeButton(negativeText, button(materialDialog, onNegative, DialogAction.NEGATIVE));
            }
            materialDialog.dialog = builder.show();
            return materialDialog;
        }

        private static DialogInterface.OnClickListener button(MaterialDialog dialog, SingleButtonCallback callback, DialogAction action) {
            return (d, which) -> {
                if (callback != null) callback.onClick(dialog, action);
            };
        }
    }
}
