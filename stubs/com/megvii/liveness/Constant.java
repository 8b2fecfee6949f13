// Stand-in for the liveness-detection SDK's Constant (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class Constant {
    public static boolean IS_PRIVATE;
    public Constant() {
    }
}
