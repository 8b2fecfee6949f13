package com.amap.api.services.a;

import java.io.File;

/**
 * Where the navigation engine writes its collision-resource debug output.
 */
public final class CollisionResDebugDir {
    /**
     * The "collisionres" folder under the app's cache folder, created if needed; null when it
     * cannot be created.
     */
    public static File get() {
        File dir = new File(com.amap.api.services.support.CacheDirUtil.getCacheDir(), "collisionres");
        return (dir.isDirectory() || dir.mkdirs()) ? dir : null;
    }
}
