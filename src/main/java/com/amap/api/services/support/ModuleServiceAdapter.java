package com.amap.api.services.support;

import unnamed.ModuleService2;
import com.autonavi.jni.startup.lite.ModuleService;

// Adapts the native ModuleService to ModuleService2.
public final class ModuleServiceAdapter implements ModuleService2 {
    /**
     * Shared instance; the adapter holds no state.
     */
    public static final ModuleServiceAdapter INSTANCE = new ModuleServiceAdapter();

    @Override
    public boolean exist(int moduleId) {
        return ModuleService.exist(moduleId);
    }

    @Override
    public boolean require(int moduleId, int flags) {
        return ModuleService.require(moduleId, flags);
    }
}
