/*
 * Keeps one process-wide safe area (left, top, right and bottom insets in pixels) for the current
 * activity window and pushes changes to registered listeners. injectRootView puts a wrapper insets
 * listener on the decor root view and registers a receiver for full-screen broadcasts. Each insets
 * dispatch rebuilds the area in three steps: status bar first, then navigation bar, then display
 * cutout. Listeners hear of it only when the result differs from the cached value. A matching
 * full-screen broadcast calls requestApplyInsets, which leads back into that same path.
 * unInjectRootView undoes the hook and clears listeners, so a later injectRootView can hook again.
 */
package com.autonavi.map.fragmentcontainer.page.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Insets;
import android.os.Build;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

import com.amap.AppInterfaces;
import com.autonavi.map.fragmentcontainer.page.split.EdgeInsert;
import com.autonavi.map.mvp.framework.IMvpActivityContext;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import unnamed.ScreenSizeUtil;
import unnamed.SystemBarHelper;

public class SafeAreaManager {
    /**
     * A copy-on-write set lets notifyObserver iterate while listeners are added or removed, and
     * adding an equal listener twice stores it once.
     */
    private final Set<OnSafeAreaChangeListener> mListeners = new CopyOnWriteArraySet<>();
    /**
     * The last area delivered to listeners; it is overwritten in place by notifyObserver and only
     * handed out as a copy through getSafeArea.
     */
    private final EdgeInsert mSafeArea = new EdgeInsert();
    private volatile boolean hasInject = false;
    /**
     * Holds the toString of the hooked activity, which unInjectRootView compares against to decide
     * whether to tear down the view listener and observers.
     */
    private volatile String mInjectedActivity;

    /**
     * Keyed by activity.toString(), so each activity keeps at most one full-screen receiver.
     */
    private final Map<String, BroadcastReceiver> mReceiverMap = new ConcurrentHashMap<>();

    public interface OnSafeAreaChangeListener {
        void onSafeAreaChanged(int left, int top, int right, int bottom);
    }

    /**
     * Holder idiom: INSTANCE is built the first time getInstance touches this class, and JVM class
     * initialisation makes that creation happen once.
     */
    public static class WindowInsetsManagerHolder {
        private static final SafeAreaManager INSTANCE = new SafeAreaManager();

        private WindowInsetsManagerHolder() {
        }
    }

    public static SafeAreaManager getInstance() {
        return WindowInsetsManagerHolder.INSTANCE;
    }

    private SafeAreaManager() {
    }

    /**
     * Fills only the sides that the bar rules left at zero, using the cutout's safe inset. For
     * example, if the status bar is hidden (top 0) and the cutout's safe top is 80, top becomes
     * 80. Below P there is no DisplayCutout API, so the insets stay as they are.
     */
    private void adjustWindowInsetsWithCutout(EdgeInsert insert, WindowInsets windowInsets) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }

        DisplayCutout displayCutout = windowInsets.getDisplayCutout();

        if (displayCutout != null) {
            if (insert.left == 0 && displayCutout.getSafeInsetLeft() != 0) {
                insert.left = displayCutout.getSafeInsetLeft();
            }
            if (insert.top == 0 && displayCutout.getSafeInsetTop() != 0) {
                insert.top = displayCutout.getSafeInsetTop();
            }
            if (insert.right == 0 && displayCutout.getSafeInsetRight() != 0) {
                insert.right = displayCutout.getSafeInsetRight();
            }
            if (insert.bottom == 0 && displayCutout.getSafeInsetBottom() != 0) {
                insert.bottom = displayCutout.getSafeInsetBottom();
            }
        }
    }

    /**
     * Sets only left, right and bottom; top is left to applyStatusBarSafeArea. On API 35 and above
     * it takes the system-bar insets whatever the flags are. Below that it takes the system window
     * insets only when the layout may extend under a visible navigation bar, and otherwise it sets
     * the three sides to zero.
     */
    private void applyNavigatorBarSafeArea(EdgeInsert insert, WindowInsets windowInsets, int visibility, int windowFlags) {
        boolean hideNavigatorBar = (visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0;
        boolean canExpandNavigatorBar = ((visibility & View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION) != 0) || ((windowFlags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            final Insets insets = windowInsets.getInsets(WindowInsets.Type.systemBars());
            insert.left = insets.left;
            insert.right = insets.right;
            insert.bottom = insets.bottom;
            return;
        }

        if (canExpandNavigatorBar && !hideNavigatorBar) {
            insert.bottom = windowInsets.getSystemWindowInsetBottom();
            insert.left = windowInsets.getSystemWindowInsetLeft();
            insert.right = windowInsets.getSystemWindowInsetRight();
        } else {
            insert.bottom = 0;
            insert.left = 0;
            insert.right = 0;
        }
    }

    /**
     * Sets only top. For example, with FLAG_TRANSLUCENT_STATUS set and no fullscreen flag, top is
     * the system window inset top. Adding SYSTEM_UI_FLAG_FULLSCREEN makes it 0, and a window that
     * cannot extend under the status bar also gets 0.
     */
    private void applyStatusBarSafeArea(EdgeInsert insert, WindowInsets windowInsets, int visibility, int windowFlags) {
        boolean canExpandStatusBar = ((visibility & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0) || ((windowFlags & WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN) != 0);
        boolean isTranslucentStatus = (windowFlags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
        if (canExpandStatusBar || isTranslucentStatus) {
            boolean hideStatusBar = ((windowFlags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0)
                    || ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
            if (hideStatusBar) {
                insert.top = 0;
            } else {
                insert.top = windowInsets.getSystemWindowInsetTop();
            }
        } else {
            insert.top = 0;
        }
    }

    private void clearObservers() {
        synchronized (this) {
            mListeners.clear();
        }
    }

    /**
     * The equality check keeps identical recomputations from reaching listeners. The cache is set
     * before the loop so listeners read the new values. The lock is the same one used by register,
     * unregister and clear.
     */
    private void notifyObserver(final EdgeInsert insert) {
        if (mSafeArea.equals(insert)) {
            return;
        }
        mSafeArea.set(insert);
        synchronized (this) {
            for (OnSafeAreaChangeListener listener : mListeners) {
                listener.onSafeAreaChanged(mSafeArea.left, mSafeArea.top, mSafeArea.right, mSafeArea.bottom);
            }
        }
    }

    /**
     * Reads the visibility flags and window flags from the current MVP activity, not from the view
     * that received the insets; it returns silently if that activity or window is missing. The
     * order of the three apply calls matters, because the cutout step fills only the sides still
     * at zero.
     */
    private void onApplyWindowInsets(WindowInsets windowInsets) {
        final IMvpActivityContext mvpPageContext = AMapPageUtil.getMVPActivityContext();
        if (mvpPageContext == null) return;
        final Activity activity = mvpPageContext.getActivity();
        if (activity == null) return;
        final Window window = activity.getWindow();
        if (window == null) return;
        final int visibility = window.getDecorView().getSystemUiVisibility();
        final int windowFlags = window.getAttributes().flags;
        EdgeInsert newBound = new EdgeInsert();
        applyStatusBarSafeArea(newBound, windowInsets, visibility, windowFlags);
        applyNavigatorBarSafeArea(newBound, windowInsets, visibility, windowFlags);
        adjustWindowInsetsWithCutout(newBound, windowInsets);
        notifyObserver(newBound);
    }

    /**
     * The broadcast token is compared with window.toString(). A null token never matches a window,
     * so nothing happens. On a match, the new insets pass reaches onApplyWindowInsets through the
     * wrapper.
     */
    private void onFullScreenChange(String windowToken) {
        final IMvpActivityContext mvpPageContext = AMapPageUtil.getMVPActivityContext();
        if (mvpPageContext == null) return;
        final Activity activity = mvpPageContext.getActivity();
        if (activity == null) return;
        final Window window = activity.getWindow();
        if (window == null) return;
        if (TextUtils.equals(window.toString(), windowToken)) {
            View rootView = window.getDecorView().getRootView();
            if (rootView == null) {
                return;
            }
            rootView.requestApplyInsets();
        }
    }

    /**
     * Records type "2" when the helper reports gesture navigation or when no helper is available,
     * and "0" otherwise.
     */
    private void reportNavigationBarType(Context context) {
        SystemBarHelper systemBarHelper = ScreenSizeUtil.getSystemBarHelper();
        if (systemBarHelper != null) {
            systemBarHelper.isGestureNavigation(context);
        }
        HashMap<String, String> monitorMap = new HashMap<>();
        SystemBarHelper typeHelper = ScreenSizeUtil.getSystemBarHelper();
        boolean isNavBarHide = typeHelper != null ? typeHelper.isGestureNavigation(context) : true;
        monitorMap.put("type", isNavBarHide ? "2" : "0");
        AppInterfaces.getAppMonitorService().recordMonitorEvent("System", "navigation_bar_type", monitorMap, null);
    }

    /**
     * Requests insets right away and on every attach, but does not set the listener again on
     * attach.
     */
    public static void setOnApplyWindowInsetsListenerStand(
            final View view,
            final OnApplyWindowInsetsListener listener
    ) {
        setOnApplyWindowInsetsListenerStand(view, listener, true, false);
    }

    public static void setOnApplyWindowInsetsListenerStand(
            final View view,
            final OnApplyWindowInsetsListener listener,
            boolean requestApplyInsets,
            boolean autoAddSameListenerWhenAttached
    ) {
        // Does nothing on Q and below, so no listener is ever installed there.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) return;

        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
        if (requestApplyInsets) {
            view.requestApplyInsets();
        }

        // Detaching always clears the listener. Unless autoAddSameListenerWhenAttached is true, a
        // view that is reattached stays without it.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(@NonNull View v) {
                if (autoAddSameListenerWhenAttached) {
                    ViewCompat.setOnApplyWindowInsetsListener(v, listener);
                }
                if (requestApplyInsets) {
                    v.requestApplyInsets();
                }
            }

            @Override
            public void onViewDetachedFromWindow(@NonNull View v) {
                ViewCompat.setOnApplyWindowInsetsListener(v, null);
            }
        });
    }

    /**
     * Returns a copy, so callers cannot change the cached area.
     */
    public EdgeInsert getSafeArea() {
        return new EdgeInsert(mSafeArea);
    }

    /**
     * Hooks only the first activity passed in until unInjectRootView runs for it; later calls return
     * early even for other activities.
     */
    public synchronized void injectRootView(Activity activity) {
        if (hasInject) {
            return;
        }

        final Window window = activity.getWindow();
        if (window == null) return;

        View rootView = window.getDecorView().getRootView();
        if (rootView == null) {
            return;
        }

        // The wrapper and the receiver hold the manager only weakly.
        rootView.setOnApplyWindowInsetsListener(new WindowInsetListenerWrapper(this));
        rootView.requestApplyInsets();

        if (!(mReceiverMap.containsKey(activity.toString()) && mReceiverMap.get(activity.toString()) != null)) {
            FullScreenBroadcastReceiver fullScreenBroadcastReceiver = new FullScreenBroadcastReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.autonavi.minimap.FULLSCREEN_CHANGED");
            // On API 33 and above the receiver is registered as not exported, so only broadcasts
            // sent from inside the app reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.registerReceiver(fullScreenBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                activity.registerReceiver(fullScreenBroadcastReceiver, filter);
            }
            mReceiverMap.put(activity.toString(), fullScreenBroadcastReceiver);
        }

        hasInject = true;
        mInjectedActivity = activity.toString();

        // Reporting happens once per successful injection, because a repeat call returns early at
        // the top.
        reportNavigationBarType(activity);
    }


    /**
     * The receiver is removed for any activity passed in, but the insets listener and observers
     * are torn down only for the hooked activity. Unregister failures, such as a receiver that is
     * already unregistered, are ignored.
     */
    public synchronized void unInjectRootView(Activity activity) {
        if (!hasInject) {
            return;
        }

        if (mReceiverMap.containsKey(activity.toString())) {
            if (mReceiverMap.get(activity.toString()) != null) {
                try {
                    activity.unregisterReceiver(mReceiverMap.get(activity.toString()));
                } catch (Exception ignored) {
                }
            }
            mReceiverMap.remove(activity.toString());
        }
        if (!TextUtils.equals(activity.toString(), mInjectedActivity)) return;

        final Window window = activity.getWindow();
        if (window == null) return;
        View rootView = window.getDecorView().getRootView();
        if (rootView == null) {
            return;
        }

        rootView.setOnApplyWindowInsetsListener(null);

        // Every listener must register again after the next injection.
        clearObservers();
        hasInject = false;
    }

    /**
     * Replays the current area to the new listener at once unless all four sides are zero. For
     * example, 0,80,0,0 is delivered immediately, while 0,0,0,0 waits for the next change.
     */
    public void registerSafeAreaChangeListener(OnSafeAreaChangeListener safeAreaChangeListener) {
        if (safeAreaChangeListener == null) return;
        synchronized (this) {
            mListeners.add(safeAreaChangeListener);
        }
        if ((mSafeArea.top == 0) && (mSafeArea.left == 0) && (mSafeArea.right == 0) && (mSafeArea.bottom == 0)) {
            return;
        }
        safeAreaChangeListener.onSafeAreaChanged(mSafeArea.left, mSafeArea.top, mSafeArea.right, mSafeArea.bottom);
    }

    public void unRegisterSafeAreaChangeListener(OnSafeAreaChangeListener safeAreaChangeListener) {
        if (safeAreaChangeListener == null) return;
        synchronized (this) {
            mListeners.remove(safeAreaChangeListener);
        }
    }

    public static class WindowInsetListenerWrapper implements View.OnApplyWindowInsetsListener {

        private final WeakReference<SafeAreaManager> mSafeAreaManager;

        private WindowInsetListenerWrapper(SafeAreaManager manager) {
            mSafeAreaManager = new WeakReference<>(manager);
        }

        @Override
        public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
            final SafeAreaManager manager = mSafeAreaManager.get();
            if (manager != null) {
                manager.onApplyWindowInsets(insets);
            }
            return v.onApplyWindowInsets(insets);
        }
    }

    public static class FullScreenBroadcastReceiver extends BroadcastReceiver {
        private final WeakReference<SafeAreaManager> mOuter;

        public FullScreenBroadcastReceiver(SafeAreaManager safeAreaManager) {
            mOuter = new WeakReference<>(safeAreaManager);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the "windowToken" extra, which onFullScreenChange compares with the current
            // window.
            String windowToken = intent.getStringExtra("windowToken");
            SafeAreaManager safeAreaManager = mOuter.get();
            if (safeAreaManager != null) {
                safeAreaManager.onFullScreenChange(windowToken);
            }
        }
    }

}
