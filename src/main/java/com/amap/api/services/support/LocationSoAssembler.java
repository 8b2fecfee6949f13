/*
 * Hooks the location module into native startup. loadLibrary loads the loc_base native library
 * through the app's so-loader and returns true once that call comes back. createModule returns the
 * pointer made by AmapLocationService.createPosModulePtr, and moduleStarted does nothing.
 */
package com.amap.api.services.support;

import com.amap.AppInterfaces;
import com.amap.location.sdkh.AmapLocationService;
import com.autonavi.jni.startup.AbstractNativeAssembler;
import com.cynetia.navisdk.utils.AdapterLog;

public final class LocationSoAssembler extends AbstractNativeAssembler {
    @Override
    public final boolean loadLibrary(int type) {
        AdapterLog.info("AmapAssembleSoLoader", "loadAmapAmapBaseLocSo() start");
        AppInterfaces.getSoLoader().loadLibrary("loc_base");
        AdapterLog.info("AmapAssembleSoLoader", "loadAmapAmapBaseLocSo() end");
        return true;
    }

    @Override
    public final long createModule(int version) {
        String tag = LocationConstants.TAG;
        return AmapLocationService.createPosModulePtr();
    }

    @Override
    public final void moduleStarted(long ptr, int version, int code) {
    }
}
