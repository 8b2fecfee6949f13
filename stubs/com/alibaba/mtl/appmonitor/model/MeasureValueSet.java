// Stand-in for the outside SDK class MeasureValueSet (not served by any registry reached here): only the members the project calls.
package com.alibaba.mtl.appmonitor.model;

public class MeasureValueSet {
    public MeasureValueSet() {
    }
    public static com.alibaba.mtl.appmonitor.model.MeasureValueSet create() {
        return null;
    }
    public void setValue(java.lang.String a0, java.lang.Double a1) {
    }
}
