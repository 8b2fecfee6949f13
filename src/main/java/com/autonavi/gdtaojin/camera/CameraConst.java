package com.autonavi.gdtaojin.camera;

/**
 * Settings shared by the camera pages.
 */
public final class CameraConst {
    /**
     * The folder the photos are saved in, set by the page that opens the camera.
     */
    public static String FOLDER_NAME = "camera";

    private CameraConst() {
    }
}
