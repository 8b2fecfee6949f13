package com.amap.api.services.a;

import android.content.DialogInterface;

/**
 * Cancel of the immersive model's loading dialog (back key). A dialog that the presenter closed
 * itself (no longer its k) is not a cancel by the user and is ignored.
 */
public final class ImmersiveModelDialogCancelListener implements DialogInterface.OnCancelListener {
    public final ImmersiveModelPresenter presenter;
    public final ImmersiveModelCancelTask cancelTask;

    public ImmersiveModelDialogCancelListener(ImmersiveModelPresenter presenter, ImmersiveModelCancelTask handler) {
        this.presenter = presenter;
        this.cancelTask = handler;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (dialog != null && dialog == presenter.k) {
            cancelTask.run();
        }
    }
}
