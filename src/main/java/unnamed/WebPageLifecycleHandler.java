/*
 * Binds a web page view to activity and page lifecycle callbacks. setStateListener must attach a
 * page first, or onBackPressed and onDestroy throw. Activity start and stop and page appear and
 * cover report pageshow and pagehide events. On activity stop the web view's timers are paused
 * unless the current URL matches a fixed list or a cloud-configured whitelist; activity resume
 * restarts them. Page creation and destruction add and remove this handler in ComponentRegistry
 * for AbstractBasePage pages.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.annotation.CallSuper;

import com.valdevia.android.cloud.api.ICloudConfigService;
import com.valdevia.pages.fragmentcontainer.page.AbstractBasePage;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebPageLifecycleHandler implements ViewController, ActivityListener, PageVisibilityListener {

    /**
     * True exactly when setStateListener last received a non-null page; checkAttached relies on
     * it.
     */
    public boolean attached = false;
    public WebPageView page;

    /**
     * Reads the ajx_cloud_nativeCloud cloud string and returns its payWhiteConfig.urls array as
     * JSON text. It returns an empty string when the switch is false or missing, the array is
     * absent, or any step throws, which is logged. Example:
     * {"payWhiteConfig":{"switch":true,"urls":["a/pay"]}} yields ["a/pay"].
     */
    public static String getPayWhiteUrls() {
        String urls = "";
        try {
            String cloudConfig = ((ICloudConfigService) ServiceLookup.getService(ICloudConfigService.class)).getStrConfig("ajx_cloud_nativeCloud", "");
            JSONObject configJson = new JSONObject(cloudConfig);
            JSONObject nativeConfigJson = configJson.optJSONObject("payWhiteConfig");
            if (nativeConfigJson != null && nativeConfigJson.optBoolean("switch", false)) {
                JSONArray array = nativeConfigJson.optJSONArray("urls");
                urls = array != null ? array.toString() : "";
            }
        } catch (Exception e) {
            Logger7.logException(e);
        }
        return urls;
    }

    @Override
    public final void setStateListener(WebPageView webPageView) {
        this.page = webPageView;
        // Passing null detaches the handler, so later checked calls throw again.
        attached = webPageView != null;
    }

    @Override
    public void onActivityResume() {
        // While the page is loading, the host activity gets landscape orientation and the
        // fullscreen window flag on every resume.
        if (page.isLoading() && (page.getContext() instanceof Activity)) {
            Activity activity = (Activity) page.getContext();
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Runs on every resume, loading or not, undoing any pause made in onActivityStop; WebView
        // timers are process-wide, so this affects every web view in the app.
        page.getWebView().getCurrentWebView().resumeTimers();
    }

    @Override
    public void onActivityStart() {
        // Events are reported only while this page is the registry's current session.
        if (isCurrentPage()) {
            ActiveEventReporter.reportActiveEvent("pageshow", "1");
        }
    }

    @Override
    public void onActivityStop() {
        if (isCurrentPage()) {
            ActiveEventReporter.reportActiveEvent("pagehide", "1");
        }
        try {
            String url = page.getWebView().getCurrentWebView().getUrl();
            boolean isMatch = false;
            try {
                // The whitelist is fetched and parsed on every stop; a failure is logged and
                // leaves isMatch false, so timers get paused.
                String payWhiteUrls = getPayWhiteUrls();
                if (!TextUtils.isEmpty(payWhiteUrls)) {
                    JSONArray array = new JSONArray(payWhiteUrls);
                    for (int i = 0; i < array.length(); i++) {
                        if (url.contains(array.getString(i))) {
                            isMatch = true;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                Logger7.logException(e);
            }
            // Timers keep running on whitelisted pages
            if (!url.contains("h5-driver-business/xDriver-recruit") && !url.contains("https://cache.example/activity/partner/2021driverEnergy") && !isMatch) {
                page.getWebView().getCurrentWebView().pauseTimers();
            }
        } catch (Exception e) {
            // A null URL makes contains throw and lands here, so timers are still paused.
            page.getWebView().getCurrentWebView().pauseTimers();
        }
    }

    @Override
    public void onAppear() {
        // Uses tag "2" for page visibility, while activity start and stop use "1".
        ActiveEventReporter.reportActiveEvent("pageshow", "2");
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean canClose() {
        return false;
    }

    @Override
    public boolean canRetry() {
        return false;
    }

    @Override
    @CallSuper
    public PageCallbacks.BackPressResult onBackPressed() {
        // Throws IllegalAccessError when no page is attached; otherwise the page's own back
        // handling decides the result.
        checkAttached();
        return page.onBack();
    }

    @Override
    public ClickListener getClickListener() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public boolean hasPendingUpdate() {
        return false;
    }

    @Override
    public void handlePageEvent(ValueStore valueStore) {
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public boolean isAutoPlay() {
        return false;
    }

    @Override
    public boolean isMuted() {
        return false;
    }

    @Override
    public boolean isLooping() {
        return false;
    }

    @Override
    public boolean isFullscreen() {
        return false;
    }

    @Override
    public boolean isExpanded() {
        return true;
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public void onCover() {
        ActiveEventReporter.reportActiveEvent("pagehide", "2");
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
    }

    @Override
    @CallSuper
    public void onDestroy() {
        checkAttached();

        // Mirrors onPageCreated, which registers only AbstractBasePage pages.
        if (page instanceof AbstractBasePage) {
            AbstractBasePage abstractBasePage = (AbstractBasePage) this.page;
            ComponentRegistry.removeListener(abstractBasePage);
            ComponentRegistry.removeSession(abstractBasePage);
        }

        page.refresh();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void handleKeyEvent(int keyCode, PageCallbacks.DialogResult dialogResult, ValueStore valueStore) {
    }

    @Override
    public void onPageCreated() {
        if (this.page instanceof AbstractBasePage) {
            AbstractBasePage abstractBasePage = (AbstractBasePage) this.page;
            // The page is registered as both listener and session, paired with this handler;
            // isCurrentPage later compares the page against the current session.
            ComponentRegistry.addListener(abstractBasePage, this);
            ComponentRegistry.addSession(abstractBasePage, this);
        }
    }

    @Override
    public void onPause() {
        page.pause();
    }

    @Override
    public void onResume() {
        page.resume();
    }

    @Override
    @CallSuper
    public void onStart() {
    }

    @Override
    @CallSuper
    public void onStop() {
    }

    @Override
    public void onActivityPause() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public final boolean isCurrentPage() {
        WebPageView view = this.page;
        // Identity comparison: true only for this exact page object, and false while detached.
        return view != null && view == ComponentRegistry.getCurrentSession();
    }

    public final void checkAttached() {
        if (!attached) {
            throw new IllegalAccessError("必须先调用 attactToPage,才可以调用其他接口");
        }
    }
}
