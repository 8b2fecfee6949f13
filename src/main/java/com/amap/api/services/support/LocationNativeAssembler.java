/*
 * Plugs the location native module into native startup: loadLibrary loads the "amaploc" native
 * library, createModule returns a position module pointer, and moduleStarted stores a native-use
 * pointer and starts the position engine along one of two paths. LocationConstants.useLocationSdk
 * chooses the path, and moduleStarted may clear it when the required module cannot be found. Both
 * paths use a latch flag so that later calls skip part of the setup. In the built-in path that
 * flag covers all of the setup, while the SDK path runs initPosModule on every call.
 */
package com.amap.api.services.support;

import com.amap.AppInterfaces;
import com.amap.bundle.location.engine.PosEngineWrapper;
import com.amap.location.sdkh.AmapLocationService;
import com.autonavi.jni.ae.pos.LocListener;
import com.autonavi.jni.ae.pos.LocManager;
import com.autonavi.jni.startup.AbstractNativeAssembler;
import com.cynetia.navisdk.utils.AdapterLog;

public final class LocationNativeAssembler extends AbstractNativeAssembler {
    @Override
    public final long createModule(int i) {
        String str = LocationConstants.TAG;
        boolean initialized = PosEngineWrapper.nativeInitialized;
        // The int argument is ignored, and the pointer comes straight from
        // LocManager.createPosModulePtr().
        return LocManager.createPosModulePtr();
    }

    @Override
    public final boolean loadLibrary(int i) {
        AdapterLog.info("AmapAssembleSoLoader", "loadAmapAmapLocSo() start");
        // The method returns true whenever loadLibrary returns normally. It does not check whether
        // the library loaded.
        AppInterfaces.getSoLoader().loadLibrary("amaploc");
        AdapterLog.info("AmapAssembleSoLoader", "loadAmapAmapLocSo() end");
        return true;
    }

    @Override
    public final void moduleStarted(long j, int i, int i2) {
        String str = LocationConstants.TAG;
        boolean initialized = PosEngineWrapper.nativeInitialized;
        // Both branches below read this stored pointer, so it must be set before either path runs.
        LocationConstants.posModulePtr = LocManager.fetchPosModulePtrForNativeUse(j);
        // Module 26 is required for the SDK path; fall back to the built-in service if it cannot be loaded.
        if (LocationConstants.useLocationSdk) {
            boolean exist = AppInterfaces.getModuleService().exist(26);
            if (LocationConstants.useLocationSdk && !exist) {
                // require is tried only when the module is absent, and existence is then checked
                // again before the path is chosen.
                AppInterfaces.getModuleService().require(26, 55);
                exist = AppInterfaces.getModuleService().exist(26);
            }
            if (!exist) {
                LocationConstants.useLocationSdk = false;
            }
        }
        if (LocationConstants.useLocationSdk) {
            PosEngineWrapper.initPosModule(LocationConstants.posModulePtr);
            long ptr = LocationConstants.posModulePtr;
            // sDebugMode acts as a once-only latch here. The first SDK-path start hands the
            // pointer to AmapLocationService and later starts skip that step, while initPosModule
            // above runs on every start.
            if (!LocationService.sDebugMode) {
                LocationService.sDebugMode = true;
                AmapLocationService.fetchPosModulePtrForArWalk(ptr);
            }
        } else {
            LocationServiceImpl instance = LocationServiceImpl.getInstance();
            long ptr = LocationConstants.posModulePtr;
            // posModuleReady makes this block run at most once per LocationServiceImpl instance.
            // The listener is registered with LocManager only when the native engine reports that
            // it is initialized and a listener exists.
            if (!instance.posModuleReady) {
                PosEngineWrapper.initPosModule(ptr);
                LocListener locListener = instance.locListener;
                if (PosEngineWrapper.nativeInitialized && locListener != null) {
                    LocManager.addLocListener(locListener, 1);
                }
                instance.posModuleReady = true;
            }
        }
    }
}
