/*
 * Reads the "ajx_ajx_toast" debug flag from the "ajx_ajx_debug_performance" store, which is false
 * when unset.
 */
package unnamed;

import com.valdevia.android.localstorage.api.interfaces.ILocalStorageService;

public class DebugToastConfig {
    public static boolean isAjxToastEnabled() {
        return ((ILocalStorageService)ServiceLocator.getDefaultImpl(ILocalStorageService.class))
                .get("ajx_ajx_debug_performance").getBoolean("ajx_ajx_toast", false);
    }
}
