/*
 * Static helpers that look up the SessionManager for a Context, returning null or false when none
 * exists.
 */
package unnamed;

import android.content.Context;

public class ContextHelper {
    public static String getToken(Context context) {
        SessionManager sm = SessionManager.fromContext(context);
        return sm == null ? null : sm.getToken();
    }

    public static boolean isEnabled(Context paramContext) {
        if (SessionManager.fromContext(paramContext) == null)
            return false;
        return SessionManager.isLoggedIn();
    }
}
