/*
 * Static helpers that mark the SDK initialized, record its debug flag, and read the stored OUID
 * value once init has run.
 */
package unnamed;

import android.content.Context;

public class SdkHelper {

    /**
     * 获取唯一ID
     */
    public static String getOuid(Context context) {
        // Calling this before init throws a RuntimeException, so init must run first.
        if (!DebugFlags.inited) {
            throw new RuntimeException("SDK Need Init First!");
        }
        return SdkProvider.Delegate.helper.getStoredValue(context.getApplicationContext(), "OUID");
    }

    public static boolean isInitialized() {
        return DebugFlags.inited;
    }

    public static void init(Context context) {
        DebugFlags.debugEnabled = SdkProvider.Delegate.helper.isDebugEnabled(context.getApplicationContext());
        DebugFlags.inited = true;
    }
}
