/*
 * When the menu dialog is dismissed, clears the controller's dialog reference so the controller no
 * longer holds the closed dialog.
 */
package com.amap.api.services.a;

import android.content.DialogInterface;

import unnamed.MockMenuController;

public final class MockMenuDismissListener implements DialogInterface.OnDismissListener {
    public final MockMenuController owner;

    public MockMenuDismissListener(MockMenuController owner) {
        this.owner = owner;
    }

    @Override public final void onDismiss(DialogInterface dialog) {
        MockMenuController mock = this.owner;
        mock.dialog = null;
    }
}
