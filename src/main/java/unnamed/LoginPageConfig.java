/*
 * Holds page paths and a status bar color, set once when the class loads according to
 * RemotePackageConfig.getType for the application. Type 1 picks one set of bundle paths and a dark
 * color; any other type picks a second set and white.
 */
package unnamed;

import android.graphics.Color;

import com.autonavi.common.utils.RemotePackageConfig;
import com.valdevia.global.AMapAppGlobal;

public class LoginPageConfig {
    public static String loginPagePath = "";
    public static String startPagePath = "";
    public static String servicePagePath = "";
    public static int statusBarColor;

    static {
        if (RemotePackageConfig.getType(AMapAppGlobal.getApplication()) == 1) {
            statusBarColor = Color.parseColor("#1B1F2A");
            startPagePath = "path://ajx_bundle_YYDriver/src/pages/login/Login.page.js";
            loginPagePath = "path://ajx_bundle_YYDriver/src/pages/login/Login.page.js";
            servicePagePath = "path://ajx_bundle_common_business/src/pages/service/service.page.js";
        } else {
            statusBarColor = Color.WHITE;
            startPagePath = "path://ajx_bundle_YYPassenger/src/pages/main/CarHailingIndex.page.js";
            loginPagePath = "path://ajx_bundle_YYPassenger/src/pages/login/login.page.js";
            servicePagePath = "path://ajx_bundle_YYPassenger/src/pages/service/service.page.js";
        }
    }

    /**
     * Returns a constant that does not depend on the package type.
     */
    public static String getFlag() {
        return "1";
    }
}
