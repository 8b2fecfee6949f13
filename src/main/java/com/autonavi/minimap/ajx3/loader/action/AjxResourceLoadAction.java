package com.autonavi.minimap.ajx3.loader.action;

import com.autonavi.jni.ajx3.platform.ackor.AjxFileInfo;
import com.autonavi.minimap.ajx3.exception.ImageError;

/**
 * Loads images that ship inside the ajx bundles, read through the ajx file system.
 */
public final class AjxResourceLoadAction {
    private AjxResourceLoadAction() {
    }

    /** The bytes of the gif at the bundle path, or null with the reason in error. */
    public static byte[] loadAjxGifToBytes(String path, long contextId, ImageError error) {
        byte[] bytes = path == null || path.isEmpty() ? null : AjxFileInfo.getFileDataByPath(path);
        if ((bytes == null || bytes.length == 0) && error != null) {
            error.url = path;
            error.message = "ajx gif not found: " + path;
        }
        return bytes == null || bytes.length == 0 ? null : bytes;
    }
}
