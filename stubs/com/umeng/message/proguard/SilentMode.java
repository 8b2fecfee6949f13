// Stand-in for the push SDK's SilentMode (its service is not to be had here): only the members the project calls; nothing is ever registered or delivered.
package com.umeng.message.proguard;

public class SilentMode {
    public SilentMode() {
    }
    public static boolean isSilent() {
        return false;
    }
}
