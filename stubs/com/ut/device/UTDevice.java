// Stand-in for the outside SDK class UTDevice (not served by any registry reached here): only the members the project calls.
package com.ut.device;

public class UTDevice {
    public UTDevice() {
    }
    /** The device's tracking id; the tracking SDK is not here, so there is none. */
    public static java.lang.String getUtdid(android.content.Context a0) {
        return null;
    }
}
