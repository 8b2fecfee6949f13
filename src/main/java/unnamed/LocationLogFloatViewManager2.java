/*
 * Adds a location-log overlay view above other windows through the shared INSTANCE, at most once
 * while showing is true. show2 acts only on the main thread, checks overlay permission and lazily
 * caches the window manager. It then builds a new view, attaches any stored listener and a click
 * handler, and adds the view before setting showing.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.Toast;

import com.amap.bundle.location.hebi.uishow.LocationLogFloatView;
import com.amap.location.sdkh.base.LocationGlobal;
import com.amap.location.sdkh.base.tools.log.LogUtils;

public final class LocationLogFloatViewManager2 {

    public static final LocationLogFloatViewManager2 INSTANCE = new LocationLogFloatViewManager2();

    public WindowManager windowManager;

    public LocationLogFloatView floatView;

    public boolean showing;

    public LocationLogListener locationLogListener;

    public final void show2(Activity activity) {
        // Calls from any other thread return silently with no view added.
        if (Looper.myLooper() != Looper.getMainLooper()) {
        } else {
            if (!this.showing) {
                boolean permitted = false;
                // An exception during the check leaves permitted false, so nothing is shown, and
                // its message is logged only when debugging is on.
                try {
                    boolean canDraw = true;
                    // Before Android M overlays need no runtime grant, so canDraw stays true;
                    // without the grant the user gets a short toast instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity)) {
                        Toast.makeText(activity, "定位日志悬浮窗展示需要应用悬浮窗权限，请手动打开", Toast.LENGTH_SHORT).show();
                        canDraw = false;
                    }
                    permitted = canDraw;
                } catch (Exception e) {
                    if (LocationGlobal.DEBUG) {
                        LogUtils.d("LocationLogFloatViewManager", e.getMessage());
                    }
                }
                if (!permitted) {
                } else {
                    // The window manager is fetched once and reused by later calls.
                    if (this.windowManager == null) {
                        this.windowManager = (WindowManager) activity.getSystemService("window");
                    }
                    ViewManager manager = this.windowManager;
                    LocationLogFloatView view = floatView = new LocationLogFloatView(activity);
                    // A listener must already be stored when show2 runs; this is the only place it
                    // is passed to the view.
                    LocationLogListener currentListener = this.locationLogListener;
                    if (currentListener != null) {
                        view.setLocationLogListener(currentListener);
                    }
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                    params.x = 0;
                    params.y = 0;
                    // Full width and wrap-content height, anchored at the top-left
                    // origin.
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.gravity = 51;
                    params.format = 1;
                    // The window type depends on the platform release, because overlay windows use
                    // a different type from Android O onward.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        params.type = 2038;
                    } else {
                        params.type = 2002;
                    }

                    params.flags = 40;
                    floatView.setLayoutParams(params);
                    floatView.setOnClickFloatView(new FloatViewClickHandler(this, activity));
                    manager.addView(floatView, params);

                    // This is set only after addView returns, so if addView throws, showing stays
                    // false and a later call can try again.
                    showing = true;
                }
            }
        }
    }

    /**
     * Same callback contract as the other manager's listener, under this class's own name.
     */
    public interface LocationLogListener extends LocationLogFloatViewManager.LocationLogListener {
    }

}
