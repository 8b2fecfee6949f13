/*
 * Process-wide static holder for an SGImp instance, a token and three flags, read and written
 * through plain getters and setters.
 */
package unnamed;

import com.valdevia.business.jni.SGImp;

public class SgManager {
    public static SGImp sgImp;
    public static String token;
    public static boolean disabled;
    public static boolean debug;
    public static boolean logEnabled;

    public static boolean isDisabled() {
        return disabled;
    }

    public static String getToken() {
        return token;
    }

    public static void setToken(String string) {
        token = string;
    }

    public static void setDisabled(boolean bool) {
        disabled = bool;
    }

    public static String transformRange(String str, int i, int i2) {
        // Without an SGImp set, both transformRange and transform return the input string
        // unchanged.
        return sgImp != null ? sgImp.encrypt(str, i, i2) : str;
    }

    public static String transform(String str) {
        return sgImp != null ? sgImp.decryptIfNeeded(str) : str;
    }

    /**
     * Passing null makes both transforms pass their input through again.
     */
    public static void setSgImp(SGImp sGImp) {
        sgImp = sGImp;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean bool) {
        debug = bool;
    }

    public static void setLogEnabled(boolean bool) {
        logEnabled = bool;
    }
}
