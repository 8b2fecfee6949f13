/*
 * Mutable bundle for native creation and surface changes; the engine overwrites surface before
 * each call.
 */
package com.autonavi.jni.pbr;

import android.view.Surface;

public class PBRInitParam {
    public static final int PBR_BACKEND_TYPE_DEFAULT = 0;
    public static final int PBR_BACKEND_TYPE_OPENGL = 1;
    public static final int PBR_BACKEND_TYPE_VULKAN = 2;
    public static final int PBR_BACKEND_TYPE_METAL = 3;
    /**
     * Defaults to OpenGL rather than the default-backend constant.
     */
    public int backendType = PBR_BACKEND_TYPE_OPENGL;
    public long resLoader;
    public long contextId;
    public Surface surface;
}
