// Stand-in for material-dialogs 0.9's DialogAction (its AAR needs the old support libraries).
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
