/*
 * Native assembler that does nothing: every module type reports its library as loaded, module
 * creation yields a 0 handle, and start notifications are ignored.
 */
package com.amap.api.services.support;

import com.autonavi.jni.startup.AbstractNativeAssembler;

public final class DefaultNativeAssembler extends AbstractNativeAssembler {
    @Override
    public final long createModule(int typeId) {
        return 0;
    }

    @Override
    public final boolean loadLibrary(int typeId) {
        return true;
    }

    @Override
    public final void moduleStarted(long handle, int typeId, int code) {
    }
}
