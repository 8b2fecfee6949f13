package com.amap.api.services.a;

import android.view.View;

/**
 * The close icon of the immersive model's loading dialog.
 */
public final class ImmersiveModelCloseClickListener implements View.OnClickListener {
    public final ImmersiveModelPresenter presenter;
    public final ImmersiveModelCancelTask cancelTask;

    public ImmersiveModelCloseClickListener(ImmersiveModelPresenter presenter, ImmersiveModelCancelTask handler) {
        this.presenter = presenter;
        this.cancelTask = handler;
    }

    @Override
    public final void onClick(View v) {
        if (presenter.k != null) {
            cancelTask.run();
        }
    }
}
