/*
 * Creates a single lazily built instance that starts the mini-app framework. Setup goes through
 * IMiniAppService when it can be found, then QuinoxlessFramework.init runs.
 */
package com.amap.api.services.support;

import com.alipay.mobile.framework.quinoxless.QuinoxlessFramework;
import com.autonavi.bundle.miniapp.api.IMiniAppService;

/**
 * 小程序框架初始化单例。
 * 确保 setupQuinoxlessFramework 和 QuinoxlessFramework.init 只执行一次。
 */
public final class MiniAppInitializer {

    public static MiniAppInitializer instance;

    public boolean initialized = false;

    public static synchronized MiniAppInitializer getInstance() {
        if (instance == null) {
            instance = new MiniAppInitializer();
        }
        return instance;
    }

    public final void initMiniAppFramework() {
        if (initialized) {
            return;
        }

        IMiniAppService miniAppService =
                BundleServiceManager.getInstance().getBundleService(IMiniAppService.class);
        // If the bundle service is unavailable, setup is skipped but init still runs.
        if (miniAppService != null) {
            miniAppService.setupQuinoxlessFramework();
        }

        QuinoxlessFramework.init();
        // The flag is set only after init returns, so a call that throws leaves it false and a
        // later call tries again.
        initialized = true;
    }
}
