// Stand-in for the liveness-detection SDK's DeltaItem (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class DeltaItem {
    public java.lang.String path;
    public java.lang.Object type;
    public DeltaItem(java.lang.String a0, java.lang.String a1, java.lang.String a2, boolean a3) {
    }
}
