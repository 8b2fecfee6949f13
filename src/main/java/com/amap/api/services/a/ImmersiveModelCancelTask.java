package com.amap.api.services.a;

import com.autonavi.bundle.uitemplate.loading.ProgressDlgV2;
import com.autonavi.common.IPageContext;
import com.autonavi.map.fragmentcontainer.page.utils.AMapPageUtil;

/**
 * The user gave up waiting for the immersive model: the loading dialog goes and the page is
 * closed, whose destroy tells the engine to leave the model.
 */
public final class ImmersiveModelCancelTask implements Runnable {
    public final ImmersiveModelPresenter presenter;

    public ImmersiveModelCancelTask(ImmersiveModelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        ProgressDlgV2 dialog = presenter.k;
        // k is cleared first, so the cancel below does not come back here through ImmersiveModelDialogCancelListener.
        presenter.k = null;
        if (dialog != null) {
            dialog.stopAnimation();
            dialog.dismiss();
        }
        IPageContext pageContext = AMapPageUtil.getPageContext();
        if (pageContext != null) {
            pageContext.finish();
        }
    }
}
