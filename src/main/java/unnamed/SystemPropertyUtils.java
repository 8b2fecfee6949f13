/*
 * Reads Android system properties through reflection and uses them to detect EMUI and MIUI builds
 * and to return the EMUI version string.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.TextUtils;

/**
 * @description 系统工具
 */

public class SystemPropertyUtils {
    /**
     * 是否是华为手机
     */
    public static boolean isEmui() {
        // A device counts as EMUI when the property exists with a non-empty value; isMiui checks
        // its own property the same way.
        return !TextUtils.isEmpty(getSystemProperty("ro.build.version.emui", ""));
    }

    public static String getSystemProperty(String key, String defaultValue) {
        try {
            @SuppressLint("PrivateApi") Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            // SystemProperties.get is static, so the class object passed as receiver is ignored;
            // any reflection failure is logged and the default is returned.
            return (String) systemProperties.getMethod("get", String.class, String.class).invoke(systemProperties, key, defaultValue);
        } catch (Exception e) {
            Logger7.logException(e);
        }
        return defaultValue;
    }

    /**
     * 获取emui的版本
     */
    public static String getEmuiVersion() {

        if (SystemPropertyUtils.isEmui()) {
            return getSystemProperty("ro.build.version.emui", "");
        }
        return "";
    }

    public static boolean isMiui() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name", ""));
    }
}
