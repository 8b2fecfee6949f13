/*
 * Controls status and navigation bar immersion, visibility and dark mode through ImmersionUtils,
 * and announces mode changes to the default ActivityLifecycleListener. When the main view is
 * created it applies the immersion flags and default modes from app config. The two-argument
 * setters always post a change event; the three-argument ones post only when isPost is true.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.valdevia.android.immersion.api.IImmersionService;
import com.valdevia.router.interfaces.annotation.RouterService;

/**
 * Registered as a singleton for both the lifecycle callback and the immersion service interfaces.
 */
@RouterService(interfaces = {AppLifecycleCallback.class, IImmersionService.class}, priority = 550, singleton = true)
public class ImmersionServiceImpl extends BaseService implements IImmersionService {

    public ImmersionServiceImpl(AppContext config) {
        super(config);
    }

    @Override
    public boolean getDefaultNavigatorBarMode() {
        // True only when the config value is exactly "DARK"; a missing key falls back to "DARK",
        // so dark is the default.
        return "DARK".equals(mAppContext.getConfig().getString("NAVIGATOR_BAR_MODE", "DARK"));
    }

    @Override
    public boolean getDefaultStatusBarMode() {
        return "DARK".equals(mAppContext.getConfig().getString("STATUS_BAR_MODE", "DARK"));
    }

    @Override
    public void hideNavigatorBar(Activity activity, boolean hide) {
        ImmersionUtils.hideNavigatorBar(activity, hide);
    }

    @Override
    public void hideStatusBar(Activity activity, boolean hide) {
        ImmersionUtils.hideStatusBar(activity, hide);
    }

    @Override
    public void immersiveNavigatorBar(Activity activity, boolean immersive) {
        ImmersionUtils.immersiveNavigatorBar(activity, immersive);
    }

    @Override
    public void immersiveStatusBar(Activity activity, boolean immersive) {
        ImmersionUtils.immersiveStatusBar(activity, immersive);
    }

    @Override
    public boolean isStatusBarDark() {
        // Without an activity context there is no window to inspect, so this reports false.
        if (mActivityContext == null) {
            return false;
        }
        return ImmersionUtils.isStatusBarDark(mActivityContext.getActivity());
    }

    public final void postNavigatorBarMode(boolean isDark) {
        Bundle bundle = new Bundle();
        // The event carries the mode under isDark and goes out named onNavigatorBarModeChanged
        // through onPageOpened.
        bundle.putBoolean("isDark", isDark);
        ((ActivityLifecycleListener) ServiceLookup.getDefaultImpl(ActivityLifecycleListener.class)).onPageOpened(this, "onNavigatorBarModeChanged", bundle);
    }

    public final void postStatusBarMode(boolean isDark) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isDark", isDark);
        ((ActivityLifecycleListener) ServiceLookup.getDefaultImpl(ActivityLifecycleListener.class)).onPageOpened(this, "onStatusBarModeChanged", bundle);
    }

    @Override
    public void onMainViewCreate(AudioHost activityContext) {
        super.onMainViewCreate(activityContext);
        // parseBoolean gives true only for the text "true", ignoring case; any other value turns
        // immersion off.
        immersiveStatusBar(activityContext.getActivity(), Boolean.parseBoolean(mAppContext.getConfig().getString("IS_IMMERSION_STATUS_BAR")));
        immersiveNavigatorBar(activityContext.getActivity(), Boolean.parseBoolean(mAppContext.getConfig().getString("IS_IMMERSION_NAVIGATOR_BAR")));
        // These go through the two-argument setters, so each also posts a change event.
        setStatusBarMode(activityContext.getActivity(), getDefaultStatusBarMode());
        setNavigatorBarMode(activityContext.getActivity(), getDefaultNavigatorBarMode());
    }

    @Override
    public void setNavigatorBarMode(Activity activity, boolean isDark) {
        setNavigatorBarMode(activity, isDark, true);
    }

    @Override
    public void setStatusBarMode(Activity activity, boolean isDark) {
        setStatusBarMode(activity, isDark, true);
    }

    @Override
    public void setNavigatorBarMode(Activity activity, boolean isDark, boolean isPost) {
        ImmersionUtils.setNavigatorBarMode(activity.getWindow(), isDark);
        if (isPost) {
            postNavigatorBarMode(isDark);
        }
    }

    @Override
    public void setStatusBarMode(boolean isDark) {
        // Without a current activity the call is ignored and no event is posted.
        if (mActivityContext == null) {
            return;
        }
        setStatusBarMode(mActivityContext.getActivity(), isDark);
    }

    @Override
    public void setStatusBarMode(Activity activity, boolean isDark, boolean isPost) {
        ImmersionUtils.setStatusBarMode(activity, isDark);
        if (isPost) {
            postStatusBarMode(isDark);
        }
    }

    @Override
    public void setStatusBarMode(Dialog dialog, boolean isDark) {
        ImmersionUtils.setStatusBarMode(dialog, isDark);
        // The dialog variant always posts, with no option to skip.
        postStatusBarMode(isDark);
    }
}
