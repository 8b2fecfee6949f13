package com.amap.bundle.cloudconfig;

import com.amap.cloudconfig.api.ICloudConfigListener;
import com.amap.cloudconfig.api.ICloudConfigService;

import unnamed.ConfigResultCallback;

/**
 * The cloud config service the app sets up at start: answers from the module configs in
 * CloudConfigServiceImpl. The native config service is not here, so its handle is 0, the value
 * the engine's interface table holds when none is set.
 */
public final class CloudConfigServiceWrapper implements ICloudConfigService {
    private static final CloudConfigServiceWrapper INSTANCE = new CloudConfigServiceWrapper();

    private final CloudConfigServiceImpl store = CloudConfigServiceImpl.getInstance();

    public static CloudConfigServiceWrapper getInstance() {
        return INSTANCE;
    }

    public long getNativeInstance() {
        return 0L;
    }

    @Override
    public void addListener(String moduleName, ICloudConfigListener listener) {
        store.addListener(moduleName, listener);
    }

    @Override
    @Deprecated
    public void addListener(String moduleName, ConfigResultCallback listener) {
        store.addCallback(moduleName, listener);
    }

    @Override
    public String getModuleConfig(String module) {
        return store.getValue(module);
    }

    @Override
    public String getModuleConfigSync(String module) {
        return store.getValue(module);
    }

    @Override
    public void removeListener(String moduleName, ICloudConfigListener listener) {
        store.removeListener(moduleName, listener);
    }

    @Override
    @Deprecated
    public void removeListener(String moduleName, ConfigResultCallback listener) {
        store.removeCallback(moduleName, listener);
    }

    /**
     * There is no config server to upload to; the log stays with the caller.
     */
    @Override
    public void uploadLog(String module) {
    }

    @Override
    public void updateModuleConfig(String module) {
        store.refresh(module);
    }

    @Override
    public void removeModuleConfigCache(String module) {
        store.addKeyValue(module, null);
    }
}
