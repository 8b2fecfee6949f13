// Stand-in for the outside SDK class DimensionValueSet (not served by any registry reached here): only the members the project calls.
package com.alibaba.mtl.appmonitor.model;

public class DimensionValueSet {
    public DimensionValueSet() {
    }
    public static com.alibaba.mtl.appmonitor.model.DimensionValueSet create() {
        return null;
    }
    public void setMap(java.util.HashMap<java.lang.String,java.lang.String> a0) {
    }
}
