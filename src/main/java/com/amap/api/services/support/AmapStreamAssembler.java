/*
 * Native startup assembler that reports its library as already loaded and hands back the current
 * stream's native pointer as the module handle.
 */
package com.amap.api.services.support;

import com.autonavi.jni.amapstream.AmapStreamManager;
import com.autonavi.jni.startup.AbstractNativeAssembler;

public final class AmapStreamAssembler extends AbstractNativeAssembler {
    @Override
    public final boolean loadLibrary(int i) {
        return true;
    }
    @Override
    public final long createModule(int i) {
        // Reuses the pointer held by the stream manager rather than creating a new module.
        return AmapStreamManager.getInstance().getCurrentAmapStreamPtr();
    }

    @Override
    public final void moduleStarted(long j, int i, int i2) {
    }
}
