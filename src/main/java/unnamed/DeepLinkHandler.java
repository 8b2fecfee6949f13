/*
 * Routes incoming deep-link intents. onNewIntent records the caller's source, then handles the
 * intent at once or schedules it 500 ms later on the main thread as a cancellable PendingTask.
 * handleIntent tries the UriMatcher first and falls back to the update dialog handler. pendingTask
 * links scheduling with cancelPendingTask.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * description: DeepLink路由处理
 *
 */

public class DeepLinkHandler {

    // 内部处理的Uri路由Handler
    public UriMatcher uriHandler;

    public Handler handler = new Handler(Looper.getMainLooper());
    public PendingTask pendingTask;
    public UpdateDialogHandler fallbackHandler;

    public DeepLinkHandler(Activity activity) {
        uriHandler = new UriMatcher(activity);
        fallbackHandler = new UpdateDialogHandler(activity);
    }

    /**
     * 取消等待执行的任务
     */
    public void cancelPendingTask() {
        // Both the flag and the callback removal are needed, so a task already taken off the queue
        // still skips its work.
        if (pendingTask != null) {
            pendingTask.cancel();
            handler.removeCallbacks(pendingTask);
            pendingTask = null;
        }
    }

    public boolean onNewIntent(final Intent intent) {
        Uri uri = intent.getData();
        // The intent must carry data, since getData is not null-checked here. Any source other
        // than the five listed names (compared ignoring case) is stored.
        String sourceApplication = uri.getQueryParameter("sourceApplication");
        if (sourceApplication != null && !"Trip".equalsIgnoreCase(sourceApplication) && !"notify".equalsIgnoreCase(sourceApplication) && !"amap".equalsIgnoreCase(sourceApplication) && !"splash".equalsIgnoreCase(sourceApplication) && !"nearby".equalsIgnoreCase(sourceApplication)) {
            DeviceIdHelper.setSourceApplication(sourceApplication);
        }
        String str = intent.getStringExtra("owner");
        // banner的可以直接执行
        if ("banner".equals(str) || "js".equals(str) || "from_owner".equals(str)) {
            // These owners get the handling result directly; every other owner gets true because
            // handling is deferred.
            return handleIntent(intent);
        }
        // 其他来源需要延迟500ms响应
        pendingTask = new PendingTask() {
            @Override
            public void execute() {
                handleIntent(intent);
                pendingTask = null;
            }
        };
        handler.postDelayed(pendingTask, 500);
        return true;
    }

    public final boolean handleIntent(Intent intent) {
        Uri uri = intent.getData();
        // 有数据且外部传入的数据有效
        if (uri != null) {
            if (TextUtils.isEmpty(uri.getHost())) {
                return false;
            }
            if (uriHandler != null && uriHandler.handleUri(intent)) {
                return true;
            }
            return fallbackHandler.showUpdateDialog(intent);
        }
        return false;
    }

    public abstract class PendingTask implements Runnable {

        /**
         * Volatile so that a cancel from another thread is seen by run.
         */
        public volatile boolean cancelled = false;

        public void cancel() {
            cancelled = true;
        }

        public abstract void execute();

        @Override
        public void run() {
            if (!cancelled) {
                execute();
            }
        }
    }

    public static boolean isSupportedUri(Intent intent) {
        if (intent == null) {
            return false;
        }
        Uri uri = intent.getData();
        // Needs a hierarchical uri whose scheme is supported by SchemeValidator or equals
        // EnvironmentUtils.fallbackValue ignoring case.
        return uri != null && uri.isHierarchical() && (SchemeValidator.isSupportedScheme(uri.getScheme()) || EnvironmentUtils.fallbackValue.equalsIgnoreCase(uri.getScheme()));
    }
}
