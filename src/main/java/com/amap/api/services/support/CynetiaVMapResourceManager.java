package com.amap.api.services.support;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The vector map's resource info by key, as the pages set it.
 */
public final class CynetiaVMapResourceManager {
    public final Map<String, String> resourceInfoMap = new ConcurrentHashMap<>();

    public static final class Holder {
        public static final CynetiaVMapResourceManager INSTANCE = new CynetiaVMapResourceManager();
    }
}
