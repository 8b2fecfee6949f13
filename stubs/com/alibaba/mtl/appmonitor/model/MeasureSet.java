// Stand-in for the outside SDK class MeasureSet (not served by any registry reached here): only the members the project calls.
package com.alibaba.mtl.appmonitor.model;

public class MeasureSet {
    private final java.util.List<String> measures = new java.util.ArrayList<>();
    public MeasureSet() {
    }
    public static com.alibaba.mtl.appmonitor.model.MeasureSet create() {
        return new MeasureSet();
    }
    public void addMeasure(java.lang.String a0) {
        measures.add(a0);
    }
}
