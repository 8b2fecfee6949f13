package com.amap.api.services.support;

import android.content.DialogInterface;

import unnamed.LoadingDialog;

public final class LoadingCancelListener implements DialogInterface.OnCancelListener {

    public final ImmersivePresenter presenter;

    public LoadingCancelListener(ImmersivePresenter immersivePresenter) {
        this.presenter = immersivePresenter;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        // Cancelling closes the presenter's loading dialog only if it is showing, then drops the
        // reference so a later cancel does nothing.
        ImmersivePresenter immersivePresenter = this.presenter;
        LoadingDialog loadingDialog = immersivePresenter.loadingDialog;
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            return;
        }
        immersivePresenter.loadingDialog.stopAnimation();
        immersivePresenter.loadingDialog.cancel();
        immersivePresenter.loadingDialog = null;
    }
}
