package com.autonavi.map.suspend.refactor.compass;

import android.content.Context;

import com.autonavi.map.suspend.refactor.ISuspendManagerHost;

/**
 * Makes the compass presenters of the pages of one suspend manager host.
 */
public class CompassManager implements ICompassManager {
    private final ISuspendManagerHost mHost;

    public CompassManager(ISuspendManagerHost host) {
        mHost = host;
    }

    @Override
    public ICompassPresenterForPage getCompassPresenter(boolean searchPoiBoardModel, Context context) {
        return new CompassPresenter(mHost, searchPoiBoardModel, context);
    }
}
