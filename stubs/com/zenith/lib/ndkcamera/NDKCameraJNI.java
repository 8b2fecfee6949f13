// Stand-in for the device-security SDK's NDKCameraJNI (its native engine is not to be had here): only the members the project calls.
package com.zenith.lib.ndkcamera;

public class NDKCameraJNI {
    public NDKCameraJNI() {
    }
}
