// Stand-in for the outside SDK class MeasureValueSet (not served by any registry reached here): only the members the project calls.
package com.alibaba.mtl.appmonitor.model;

public class MeasureValueSet {
    private final java.util.Map<String, Double> values = new java.util.HashMap<>();
    public MeasureValueSet() {
    }
    public static com.alibaba.mtl.appmonitor.model.MeasureValueSet create() {
        return new MeasureValueSet();
    }
    public void setValue(java.lang.String a0, java.lang.Double a1) {
        values.put(a0, a1);
    }
}
