package com.autonavi.minimap.bundle.qrscan.scanner;

/**
 * The scan page's view of the camera picture and the scan frame.
 */
public final class ScanView {
    private ScanView() {
    }

    /** Hears the state of the scan view (camera shown, scanning, stopped). */
    public interface IScanViewStatusListener {
    }
}
