/*
 * Cancelling the dialog this listener is attached to sets the cancelled flag on the ConfigFetcher
 * it was built with.
 */
package com.amap.api.services.support;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final ConfigFetcher host;

    public DialogCancelListener(ConfigFetcher configFetcher) {
        this.host = configFetcher;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.host.cancelled = true;
    }
}
