package com.autonavi.bundle.miniapp.api;

import com.autonavi.wing.IBundleService;

/**
 * The mini app bundle's service.
 */
public interface IMiniAppService extends IBundleService {

    /**
     * Sets up the mini app framework that runs without the host container.
     */
    void setupQuinoxlessFramework();
}
