/*
 * A Runnable that shows a toast reporting a failed page switch from fromPage to toPage, building
 * the message with the top activity's resources. It then calls
 * MockRecordController.postPlaybackComplete with pageIndex and 2000.
 */
package com.amap.api.services.support;

import com.amap.bundle.utils.ui.ToastHelper;
import com.cynetia.solution.R;

import unnamed.MockRecordController;

public final class PageSwitchErrorTask implements Runnable {
    public final int fromPage;
    public final MockRecordController owner;
    public final int pageIndex;
    public final int toPage;

    /**
     * The int arguments map in order to fromPage, toPage and pageIndex.
     */
    public PageSwitchErrorTask(MockRecordController mockRecordController, int i, int i2, int i3) {
        this.owner = mockRecordController;
        this.fromPage = i;
        this.toPage = i2;
        this.pageIndex = i3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ToastHelper.showToast(TopActivityHelper.currentActivity().getResources().getString(R.string.horus_mock_pageswitch_error, Integer.valueOf(this.fromPage), Integer.valueOf(this.toPage)));
        MockRecordController.postPlaybackComplete(this.pageIndex, 2000);
    }
}
