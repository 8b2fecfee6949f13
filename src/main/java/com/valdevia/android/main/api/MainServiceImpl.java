/*
 * Registers with the router as a singleton IMainService and forwards every method to a proxy that
 * MainServiceFactory builds.
 */
package com.valdevia.android.main.api;

import com.valdevia.router.interfaces.annotation.RouterService;

/**
 * 功能：IMainService 的代理实现
 */
@RouterService(interfaces = IMainService.class, singleton = true)
public class MainServiceImpl implements IMainService {

    /**
     * The proxy is created when this object is constructed. The class name it looks up differs
     * from this class's full name, so the proxy never wraps this class itself.
     */
    private final IMainService mProxy = MainServiceFactory.newInstance();

    @Override
    public String getClientType() {
        return mProxy.getClientType();
    }

    @Override
    public int getRouteLineWidth() {
        return mProxy.getRouteLineWidth();
    }

    @Override
    public boolean isDarkMode() {
        return mProxy.isDarkMode();
    }

    @Override
    public boolean isEnableAdvanceInitSCTX() {
        return mProxy.isEnableAdvanceInitSCTX();
    }

    @Override
    public boolean isLocateInBackground() {
        return mProxy.isLocateInBackground();
    }
}
