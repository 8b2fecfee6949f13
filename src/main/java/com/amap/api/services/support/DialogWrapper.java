package com.amap.api.services.support;

import android.app.Dialog;

/**
 * The dialog whose button was clicked, as handed to a dialog click listener.
 */
public final class DialogWrapper {
    public final Dialog dialog;

    public DialogWrapper(Dialog dialog) {
        this.dialog = dialog;
    }
}
