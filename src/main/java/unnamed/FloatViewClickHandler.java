package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.amap.bundle.location.floatview.LocationLogFloatView;

/**
 * The close button of a location log float view: takes the view off the window, marks the
 * manager closed and tells the manager's listener.
 */
public class FloatViewClickHandler implements LocationLogFloatView.OnCloseListener,
        com.amap.bundle.location.hebi.uishow.LocationLogFloatView.CloseListener {

    public final LocationLogFloatViewManager manager;

    public final LocationLogFloatViewManager2 manager2;

    public final Activity activity;

    public FloatViewClickHandler(LocationLogFloatViewManager manager, Activity activity) {
        this.manager = manager;
        this.manager2 = null;
        this.activity = activity;
    }

    public FloatViewClickHandler(LocationLogFloatViewManager2 manager2, Activity activity) {
        this.manager = null;
        this.manager2 = manager2;
        this.activity = activity;
    }

    @Override
    public void onClose() {
        if (manager != null) {
            remove(manager.windowManager, manager.floatView);
            manager.floatViewOpened = false;
            if (manager.listener != null) {
                manager.listener.onFloatViewClose();
            }
        } else if (manager2 != null) {
            remove(manager2.windowManager, manager2.floatView);
            manager2.showing = false;
            if (manager2.locationLogListener != null) {
                manager2.locationLogListener.onFloatViewClose();
            }
        }
    }

    private static void remove(WindowManager windowManager, View view) {
        if (windowManager != null && view != null && view.isAttachedToWindow()) {
            windowManager.removeView(view);
        }
    }
}
