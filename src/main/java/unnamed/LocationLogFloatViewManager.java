/*
 * Manages one overlay window that shows location log lines, shared through the INSTANCE singleton.
 * showFloatView must run on the main thread. It checks overlay permission, creates the view,
 * applies any listener assigned beforehand, adds the view to the window manager and then sets
 * floatViewOpened. logToFloatView and isFloatViewShowing act only once that flag is set and the
 * view exists, so log lines sent earlier are dropped.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.Toast;

import com.amap.api.services.support.LocationDebugLog;
import com.amap.bundle.location.floatview.LocationLogFloatView;
import com.amap.location.support.log.ALLog;

public final class LocationLogFloatViewManager {
    public static final LocationLogFloatViewManager INSTANCE = new LocationLogFloatViewManager();
    public LocationLogFloatView floatView;
    public boolean floatViewOpened;
    public LocationLogListener listener;

    public WindowManager windowManager;

    public interface LocationLogListener {
        void onFilterGpsChanged(boolean filterGps);

        void onFloatViewClose();
    }

    /**
     * 添加日志
     *
     * @param log 日志
     */
    public final void logToFloatView(String log) {
        if (floatViewOpened && floatView != null) {
            floatView.addLog(log);
        }
    }

    /**
     * 是否正在显示日志悬浮窗
     *
     * @return boolean true:正在显示 false:未显示
     */
    public final boolean isFloatViewShowing() {
        // An open view still reports false unless its SDK-log option is selected.
        return floatViewOpened && floatView != null && floatView.isSdkLogSelected();
    }

    /**
     * 添加日志悬浮窗
     */
    public final void showFloatView(Activity context) {
        // check main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Calls from other threads return silently without showing anything.
            return;
        }
        // check float permission
        if (!floatViewOpened) {
            boolean hasFloatPermission;
            try {
                // Overlay permission is checked only from API 23 on; older releases count as
                // granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    hasFloatPermission = Settings.canDrawOverlays(context);
                    if (!hasFloatPermission) {
                        Toast.makeText(context, "定位日志悬浮窗展示需要应用悬浮窗权限，请手动打开",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    hasFloatPermission = true;
                }
            } catch (Exception e) {
                // Any failure during the check counts as no permission; details are logged only
                // when debug logging is enabled.
                hasFloatPermission = false;
                if (LocationDebugLog.enabled) {
                    ALLog.d("LocationLogFloatViewManager", e.getMessage());
                    LocationDebugLog.logCallerStack();
                }
            }
            if (!hasFloatPermission) {
                return;
            }
            // The window manager is fetched once and cached in the field for later calls.
            if (windowManager == null) {
                windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            }
            ViewManager windowManager = this.windowManager;
            floatView = new LocationLogFloatView(context);
            // The listener is handed over only when the view is created, so assigning it
            // afterwards does not reach an existing view.
            LocationLogListener listener = this.listener;
            if (listener != null) {
                floatView.setLocationLogListener(listener);
            }

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.x = 0;
            params.y = 0;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.TOP | Gravity.LEFT;
            params.format = PixelFormat.RGBA_8888;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                params.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
            // Not focusable and not touch-modal, so key input and touches outside the view still
            // go to the windows behind it.
            params.flags =
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            LocationLogFloatView floatView = this.floatView;
            floatView.setLayoutParams(params);
            floatView.setOnClickFloatView(new FloatViewClickHandler(this, context));

            windowManager.addView(floatView, params);
            // Set only after addView returns, so if addView throws, the flag stays false and a
            // later call tries again.
            floatViewOpened = true;
        }
    }

}
