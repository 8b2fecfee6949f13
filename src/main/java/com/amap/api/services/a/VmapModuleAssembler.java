/*
 * Native assembler hook that loads the amapdsl library and creates a VmapModule, logging before
 * and after each step; moduleStarted does nothing.
 */
package com.amap.api.services.a;

import com.amap.AppInterfaces;
import com.autonavi.jni.startup.AbstractNativeAssembler;
import com.autonavi.jni.vmap.VmapModule;
import com.cynetia.navisdk.utils.AdapterLog;

public final class VmapModuleAssembler extends AbstractNativeAssembler {

    public VmapModuleAssembler() {
    }

    @Override
    public long createModule(int moduleToken) {
        AdapterLog.info("VMapModule", "createModule moduleToken  =" + moduleToken);
        // The native handle is returned unchanged; the token is only logged.
        long module = VmapModule.createVmapModule();
        AdapterLog.info("VMapModule", "createModuleEnd moduleToken  =" + moduleToken + " modulePtr  =" + module);
        return module;
    }

    @Override
    public boolean loadLibrary(int ignored) {
        AdapterLog.info("AmapAssembleSoLoader", "loadAmapDslSo() start");
        AppInterfaces.getSoLoader().loadLibrary("amapdsl");
        AdapterLog.info("AmapAssembleSoLoader", "loadAmapDslSo() end");
        // Returns true regardless of input; a loader failure surfaces only as an exception thrown
        // by the loader.
        return true;
    }

    @Override
    public void moduleStarted(long modulePtr, int i, int i2) {

    }
}
