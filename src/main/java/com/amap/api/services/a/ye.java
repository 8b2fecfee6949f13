package com.amap.api.services.a;

import android.content.DialogInterface;

/**
 * Cancel of the immersive model's loading dialog (back key). A dialog that the presenter closed
 * itself (no longer its k) is not a cancel by the user and is ignored.
 */
public final class ye implements DialogInterface.OnCancelListener {
    public final we a;
    public final ImmersiveModelCancelTask b;

    public ye(we presenter, ImmersiveModelCancelTask handler) {
        this.a = presenter;
        this.b = handler;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (dialog != null && dialog == a.k) {
            b.run();
        }
    }
}
