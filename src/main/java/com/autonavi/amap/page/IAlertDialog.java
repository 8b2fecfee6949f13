package com.autonavi.amap.page;

/**
 * An alert dialog shown as a page.
 */
public interface IAlertDialog {
    /** Builds the alert: its title, message and buttons. */
    interface IAlertDialogBuilder {
        IAlertDialog create();
    }

    void show();

    void dismiss();

    boolean isShowing();
}
