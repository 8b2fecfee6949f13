/*
 * Gives fixed fallback answers when MainServiceFactory cannot load the main implementation: a
 * "driver" client type, a route line width of 36, and true for every flag.
 */
package com.valdevia.android.main.api;

public class NoneMainServiceImpl implements IMainService {

    @Override
    public String getClientType() {
        return "driver";
    }

    @Override
    public int getRouteLineWidth() {
        return 36;
    }

    @Override
    public boolean isDarkMode() {
        return true;
    }

    @Override
    public boolean isEnableAdvanceInitSCTX() {
        return true;
    }

    @Override
    public boolean isLocateInBackground() {
        return true;
    }

}
