// Stand-in for the liveness-detection SDK's Holder (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class Holder {
    public Holder() {
    }
}
