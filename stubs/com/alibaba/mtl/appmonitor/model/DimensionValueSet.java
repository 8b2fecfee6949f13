// Stand-in for the outside SDK class DimensionValueSet (not served by any registry reached here): only the members the project calls.
package com.alibaba.mtl.appmonitor.model;

public class DimensionValueSet {
    private final java.util.HashMap<String, String> values = new java.util.HashMap<>();

    public DimensionValueSet() {
    }
    public static com.alibaba.mtl.appmonitor.model.DimensionValueSet create() {
        return new DimensionValueSet();
    }
    public void setMap(java.util.HashMap<java.lang.String,java.lang.String> map) {
        if (map != null) {
            values.putAll(map);
        }
    }
}
