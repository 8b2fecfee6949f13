// Stand-in for the speech SDK's AmrEncoder (its native engine is not to be had here): only the members the project calls.
package io.kvh.media.amr;

public class AmrEncoder {
    public static java.lang.Object o0o0o00o0o00oo;
    public AmrEncoder() {
    }
    public static void init(int a0) {
    }
    public static void o0o0o00o0o00oo(int a0) {
    }
    public static class Mode {
        public static final int MR122 = 1;
        public Mode() {
        }
    }
}
