/*
 * Singleton that answers existence and require queries by passing the module id, plus flags for
 * require, straight to the static native calls.
 */
package com.amap.api.services.support;

import unnamed.EngineModuleService;
import com.autonavi.jni.startup.lite.ModuleService;

// Adapts the native ModuleService to EngineModuleService.
public final class ModuleServiceAdapter implements EngineModuleService {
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
