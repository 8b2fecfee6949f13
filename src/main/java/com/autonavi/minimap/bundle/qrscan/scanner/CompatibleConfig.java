package com.autonavi.minimap.bundle.qrscan.scanner;

import java.util.Locale;

/**
 * Scanner features that some devices handle badly: the torch, and zooming in automatically on a
 * small code. Devices listed here go without them.
 */
public class CompatibleConfig {
    /** "manufacturer/model" of devices whose torch cannot be used while scanning. */
    private static final String[] NO_TORCH_DEVICES = {};

    public boolean checkSupportTorch(String manufacturer, String model) {
        String device = (manufacturer + "/" + model).toLowerCase(Locale.ROOT);
        for (String entry : NO_TORCH_DEVICES) {
            if (entry.equals(device)) {
                return false;
            }
        }
        return true;
    }

    public boolean checkSupportAutoZoom() {
        return true;
    }
}
