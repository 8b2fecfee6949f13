/*
 * Keeps a process-wide HashMap from engine id to CynetiaNavi; CynetiaNavi's constructor fills it,
 * and lookups return null for an engine id that was never registered. The map is not synchronized.
 */
package com.cynetia.solution.navi;

import java.util.HashMap;
import java.util.Map;

/**
 * 管理SharetripNavi
 */
public class CynetiaNaviManager {

    private final Map<Integer, CynetiaNavi> mNaviMap;

    private CynetiaNaviManager() {
        mNaviMap = new HashMap<>();
    }

    public static CynetiaNaviManager getInstance() {
        return CynetiaNaviManagerHolder.INSTANCE;
    }

    public void addCynetiaNavi(int engineId, CynetiaNavi cynetiaNavi) {
        mNaviMap.put(engineId, cynetiaNavi);
    }

    public CynetiaNavi getCynetiaNavi(int engineId) {
        return mNaviMap.get(engineId);
    }

    public static class CynetiaNaviManagerHolder {
        /**
         * Created when the holder class is first initialized, which happens on the first
         * getInstance call.
         */
        private final static CynetiaNaviManager INSTANCE = new CynetiaNaviManager();

        private CynetiaNaviManagerHolder() {
        }
    }
}
