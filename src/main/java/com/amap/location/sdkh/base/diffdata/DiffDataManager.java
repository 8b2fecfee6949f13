/*
 * Caches one provider instance per type code. The instance is created through DiffDataFactory on
 * first request and reused after that.
 */
package com.amap.location.sdkh.base.diffdata;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 所有uploader管理
 */
public class DiffDataManager extends ConcurrentHashMap<Integer, AbstractDiffDataProvider> {

    private static DiffDataManager sInstance = new DiffDataManager();

    public static DiffDataManager getInstance() {
        return sInstance;
    }

    private DiffDataManager() {

    }

    /**
     * A null from the factory is not cached, so an unregistered type goes back to the factory on
     * every call. A null key would throw, because ConcurrentHashMap rejects null keys.
     */
    public AbstractDiffDataProvider getOrCreate(int type) {
        AbstractDiffDataProvider provider = get(type);
        if (provider == null) {
            provider = DiffDataFactory.getInstance().create(type);
            if (provider != null) {
                put(type, provider);
            }
        }
        return provider;
    }
}
