package floatingwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;
import com.valdevia.global.AMapAppGlobal;

import unnamed.AppFloatingWindow;

/**
 * Lets pages show one floating window over other apps. Without the overlay permission the
 * system settings page is opened first (request 1009); the window shows once the user grants it.
 */
@AjxModule(ModuleFloatingWindow.MODULE_NAME)
public class ModuleFloatingWindow extends AbstractModule {
    public static final String MODULE_NAME = "floatingWindow";
    public static final int REQUEST_OVERLAY_PERMISSION = 1009;

    public static AppFloatingWindow window;
    /** The config of a window waiting for the permission, and the page to tell the outcome. */
    public static String pendingConfig;
    public static JsFunctionCallback pendingCallback;

    public ModuleFloatingWindow(IAjxContext context) {
        super(context);
    }

    public static boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }

    @AjxMethod("show")
    public void show(String config, JsFunctionCallback callback) {
        Context context = AMapAppGlobal.getApplication();
        if (canDrawOverlays(context)) {
            callback(callback, showWindow(context, config));
            return;
        }
        Activity activity = AMapAppGlobal.getTopActivity();
        if (activity == null) {
            callback(callback, false);
            return;
        }
        pendingConfig = config;
        pendingCallback = callback;
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        activity.startActivityForResult(intent, REQUEST_OVERLAY_PERMISSION);
    }

    @AjxMethod("dismiss")
    public void dismiss() {
        dismissWindow();
    }

    @AjxMethod(value = "isShowing", invokeMode = "sync")
    public boolean isShowing() {
        return window != null && window.isAttached();
    }

    @AjxMethod(value = "hasPermission", invokeMode = "sync")
    public boolean hasPermission() {
        return canDrawOverlays(AMapAppGlobal.getApplication());
    }

    public static boolean showWindow(Context context, String config) {
        dismissWindow();
        window = new AppFloatingWindow(context, config);
        window.showFromConfig();
        return window.isAttached();
    }

    public static void dismissWindow() {
        if (window != null) {
            window.destroy();
            window = null;
        }
    }

    /**
     * The result of the overlay permission page: shows the waiting window if it was granted.
     */
    public static void onActivityResult(int requestCode) {
        if (requestCode != REQUEST_OVERLAY_PERMISSION || pendingConfig == null) {
            return;
        }
        Context context = AMapAppGlobal.getApplication();
        String config = pendingConfig;
        JsFunctionCallback callback = pendingCallback;
        pendingConfig = null;
        pendingCallback = null;
        boolean shown = canDrawOverlays(context) && showWindow(context, config);
        callback(callback, shown);
    }

    public static void callback(JsFunctionCallback callback, boolean result) {
        if (callback != null) {
            callback.callback(result);
        }
    }
}
