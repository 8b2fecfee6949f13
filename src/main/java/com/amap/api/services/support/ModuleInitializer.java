package com.amap.api.services.support;

import com.amap.jni.app.InterfaceAppImpl;
import com.autonavi.common.utils.DebugConstant;
import com.autonavi.jni.vmap.dsl.VMapConfig;
import com.autonavi.jni.vmap.dsl.VMapJniInit;

/**
 * Hands the vmap layer (the map's DSL scenes that the gps layer draws through) its settings once
 * the map engine is up: the debug flag and the ALC log it writes to. A repeat call copies the
 * flags again; the vmap layer itself starts only once.
 */
public final class ModuleInitializer {
    private ModuleInitializer() {
    }

    public static void initialize() {
        VMapConfig config = new VMapConfig();
        config.isDebug = DebugConstant.DEBUG;
        config.showMapCloseSwitch = false;
        config.alcLog = InterfaceAppImpl.getInstance().getAlcLog();
        VMapJniInit.setDiceInitialized(config);
    }
}
