/*
 * Adapts a dialog cancel callback: when the dialog is cancelled, the wrapped listener is called
 * with the owner's k field rather than with the dialog that fired the event.
 */
package com.amap.api.services.support;

import android.content.DialogInterface;

import com.amap.api.services.a.ImmersiveModelPresenter;

public final class CancelListenerWrapper implements DialogInterface.OnCancelListener {
    public final DialogInterface.OnCancelListener listener;
    public final ImmersiveModelPresenter owner;

    public CancelListenerWrapper(ImmersiveModelPresenter immersivePresenter, DialogCancelListener onCancelListener) {
        this.owner = immersivePresenter;
        this.listener = onCancelListener;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        this.listener.onCancel(this.owner.k);
    }
}
