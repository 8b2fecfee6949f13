// Stand-in for the push SDK's UPLog (its service is not to be had here): joins the given parts into
// one line and writes it to the platform log under the tag.
package com.umeng.message.common;

import android.util.Log;

public class UPLog {
    private static final String PREFIX = "UPush.";

    private UPLog() {
    }

    private static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object p : parts) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(p);
        }
        return sb.toString();
    }

    public static void i(String tag, Object... parts) {
        Log.i(PREFIX + tag, join(parts));
    }

    public static void w(String tag, Object... parts) {
        Log.w(PREFIX + tag, join(parts));
    }

    public static void e(String tag, Object... parts) {
        if (parts.length == 1 && parts[0] instanceof Throwable) {
            Log.e(PREFIX + tag, "", (Throwable) parts[0]);
        } else {
            Log.e(PREFIX + tag, join(parts));
        }
    }
}
