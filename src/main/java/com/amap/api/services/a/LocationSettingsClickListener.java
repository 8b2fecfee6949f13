/*
 * Opens the system location source settings when the dialog button is clicked, and shows a toast
 * when the screen cannot be opened.
 */
package com.amap.api.services.a;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.amap.bundle.utils.ui.ToastHelper;
import com.autonavi.map.fragmentcontainer.page.dialog.NodeAlertDialogPage;

public final class LocationSettingsClickListener implements NodeAlertDialogPage.NodeDialogFragmentOnClickListener {
    public final Activity activity;

    public LocationSettingsClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(NodeAlertDialogPage page) {
        try {
            Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
            // The result returns to this activity under request code 4098.
            this.activity.startActivityForResult(intent, 4098);
        } catch (ActivityNotFoundException | SecurityException e) {
            ToastHelper.showToast("");
        }
    }
}
