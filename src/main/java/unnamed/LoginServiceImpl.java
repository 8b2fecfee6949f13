/*
 * Bridges script calls to app services: QR code generation, a storage-space check, a
 * battery-optimization query, a permission-result callback and login handling. Each method
 * delegates to a helper. evaluate runs handleLogin, which stores the token, updates the config,
 * may upload the push device ID and marks the session as logged in.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.valdevia.activity.NewMapActivity;
import com.valdevia.android.localstorage.api.interfaces.ILocalStorageService;
import com.valdevia.android.localstorage.api.namespace.SharePreferenceName;
import com.valdevia.android.push.api.inter.IPushService;
import com.valdevia.global.AMapAppGlobal;

public class LoginServiceImpl implements JsBridge {

    @Override
    public boolean isReady() {
        return BatteryOptimizationHelper.isMapActivityIgnoringBatteryOptimization();
    }

    @Override
    public void registerCallback(final JsFunctionCallback callback) {
        NewMapActivity newMapActivity = AMapAppGlobal.getNewMapActivity();
        // The instanceof test also rejects a null activity. Below API 23, or without that
        // activity, the callback is never registered.
        if (newMapActivity instanceof NewMapActivity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            newMapActivity.addResultListener(isGranted -> {
                if (callback != null) {
                    callback.callback(isGranted);
                }
            });
        }
    }

    @Override
    public String invokeMethod(String content, int size, boolean noCache) {
        // When noCache is false, earlier files in the cache directory are deleted before the new
        // code is written.
        return QrCodeUtils.createQrCodeCached(content, size, noCache);
    }

    @Override
    public void evaluate(String token) {
        handleLogin(token);
    }

    @Override
    public boolean checkPermission(Context context) {
        return DataFreeLowChecker.getInstance(context).refreshLowSpace(context);
    }

    public final void handleLogin(String token) {
        ILocalStorageService localStorageService = ServiceLookup.getDefaultImpl(ILocalStorageService.class);

        String prefKey = "login_token_key";
        // The token is written to shared preferences first, so it stays saved even if a later step
        // throws.
        localStorageService.get(SharePreferenceName.SharedPreferences.toString()).putString(prefKey, token);

        NetworkTask networkTask = ModuleManager.getInstance().getModule(NetworkTask.class);
        // The config's "token" entry receives the network module's message, not the argument
        // passed in.
        ServiceLookup.getDefaultImpl(AppContextProvider.class).getAppContext().getConfig().putString("token", networkTask.getMessage());
        boolean isMultiCp = EnvironmentUtils.isMultiCP2();
        if(!isMultiCp) {
            // The device ID is uploaded only when isMultiCP2 is false and the network module
            // reports status 1.
            boolean statusMatches = networkTask.getStatus() == 1;
            if(statusMatches) {
                ((IPushService) ServiceLookup.getDefaultImpl(IPushService.class)).uploadDeviceId();
            }
        }

        SyncManager.getInstance().setLoggedIn(true);
        ServiceLookup.getDefaultImpl(ActivityLifecycleListener.class).onPageOpened(null, "onLogin", null);
    }

    @Override
    public String getValue(String content, int size) {
        return QrCodeUtils.createQrCode(content, size);
    }

    @Override
    public void release() {

    }
}
