// Stand-in for the phone maker's SDK class Sm4Engine (only on that maker's phones; not to be had here): only the members the project calls; it reports the service as not available.
package com.huawei.hms;

public class Sm4Engine {
    public static final int CK = 2;
    public static final int FK = 1;
    public java.lang.Object roundKeys;
    public int[] state;
    public Sm4Engine() {
    }
    public static int rotateLeft(int a0, int a1) {
        return 0;
    }
}
