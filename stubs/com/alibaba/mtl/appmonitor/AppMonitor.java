// Stand-in for the outside SDK class AppMonitor (not served by any registry reached here): only the members the project calls.
package com.alibaba.mtl.appmonitor;

public class AppMonitor {
    public static java.lang.Object Alarm;
    public static java.lang.Object Counter;
    public static java.lang.Object Stat;
    public AppMonitor() {
    }
    public static void register(java.lang.String a0, java.lang.String a1, com.alibaba.mtl.appmonitor.model.MeasureSet a2, com.alibaba.mtl.appmonitor.model.DimensionSet a3) {
    }
}
