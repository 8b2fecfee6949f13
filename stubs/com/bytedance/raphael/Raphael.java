// Stand-in for the outside SDK class Raphael (not served by any registry reached here): only the members the project calls.
package com.bytedance.raphael;

public class Raphael {
    public static final int ALLOC_MODE = 2;
    public static final int MAP64_MODE = 1;
    public Raphael() {
    }
    public static void print() {
    }
    public static void start(int a0, java.lang.String a1, java.lang.String a2) {
    }
}
