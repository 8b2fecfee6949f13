// Stand-in for the device-security SDK's FileUtils (its native engine is not to be had here): only the members the project calls.
package com.ant.dexaop;

public class FileUtils {
    public FileUtils() {
    }
    public static byte[] readBytes(java.lang.String a0) {
        return null;
    }
}
