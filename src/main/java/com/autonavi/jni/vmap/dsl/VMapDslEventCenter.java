package com.autonavi.jni.vmap.dsl;

import com.autonavi.jni.vmap.dsl.listener.IVMapCenterChangeOverListener;
import com.autonavi.jni.vmap.dsl.listener.IVMapEventListener;
import com.autonavi.jni.vmap.dsl.listener.IVMapLayerClickListener;
import com.autonavi.jni.vmap.dsl.listener.IVMapLevelChangeOverListener;
import com.autonavi.jni.vmap.dsl.listener.IVMapPoiClickListener;
import com.autonavi.jni.vmap.dsl.listener.IVMapTrafficOnOffChangeListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The map events of one main map engine: the engine reports them through the dispatch methods
 * and each goes to the registered listeners of its kind.
 */
public class VMapDslEventCenter {

    private static final Map<Integer, VMapDslEventCenter> sCenters = new HashMap<>();

    private final CopyOnWriteArrayList<IVMapEventListener> mListeners = new CopyOnWriteArrayList<>();

    public static void createMainVMapView(int mainEngineId) {
        getInstance(mainEngineId);
    }

    /**
     * The engine's listeners are dropped with its map view.
     */
    public static void destroyMainVMapView(int mainEngineId) {
        synchronized (sCenters) {
            sCenters.remove(mainEngineId);
        }
    }

    public static VMapDslEventCenter getInstance(int engineId) {
        synchronized (sCenters) {
            VMapDslEventCenter center = sCenters.get(engineId);
            if (center == null) {
                center = new VMapDslEventCenter();
                sCenters.put(engineId, center);
            }
            return center;
        }
    }

    public void registerListener(IVMapEventListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterListener(IVMapEventListener listener) {
        mListeners.remove(listener);
    }

    public void dispatchPoiClick(String poiInfo) {
        for (IVMapEventListener listener : mListeners) {
            if (listener instanceof IVMapPoiClickListener) {
                ((IVMapPoiClickListener) listener).onVMapPoiClick(poiInfo);
            }
        }
    }

    public void dispatchLevelChangeOver(float newLevel) {
        for (IVMapEventListener listener : mListeners) {
            if (listener instanceof IVMapLevelChangeOverListener) {
                ((IVMapLevelChangeOverListener) listener).onVMapLevelChangeOver(newLevel);
            }
        }
    }

    public void dispatchCenterChangeOver(String center) {
        for (IVMapEventListener listener : mListeners) {
            if (listener instanceof IVMapCenterChangeOverListener) {
                ((IVMapCenterChangeOverListener) listener).onVMapCenterChangeOver(center);
            }
        }
    }

    public void dispatchLayerClick(VMapLayerClickParam param) {
        for (IVMapEventListener listener : mListeners) {
            if (listener instanceof IVMapLayerClickListener) {
                ((IVMapLayerClickListener) listener).onVMapLayerClick(param);
            }
        }
    }

    public void dispatchTrafficOnOffChange(boolean isTrafficOn) {
        for (IVMapEventListener listener : mListeners) {
            if (listener instanceof IVMapTrafficOnOffChangeListener) {
                ((IVMapTrafficOnOffChangeListener) listener).onTrafficOnOffChange(isTrafficOn);
            }
        }
    }
}
