// Stand-in for the outside SDK class AppMonitor (not served by any registry reached here): only the members the project calls.
package com.alibaba.mtl.appmonitor;

public class AppMonitor {
    public AppMonitor() {
    }
    public static void register(java.lang.String a0, java.lang.String a1, com.alibaba.mtl.appmonitor.model.MeasureSet a2, com.alibaba.mtl.appmonitor.model.DimensionSet a3) {
    }
    public static class Alarm {
        public Alarm() {
        }
        public static void commitSuccess(java.lang.String a0, java.lang.String a1) {
        }
        public static void commitSuccess(java.lang.String a0, java.lang.String a1, com.alibaba.mtl.appmonitor.model.DimensionValueSet a2) {
        }
        public static void commitFail(java.lang.String a0, java.lang.String a1, java.lang.String a2, java.lang.String a3) {
        }
        public static void commitFail(java.lang.String a0, java.lang.String a1, com.alibaba.mtl.appmonitor.model.DimensionValueSet a2, java.lang.String a3, java.lang.String a4) {
        }
    }
    public static class Stat {
        public Stat() {
        }
        public static void commit(java.lang.String a0, java.lang.String a1, com.alibaba.mtl.appmonitor.model.DimensionValueSet a2, com.alibaba.mtl.appmonitor.model.MeasureValueSet a3) {
        }
    }
    public static class Counter {
        public Counter() {
        }
        public static void commit(java.lang.String a0, java.lang.String a1, java.lang.String a2, double a3) {
        }
        public static void commit(java.lang.String a0, java.lang.String a1, com.alibaba.mtl.appmonitor.model.DimensionValueSet a2, double a3) {
        }
        public static void commit(java.lang.String a0, java.lang.String a1, double a2) {
        }
    }
}
