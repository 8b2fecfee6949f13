// Stand-in for the liveness-detection SDK's ArgCheck (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class ArgCheck {
    public ArgCheck() {
    }
    public static void check(java.lang.String a0, java.lang.String a1) {
    }
    public static void check(int a0, java.lang.String a1) {
    }
}
