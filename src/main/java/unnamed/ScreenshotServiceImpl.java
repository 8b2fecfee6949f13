/*
 * Runs a singleton screenshot service that starts a screenshot monitor once the main view exists
 * and an activity context is set. It stops and restarts the monitor as the app goes to the
 * background and foreground. Each captured screenshot path goes first to the listeners registered
 * by category, then to an alert. init must run before the lifecycle callbacks touch the monitor.
 * releaseListeners on destroy clears the listeners, detaches the callback and resets the
 * initialized flag, so a later main view can initialize again. The service also toggles
 * FLAG_SECURE on the activity window and delegates on-demand snapshots to ScreenshotSaver.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import android.util.LongSparseArray;
import android.view.Window;
import android.view.WindowManager;

import com.valdevia.android.alert.api.IAlertService;
import com.valdevia.android.alert.api.IAlertViewClickListener;
import com.valdevia.android.alert.api.IDismissCallback;
import com.valdevia.android.cloud.api.ICloudConfigService;
import com.valdevia.android.screenshot.R;
import com.valdevia.android.screenshot.api.IScreenshotListener;
import com.valdevia.android.screenshot.api.IScreenshotService;
import com.valdevia.router.interfaces.annotation.RouterService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RouterService(interfaces = {AppLifecycleCallback.class, IScreenshotService.class}, priority = 3750, singleton = true)
public class ScreenshotServiceImpl extends BaseService implements IScreenshotService {

    public ScreenshotServiceImpl(AppContext environment) {
        super(environment);
    }

    // Guards init so it runs once until releaseListeners resets it, and gates the start and stop
    // calls on the monitor.
    public boolean initialized = false;
    // Holds one listener per category, so registering again under the same category replaces the
    // earlier listener; every access synchronizes on this object.
    public final LongSparseArray<IScreenshotListener> listeners = new LongSparseArray<>();

    @Override
    public void onMainViewCreate(AudioHost fragment) {
        super.onMainViewCreate(fragment);
        // init does nothing while no activity context is set, so the monitor starts only once one
        // exists.
        init();
    }

    @Override
    public void onAppBackground() {
        super.onAppBackground();
        // Skipped before init, so the monitor is never stopped or started before initMonitor has
        // configured it.
        if (initialized) {
            ScreenshotMonitor.getInstance().stop();
        }
    }

    @Override
    public void onAppForeground() {
        super.onAppForeground();
        if (initialized) {
            ScreenshotMonitor.getInstance().start();
        }
    }

    @Override
    public void onMainViewDestroy() {
        super.onMainViewDestroy();
        // Only clears listeners and detaches the callback; the monitor itself is not stopped here.
        releaseListeners();
    }

    @Override
    public void setScreenCaptureEnabled(boolean enabled) {

        // Without an activity there is no window to change, so the request is dropped silently.
        if (mActivityContext == null) {
            return;
        }

        Window window = mActivityContext.getActivity().getWindow();
        if (enabled) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            // Passing FLAG_SECURE as both value and mask sets that single bit and leaves the
            // window's other flags unchanged.
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    public void registerScreenshotListener(long category, IScreenshotListener listener) {
        // Null listeners are ignored, so notifyScreenshot never has to check for them.
        if (listener == null) return;

        synchronized (listeners) {
            listeners.put(category, listener);
        }
    }

    @Override
    public void unRegisterScreenshotListener(long category) {
        synchronized (listeners) {
            listeners.remove(category);
        }
    }


    @Override
    public void snapshot(IScreenshotListener listener) {

        if (mActivityContext == null) {
            return;
        }

        // A new saver is created for each call, and it is given the application context.
        ScreenshotSaver saver = new ScreenshotSaver(mAppContext);
        saver.saveScreenshot(mActivityContext.getActivity(), listener);
    }

    public static Point getScreenSize(Activity activity) {
        Point size = new Point();
        // On API 30 and later the display comes from the activity; if it is null, the returned
        // point stays at 0,0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (activity.getDisplay() != null) {
                activity.getDisplay().getRealSize(size);
            }
        } else {
            activity.getWindowManager().getDefaultDisplay().getRealSize(size);
        }
        return size;
    }

    public final void init() {
        // Repeated calls are ignored, and so are calls made without an activity context.
        if (initialized || mActivityContext == null) return;

        initialized = true;
        // initMonitor has to run before getInstance is used below; the real screen size includes
        // system bars.
        ScreenshotMonitor.initMonitor(mActivityContext.getContext(), getScreenSize(mActivityContext.getActivity()));
        ScreenshotMonitor.getInstance().setCallback(this::onScreenshotTaken);
        ScreenshotMonitor.getInstance().start();
    }


    public final void releaseListeners() {
        if (!initialized) return;

        synchronized (listeners) {
            listeners.clear();
        }
        // Unhooking the callback stops onScreenshotTaken from running, while the monitor keeps
        // whatever start or stop state it had.
        ScreenshotMonitor.getInstance().setCallback(null);
        initialized = false;
    }

    // Listeners are notified before the alert is shown, so they receive the path even when the
    // alert is switched off.
    private void onScreenshotTaken(String path) {
        // notify
        notifyScreenshot(path);

        // alert
        showScreenshotAlert();
    }

    public final void showScreenshotAlert() {
        ICloudConfigService cloudConfigService = (ICloudConfigService) ServiceLookup.getDefaultImpl(ICloudConfigService.class);
        // The alert appears only when the cloud config reports this switch open.
        if (cloudConfigService.isOpen("ajx_cloud_screenshot", true)) {
            // The alert is described as a JSON map with a title, a message and a single OK button.
            Map<String, Object> info = new HashMap<>();
            info.put("title", mActivityContext.getContext().getString(R.string.screenshot_alert_title));
            info.put("message", mActivityContext.getContext().getString(R.string.screenshot_alert_message));

            String okText = mActivityContext.getContext().getString(R.string.screenshot_alert_ok);
            List<String> buttons = new ArrayList<>();
            buttons.add(okText);

            info.put("buttons", buttons);
            IAlertService service = (IAlertService) ServiceLookup.getDefaultImpl(IAlertService.class);
            service.showAlert(JsonUtils.toJson(info), new IAlertViewClickListener() {
                @Override
                public void onItemClick(IDismissCallback dismissCall, int itemIndex) {
                    // Pressing the button or going back both just close the alert.
                    dismissCall.dismiss();
                }

                @Override
                public void onBackClick(IDismissCallback dismissCall, int backType) {
                    dismissCall.dismiss();
                }
            });
        }
    }

    public final void notifyScreenshot(String path) {
        // The lock is held for the whole loop, so a register or unregister call from another
        // thread waits until every listener has been called.
        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); i++) {
                IScreenshotListener listener = listeners.valueAt(i);
                listener.onScreenshot(path);
            }
        }
    }

}
