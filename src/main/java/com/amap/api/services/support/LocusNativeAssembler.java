/*
 * A native startup hook for the locus module. It loads the amaplocus shared library, then creates
 * the native module rooted at the engine's work directory and returns its handle. The started
 * callback does nothing.
 */
package com.amap.api.services.support;

import com.amap.AppInterfaces;
import com.autonavi.jni.bl_locus.LocusModule;
import com.autonavi.jni.startup.AbstractNativeAssembler;

import unnamed.EngineConfig;

public final class LocusNativeAssembler extends AbstractNativeAssembler {
    @Override
    public final boolean loadLibrary(int i) {
        AppInterfaces.getSoLoader().loadLibrary("amaplocus");
        return true;
    }

    @Override
    public final long createModule(int i) {
        EngineConfig instance = EngineConfig.getInstance();
        instance.getClass();
        // The returned long is the native module handle created by the JNI call.
        return LocusModule.createLocusModule(instance.getPath(EngineConfig.PathType.WORK_ROOT));
    }

    @Override
    public final void moduleStarted(long j, int i, int i2) {
    }
}
