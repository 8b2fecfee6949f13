/*
 * Runnable that shows a pass-phrase alert of the given type on the current page when that page
 * exists, is alive and has a context, then tells PageDialogHelper the dialog was shown.
 */
package com.amap.api.services.support;

import com.autonavi.common.IPageContext;
import com.autonavi.map.fragmentcontainer.page.utils.AMapPageUtil;
import com.autonavi.minimap.bundle.share.passphrase.PassPhraseAlertDialog;

public final class ShowPassPhraseTask implements Runnable {
    public final int dialogType;

    public ShowPassPhraseTask(int i) {
        this.dialogType = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        IPageContext pageContext = AMapPageUtil.getPageContext();
        if (pageContext != null && pageContext.isAlive() && pageContext.getContext() != null) {
            PassPhraseAlertDialog passPhraseAlertDialog = new PassPhraseAlertDialog(pageContext, this.dialogType);
            // outsideDismissable is cleared after onCreate and before show, so the dialog is
            // already non-dismissable when it appears.
            passPhraseAlertDialog.onCreate(null);
            passPhraseAlertDialog.outsideDismissable = false;
            passPhraseAlertDialog.show();
            PageDialogHelper.onDialogShown(pageContext);
        }
    }
}
