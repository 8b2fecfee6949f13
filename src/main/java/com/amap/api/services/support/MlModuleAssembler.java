/*
 * Native startup hook for the on-device machine learning module: loadLibrary loads three native
 * libraries through the app's shared loader, createModule builds the module from the application
 * context and returns its native pointer, and moduleStarted only logs the outcome.
 */
package com.amap.api.services.support;

import com.amap.AppInterfaces;
import com.valdevia.global.AMapAppGlobal;
import com.autonavi.jni.infer.InferHelper;
import com.autonavi.jni.startup.AbstractNativeAssembler;
import com.cynetia.navisdk.utils.AdapterLog;

public final class MlModuleAssembler extends AbstractNativeAssembler {
    @Override
    public final boolean loadLibrary(int moduleToken) {
        AdapterLog.info("MlModuleAssembler", "loadLibrary() moduleToken:" + moduleToken);
        AdapterLog.info("AmapAssembleSoLoader", "loadAmapDeviceMLSo() start");
        // Loaded in this fixed order; true is returned afterwards whatever happened, since no load
        // result is checked.
        AppInterfaces.getSoLoader().loadLibrary("MNN");
        AppInterfaces.getSoLoader().loadLibrary("MNN_Express");
        AppInterfaces.getSoLoader().loadLibrary("amapml");
        AdapterLog.info("AmapAssembleSoLoader", "loadAmapDeviceMLSo() end");
        AdapterLog.info("MlModuleAssembler", "loadLibrary() end");
        return true;
    }

    @Override
    public final long createModule(int moduleToken) {
        // The returned value is logged and handed back to the caller unchanged.
        long modulePtr = InferHelper.createMLModule(AMapAppGlobal.getApplication());
        AdapterLog.info("MlModuleAssembler", "createModule() modulePtr:" + modulePtr);
        return modulePtr;
    }

    @Override
    public final void moduleStarted(long modulePtr, int moduleToken, int errorCode) {
        AdapterLog.info("MlModuleAssembler", "moduleStarted() modulePtr:" + modulePtr + " moduleToken:" +
                moduleToken + " errorCode:" + errorCode);
    }
}
