/*
 * On dialog cancel, stops and cancels the LoadingDialog held in the presenter's k field, then
 * clears that field.
 */
package com.amap.api.services.support;

import android.content.DialogInterface;

import com.amap.api.services.a.ImmersiveModelPresenter;

import unnamed.LoadingDialog;

public final class LoadingCancelListener implements DialogInterface.OnCancelListener {

    public final ImmersiveModelPresenter presenter;

    public LoadingCancelListener(ImmersiveModelPresenter immersivePresenter) {
        this.presenter = immersivePresenter;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        ImmersiveModelPresenter immersivePresenter = this.presenter;
        LoadingDialog loadingDialog = immersivePresenter.k;
        // A null or hidden dialog returns early, so a cancel after k has been cleared does
        // nothing.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            return;
        }
        immersivePresenter.k.stopAnimation();
        immersivePresenter.k.cancel();
        // Clearing k lets later checks see that no dialog is shown.
        immersivePresenter.k = null;
    }
}
