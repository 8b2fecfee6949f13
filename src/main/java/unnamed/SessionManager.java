package unnamed;

import android.content.Context;

/**
 * Stand-in for the sign-in service's session, which this build does not have: no context has a
 * session, nobody is signed in and there is no token.
 */
public final class SessionManager {
    public static SessionManager fromContext(Context context) {
        return null;
    }

    public static boolean isLoggedIn() {
        return false;
    }

    public String getToken() {
        return null;
    }
}
