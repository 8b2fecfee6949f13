// Stand-in for the outside SDK class ALog (not served by any registry reached here): only the members the project calls.
package anet.channel.util;

public class ALog {
    public ALog() {
    }
    public static void d(java.lang.String a0, java.lang.String a1, java.lang.Object a2, java.lang.Object[] a3) {
    }
    public static void e(java.lang.String a0, java.lang.String a1, java.lang.Object a2, java.lang.Exception a3, java.lang.Object[] a4) {
    }
}
