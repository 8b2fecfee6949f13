/*
 * Adapts AppContext to HostContext. Getters read the application, config strings and network
 * state, and the activity comes from an AudioHost set later. Both setters show toasts instead of
 * storing anything.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.autonavi.utils.device.NetworkUtil;
import com.valdevia.android.toast.api.IToastService;

/**
 * HostContext backed by AppContext's config. Several getters read config keys whose names
 * differ from the method name, so check the key before changing either.
 */
public class ShareHelper implements HostContext {
    public AppContext hostContext;
    public AudioHost activityHost;

    public ShareHelper(AppContext hostContext) {
        this.hostContext = hostContext;
    }

    @Override
    public Activity getActivity() {
        // setActivityHost must be called first; until then activityHost is null and this throws
        // NullPointerException.
        return this.activityHost.getActivity();
    }

    @Override
    public Application getApplication() {
        return this.hostContext.getApplication();
    }

    @Override
    public String getDic() {
        return this.hostContext.getConfig().getString("eid");
    }

    @Override
    public boolean isDebug() {
        return this.hostContext.getConfig().isDebugMode();
    }

    @Override
    public boolean isInternetConnected() {
        return NetworkUtil.isNetworkConnected(this.hostContext.getApplication());
    }

    @Override
    public String getVersion() {
        // Reads "ddShareId", not a version key.
        return this.hostContext.getConfig().getString("ddShareId");
    }

    @Override
    public String getChannel() {
        return this.hostContext.getConfig().getString("wetchatId");
    }

    @Override
    public String getCityCode() {
        // Reads the "env" key.
        return this.hostContext.getConfig().getString("env");
    }

    @Override
    public void setCityCode(String str) {
        // Nothing is stored: the argument is shown as a short toast through the default
        // IToastService.
        IToastService toastService = (IToastService) ServiceLookup.getDefaultImpl(IToastService.class);
        toastService.showToast(str);
    }

    @Override
    public String getDeviceId() {
        // Returns the application's package name.
        return hostContext.getApplication().getPackageName();
    }

    @Override
    public void setDeviceId(String str) {
        // Same as setCityCode, but with a long toast.
        IToastService toastService = (IToastService) ServiceLookup.getDefaultImpl(IToastService.class);
        toastService.showLongToast(str);
    }

    public void setActivityHost(AudioHost audioHost) {
        activityHost = audioHost;
    }
}
