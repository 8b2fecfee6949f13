/*
 * Dismiss callback that clears the controller's dialog field, so the controller stops holding the
 * dialog once it closes.
 */
package com.amap.api.services.support;

import android.content.DialogInterface;

import unnamed.MockMenuController;

public final class MockMenuDialogDismissListener implements DialogInterface.OnDismissListener {

    public final MockMenuController controller;

    public MockMenuDialogDismissListener(MockMenuController mockMenuController) {
        this.controller = mockMenuController;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // Nulling the field is the whole effect; the dialog passed in is not used.
        this.controller.dialog = null;
    }
}
