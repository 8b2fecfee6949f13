package com.amap.api.services.a;

import android.view.View;

/**
 * The close icon of the immersive model's loading dialog.
 */
public final class ImmersiveModelCloseClickListener implements View.OnClickListener {
    public final ImmersiveModelPresenter a;
    public final ImmersiveModelCancelTask b;

    public ImmersiveModelCloseClickListener(ImmersiveModelPresenter presenter, ImmersiveModelCancelTask handler) {
        this.a = presenter;
        this.b = handler;
    }

    @Override
    public final void onClick(View v) {
        if (a.k != null) {
            b.run();
        }
    }
}
