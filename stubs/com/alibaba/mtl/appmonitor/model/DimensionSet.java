// Stand-in for the outside SDK class DimensionSet (not served by any registry reached here): only the members the project calls.
package com.alibaba.mtl.appmonitor.model;

public class DimensionSet {
    public DimensionSet() {
    }
    public static com.alibaba.mtl.appmonitor.model.DimensionSet create() {
        return null;
    }
    public void addDimension(java.lang.String a0) {
    }
}
