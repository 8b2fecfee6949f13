package com.autonavi.gdtaojin.camera;

/**
 * The view that shows where and how the camera is focusing, driven by a focus strategy.
 */
public interface FocusUI {
}
