/*
 * Runnable that finishes the road-selection page of a presenter when the presenter still has a
 * host and its page reports being alive.
 */
package com.amap.api.services.support;

import com.autonavi.minimap.bundle.locationselect.page.SelectRoadFromMapPage;
import com.autonavi.minimap.bundle.locationselect.presenter.SelectRoadFromMapPresenter;

public final class FinishPageTask implements Runnable {
    public final SelectRoadFromMapPresenter presenter;

    public FinishPageTask(SelectRoadFromMapPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Both checks must pass before finish is called; otherwise the task does nothing. The page
        // is fetched through the presenter's accessors at run time, not when the task is built.
        if (SelectRoadFromMapPresenter.accessHost(this.presenter) != null && ((SelectRoadFromMapPage) SelectRoadFromMapPresenter.accessPage(this.presenter)).isAlive()) {
            ((SelectRoadFromMapPage) SelectRoadFromMapPresenter.accessPageToFinish(this.presenter)).finish();
        }
    }
}
