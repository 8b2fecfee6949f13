// Stand-in for the outside SDK class UTDevice (not served by any registry reached here): only the members the project calls.
package com.umeng.ut.device;

public class UTDevice {
    public UTDevice() {
    }
}
