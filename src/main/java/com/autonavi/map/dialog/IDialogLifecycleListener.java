package com.autonavi.map.dialog;

import android.app.Dialog;

import java.lang.ref.WeakReference;

/**
 * Hears when the app's dialogs are shown and dismissed.
 */
public interface IDialogLifecycleListener {
    void onShow(WeakReference<? extends Dialog> dialog);

    void onDismiss(WeakReference<? extends Dialog> dialog);
}
