// Stand-in for the outside SDK class DimensionSet (not served by any registry reached here): only the members the project calls.
package com.alibaba.mtl.appmonitor.model;

public class DimensionSet {
    private final java.util.List<String> dimensions = new java.util.ArrayList<>();
    public DimensionSet() {
    }
    public static com.alibaba.mtl.appmonitor.model.DimensionSet create() {
        return new DimensionSet();
    }
    public void addDimension(java.lang.String a0) {
        dimensions.add(a0);
    }
}
