/*
 * Plugs the map module into a native startup assembler. loadLibrary loads the "amapr" native
 * library, createModule builds the native map module and returns its pointer, and moduleStarted
 * does nothing. createModule needs both the sunshine and spm merger services from the service
 * manager. If either is missing, it returns 0 instead of a module pointer.
 */
package com.amap.api.services.support;

import com.amap.AppInterfaces;
import com.autonavi.ae.gmap.AMapController;
import com.autonavi.amap.manager.AMapServiceManager;
import com.autonavi.jni.ae.gmap.spmmerger.ISpmMergerService;
import com.autonavi.jni.ae.gmap.sunshine.ISunshineService;
import com.autonavi.jni.startup.AbstractNativeAssembler;
import com.cynetia.navisdk.utils.AdapterEnv;
import com.cynetia.navisdk.utils.AdapterLog;

public final class MapModuleAssembler extends AbstractNativeAssembler {
    @Override
    public final void moduleStarted(long modulePtr, int moduleToken, int extra) {
    }

    @Override
    public final long createModule(int moduleToken) {
        AdapterLog.info("MapModuleAssembler", "createModule moduleToken  =" + moduleToken);
        // The map gesture debug flag is set from the environment's debug constant before the
        // module is created.
        AMapController.DEBUG_MAP_GESTURE = AdapterEnv.DebugConstant;

        // Stays 0 unless both services are available, so a result of 0 means no module was
        // created.
        long modulePtr = 0;
        ISunshineService iSunshineService = AMapServiceManager.getService(ISunshineService.class);
        ISpmMergerService iSpmMergeService = AMapServiceManager.getService(ISpmMergerService.class);
        if (iSunshineService != null && iSpmMergeService != null) {
            // Passes an empty JSON object as configuration, together with the application and both
            // services.
            modulePtr = AMapController.getInstance().JAVA_createMapModule("{}", AdapterEnv.getApplication(), iSunshineService, iSpmMergeService);
        }
        AdapterLog.info("MapModuleAssembler", "createModule end moduleToken  =" + moduleToken + " modulePtr  =" + modulePtr);
        return modulePtr;
    }

    @Override
    public final boolean loadLibrary(int moduleToken) {
        AdapterLog.info("AmapAssembleSoLoader", "loadAmaprSo() start");
        AppInterfaces.getSoLoader().loadLibrary("amapr");
        AdapterLog.info("AmapAssembleSoLoader", "loadAmaprSo() end");
        // Always reports success; the loader's outcome is not inspected here.
        return true;
    }
}
