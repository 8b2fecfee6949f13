// Stand-in for the phone maker's SDK class LogGaode (only on that maker's phones; not to be had here): only the members the project calls; it reports the service as not available.
package com.xiaomi.satellite;

public class LogGaode {
    public LogGaode() {
    }
    public static void writeLogToFile(java.lang.String a0) {
    }
}
