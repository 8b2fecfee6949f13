/*
 * Abstract base for a feature controller that fetches the host context and the Android context
 * from the ShareFactory singleton on first use and caches them in public fields. Incoming messages
 * are passed to the host context as a device ID, and dispatchEvent passes city codes to it the
 * same way. sendLog reports to ShareReporter under the category each subclass supplies.
 */
package unnamed;

import android.content.Context;

/**
 * Encapsulate a feature.
 */
public abstract class BaseController {

    public Context context;

    public BaseController() {
    }

    public HostContext presenter;


    /**
     * @usage receive message
     */
    public void onMessage(String message) {
        // Goes through getPresenter, so the first message also triggers the lazy lookup of the
        // host context.
        getPresenter().setDeviceId(message);
    }

    /**
     * Hook for subclasses; does nothing by default.
     */
    public void showMessage(String message) {
    }

    public HostContext getPresenter() {
        // A presenter assigned to the public field before the first call is kept; otherwise it is
        // looked up once and cached.
        if (presenter == null){
            presenter = ShareFactory.getInstance().getHostContext();
        }
        return presenter;
    }

    public Context getContext() {
        // Same lazy caching as getPresenter, but this goes straight to ShareFactory and does not
        // reuse the cached presenter field.
        if (context == null) {
            context = ShareFactory.getInstance().getHostContext().getApplication();
        }
        return context;
    }

    public void sendLog(String message, int err) {
        ShareReporter.getInstance().report(getLogCategory(), err, message);
        // Flush is called after every single report, not batched across calls.
        ShareReporter.getInstance().flush();
    }

    public void dispatchEvent(String cityCode) {
        getPresenter().setCityCode(cityCode);
    }

    /**
     * @return log category of the feature
     */
    public abstract int getLogCategory();
}
