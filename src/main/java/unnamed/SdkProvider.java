package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import java.util.UUID;

/**
 * What SdkHelper reads through: the SDK's stored ids and whether the app runs as a debug build.
 */
public class SdkProvider {
    public static final String PREFS = "sdk_provider";

    public static final class Delegate {
        public static final SdkProvider helper = new SdkProvider();
    }

    /**
     * The value stored under key; an id not stored yet is made once and kept, so it stays the same
     * across starts.
     */
    public synchronized String getStoredValue(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String value = prefs.getString(key, null);
        if (TextUtils.isEmpty(value)) {
            value = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(key, value).apply();
        }
        return value;
    }

    public boolean isDebugEnabled(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
