// Stand-in for the network SDK's ALog (not served by any registry reached here): only the members the project calls; writes to the Android log.
package anet.channel.util;

import android.util.Log;

public class ALog {
    public ALog() {
    }
    public static void d(String tag, String msg, Object seq, Object... keyValues) {
        Log.d(tag, format(msg, seq, keyValues));
    }
    public static void e(String tag, String msg, Object seq, Object... keyValues) {
        Log.e(tag, format(msg, seq, keyValues));
    }
    public static void e(String tag, String msg, Object seq, Throwable tr, Object... keyValues) {
        Log.e(tag, format(msg, seq, keyValues), tr);
    }

    /** "[seq] msg k1:v1 k2:v2" */
    private static String format(String msg, Object seq, Object[] keyValues) {
        StringBuilder sb = new StringBuilder();
        if (seq != null) {
            sb.append('[').append(seq).append("] ");
        }
        sb.append(msg);
        if (keyValues != null) {
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                sb.append(' ').append(keyValues[i]).append(':').append(keyValues[i + 1]);
            }
        }
        return sb.toString();
    }
}
