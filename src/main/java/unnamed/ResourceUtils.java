/*
 * Looks up a string resource by id through the global application.
 */
package unnamed;

import com.valdevia.global.AMapAppGlobal;

/**
 * description: 获取资源帮助类
 *
 */

public class ResourceUtils {
    public static String getString4(int resId) {
        return AMapAppGlobal.getApplication().getString(resId);
    }
}
