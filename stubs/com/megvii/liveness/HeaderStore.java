// Stand-in for the liveness-detection SDK's HeaderStore (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class HeaderStore {
    public java.util.List entries;
    public HeaderStore() {
    }
}
