// Stand-in for the outside SDK class UTDevice (not served by any registry reached here): only the members the project calls.
package com.ut.device;

public class UTDevice {
    public UTDevice() {
    }
    public static java.lang.String getUtdid(android.content.Context a0) {
        return null;
    }
    public static java.lang.Object getUtdid(android.app.Application a0) {
        return null;
    }
}
