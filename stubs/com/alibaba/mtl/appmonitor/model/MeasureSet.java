// Stand-in for the outside SDK class MeasureSet (not served by any registry reached here): only the members the project calls.
package com.alibaba.mtl.appmonitor.model;

public class MeasureSet {
    public MeasureSet() {
    }
    public static com.alibaba.mtl.appmonitor.model.MeasureSet create() {
        return null;
    }
    public void addMeasure(java.lang.String a0) {
    }
}
