package com.autonavi.map.fragmentcontainer.page;

import android.util.SparseArray;

import com.autonavi.map.core.IMapManager;
import com.autonavi.map.suspend.refactor.ISuspendManager;

/**
 * The map manager and the suspend (widget) manager of each activity that shows a map, by the
 * activity's id.
 */
public final class MapManagerTool {
    private static final SparseArray<IMapManager> MAP_MANAGERS = new SparseArray<>();
    private static final SparseArray<ISuspendManager> SUSPEND_MANAGERS = new SparseArray<>();

    private MapManagerTool() {
    }

    public static synchronized void putMapManager(int activityId, IMapManager mapManager) {
        MAP_MANAGERS.put(activityId, mapManager);
    }

    public static synchronized void putSuspendManager(int activityId, ISuspendManager suspendManager) {
        SUSPEND_MANAGERS.put(activityId, suspendManager);
    }

    /** Forgets both managers of the activity. */
    public static synchronized void remove(int activityId) {
        MAP_MANAGERS.remove(activityId);
        SUSPEND_MANAGERS.remove(activityId);
    }
}
