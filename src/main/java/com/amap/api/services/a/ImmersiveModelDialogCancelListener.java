package com.amap.api.services.a;

import android.content.DialogInterface;

/**
 * Cancel of the immersive model's loading dialog (back key). A dialog that the presenter closed
 * itself (no longer its k) is not a cancel by the user and is ignored.
 */
public final class ImmersiveModelDialogCancelListener implements DialogInterface.OnCancelListener {
    public final ImmersiveModelPresenter a;
    public final ImmersiveModelCancelTask b;

    public ImmersiveModelDialogCancelListener(ImmersiveModelPresenter presenter, ImmersiveModelCancelTask handler) {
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
