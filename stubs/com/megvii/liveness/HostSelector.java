// Stand-in for the liveness-detection SDK's HostSelector (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class HostSelector {
    public HostSelector(java.util.ArrayList<java.lang.String> a0) {
    }
    public boolean hasHost() {
        return false;
    }
    public java.lang.String nextHost() {
        return null;
    }
}
