/*
 * Base lifecycle component whose app, splash and main-view callbacks default to doing nothing, for
 * subclasses to override. It tracks whether the app is in the foreground and holds the main view's
 * host between its create and destroy callbacks. On app creation it gives each instance its own
 * block of request codes.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.CallSuper;

public class BaseService implements AppLifecycleCallback {
    /**
     * Width of the request-code block each instance receives.
     */
    private static final int RANGE_REQUEST_CODE = 10000;
    public boolean isAppInForeground = true;
    private boolean isAppCreated = false;
    public final AppContext mAppContext;
    public int mBaseRequestCode;
    public AudioHost mActivityContext;
    /**
     * Shared by all instances and advanced by RANGE_REQUEST_CODE on every onAppCreate, so the
     * first component created gets base 0, the second 10000 and the third 20000.
     */
    private static int BASE_REQUEST_CODE = 0;

    public BaseService(AppContext appProvider) {
        mAppContext = appProvider;
    }

    /**
     * Subclasses must call super, because the request-code base and the once-only guard are set
     * here. A second call on the same instance throws IllegalStateException. The privacy hook runs
     * here only when the config already records consent.
     */
    @Override
    @CallSuper
    public void onAppCreate() {
        int i = BASE_REQUEST_CODE;
        this.mBaseRequestCode = i;
        BASE_REQUEST_CODE = i + RANGE_REQUEST_CODE;
        if (this.isAppCreated) {
            throw new IllegalStateException("component must init once." + getClass().getSimpleName());
        }
        if (mAppContext.getConfig().isPrivacyAgreed()) {
            onAgreePrivacy();
        }
        this.isAppCreated = true;
    }

    @Override
    public void onAgreePrivacy() {
    }

    @Override
    public void onComponentAction(AppLifecycleCallback component, String action, Bundle bundle) {
    }

    @Override
    public void onTerminate() {
    }

    @Override
    public void onAppForeground() {
        this.isAppInForeground = true;
    }

    @Override
    public void onAppBackground() {
        this.isAppInForeground = false;
    }

    @Override
    public void onSplashCreate(AudioHost activity) {
    }

    @Override
    public void onMainViewCreate(AudioHost activity) {
        // Kept until onMainViewDestroy clears it, so it is null before the main view is created
        // and after it is destroyed.
        this.mActivityContext = activity;
    }

    @Override
    public boolean multiPartProcess() {
        return false;
    }

    @Override
    public void onMainViewStart() {
    }

    @Override
    public void onMainViewStop() {
    }

    @Override
    public void onMainViewResume() {
    }

    @Override
    public void onMainViewPause() {
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
    }

    @Override
    public void onMainViewNewIntent(Intent intent) {
    }

    public void onPushIntent(Intent intent) {
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onTrimMemory(int level) {
    }

    @Override
    public void onSplashDestroy() {
    }

    @Override
    public void onMainViewDestroy() {
        this.mActivityContext = null;
    }

    @Override
    public boolean onSplashBackPressed() {
        return false;
    }

    @Override
    public boolean onMainViewBackPressed() {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onMainViewResult(int requestCode, int resultCode, Intent data) {
    }

}
