/*
 * Debounces web refresh requests on the main looper. Each accepted request removes any queued
 * refresh message and queues a new one 5 seconds out, so a burst of requests leads to one check.
 * When the message fires, the check is pushed back another 5 seconds while an Ajx upgrade is
 * running. Otherwise an H5OfflineUpdater runs, and its result sets pending to whether an update
 * was found. Requests are accepted only when WebViewAB's outline flag is on and
 * OfflineResourceManager reports a non-empty app business.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.valdevia.android.migrate.api.IBundleMigrateService;
import com.valdevia.widget.webview.WebViewAB;

import java.util.List;

public class WebRefreshScheduler {
    private static final int MSG_REFRESH = 123;

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Only MSG_REFRESH triggers a check. Other message codes get only the base handling.
            if (msg.what == MSG_REFRESH) {
                runRefresh(WebRefreshScheduler.this);
            }
        }
    };

    public boolean running;
    public boolean pending;

    public static WebRefreshScheduler getInstance() {
        return InstanceHolder.getInstance();
    }

    public WebRefreshScheduler() {
    }

    public boolean isPending() {
        return pending;
    }

    /**
     * The parameter shadows the pending field and is never stored. It only lets a request through
     * while running is true.
     */
    public void requestRefresh(boolean pending) {
        if (WebViewAB.INSTANCE.isOutlineEnabled()
                && !TextUtils.isEmpty(OfflineResourceManager.getAppBusiness())) {
            if (running && !pending) {
                return;
            }
            scheduleDelayed();
        }
    }

    public void cancelPending() {
        pending = false;
    }

    public final void scheduleDelayed() {
        handler.removeMessages(MSG_REFRESH);
        handler.sendEmptyMessageDelayed(MSG_REFRESH, 5000L);
    }

    public static void runRefresh(WebRefreshScheduler scheduler) {
        scheduler.checkAndRefresh();
    }

    public final void checkAndRefresh() {
        IBundleMigrateService migrateService =
                (IBundleMigrateService) ServiceLookup.getDefaultImpl(IBundleMigrateService.class);
        // A running upgrade reschedules through the same delayed path, so the check repeats every
        // 5 seconds until the upgrade ends.
        if (migrateService.isAjxUpgradeRunning()) {
            scheduleDelayed();
            return;
        }
        H5OfflineUpdater updater = new H5OfflineUpdater((hasUpdate, failed, versions) -> onCheckResult(hasUpdate, failed, versions));
        updater.checkUpdate();
    }

    private void onCheckResult(boolean hasUpdate, boolean failed, List versions) {
        // Keeps only hasUpdate, so isPending reports whether the last completed check found an
        // update.
        pending = hasUpdate;
    }

    /**
     * The holder class is initialised on first getInstance call, which gives one shared scheduler
     * whose Handler is bound to the main looper.
     */
    public static class InstanceHolder {
        public static final WebRefreshScheduler INSTANCE = new WebRefreshScheduler();

        public static WebRefreshScheduler getInstance() {
            return InstanceHolder.INSTANCE;
        }
    }
}
