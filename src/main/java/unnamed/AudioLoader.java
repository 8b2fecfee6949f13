/*
 * Resolves and downloads audio files for IM messages, caching local paths and delivering results
 * to callbacks on the main thread. downloadFile strips an "im_" prefix and normalises the URL
 * through the media service. It then answers from the cache at once, joins a running DownloadTask
 * for the same normalised URL, or creates a new one. AudioExecutor runs at most three tasks at a
 * time and queues the rest; each task calls fetchAudio, which downloads through MediaLoader and
 * stores the path in AudioCache. The tasks map, guarded by its own monitor, is shared between the
 * loader and its tasks so that duplicate requests share one download.
 */
package unnamed;

import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.dingpaas.aim.AIMMediaService;
import com.autonavi.utils.os.UiExecutor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class AudioLoader {
    public final AudioExecutor executor;
    /**
     * Running downloads keyed by normalised URL; reads and writes synchronise on this map, and a
     * task removes its own entry when it finishes.
     */
    public final Map<String, DownloadTask> tasks;
    public final AudioCache audioCache;
    /**
     * Supplies the IM module whose media service normalises URLs, and the client handed to
     * MediaLoader; a null media service is treated as not logged in.
     */
    public ImSessionManager imClient;

    public AudioLoader(ImSessionManager client) {
        this.tasks = new HashMap<>();
        this.audioCache = AudioCache.getInstance();
        this.executor = new AudioExecutor();
        this.imClient = client;
    }

    /**
     * Delivers the path to the primary callback first, then to each extra callback registered
     * while the download ran; either may be absent.
     */
    public final void notifySuccess(@NonNull String path,
                                    @Nullable ImDownloadCallback callback,
                                    @Nullable CopyOnWriteArraySet<ImDownloadCallback> callbacks) {
        if (callback != null) {
            callback.onSuccess(path);
        }

        if (callbacks == null || callbacks.isEmpty()) {
            return;
        }

        for (ImDownloadCallback each : callbacks) {
            each.onSuccess(path);
        }
    }

    /**
     * Calls back inline when already on the main looper, otherwise posts to the UI thread, so
     * these callbacks run on the main thread.
     */
    public final void postSuccess(@NonNull String path,
                                  @NonNull ImDownloadCallback callback,
                                  @Nullable CopyOnWriteArraySet<ImDownloadCallback> callbacks) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            notifySuccess(path, callback, callbacks);
        } else {
            UiExecutor.post(() -> notifySuccess(path, callback, callbacks));
        }
    }

    /**
     * Same order as notifySuccess; null entries in the extra set are skipped.
     */
    public final void notifyError(@NonNull IMException error,
                                  @Nullable ImDownloadCallback callback,
                                  @Nullable CopyOnWriteArraySet<ImDownloadCallback> callbacks) {
        if (callback != null) {
            callback.onError(error);
        }

        if (callbacks == null || callbacks.isEmpty()) {
            return;
        }

        for (ImDownloadCallback cb : callbacks) {
            if (cb != null) {
                cb.onError(error);
            }
        }
    }

    public final void postError(@NonNull IMException error,
                                @Nullable ImDownloadCallback callback,
                                @Nullable CopyOnWriteArraySet<ImDownloadCallback> callbacks) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            notifyError(error, callback, callbacks);
        } else {
            UiExecutor.post(() -> notifyError(error, callback, callbacks));
        }
    }

    public final void notifyProgress(long progress,
                                     long total,
                                     @Nullable ImDownloadCallback callback,
                                     @Nullable CopyOnWriteArraySet<ImDownloadCallback> callbacks) {
        if (callback != null) {
            callback.onProgress(progress, total);
        }

        if (callbacks == null || callbacks.isEmpty()) {
            return;
        }

        for (ImDownloadCallback cb : callbacks) {
            cb.onProgress(progress, total);
        }
    }

    /**
     * Called from the download thread for each progress report, so each report becomes a separate
     * UI post.
     */
    public final void postProgress(long progress,
                                   long total,
                                   @NonNull ImDownloadCallback callback,
                                   @Nullable CopyOnWriteArraySet<ImDownloadCallback> callbacks) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            notifyProgress(progress, total, callback, callbacks);
        } else {
            UiExecutor.post(() -> notifyProgress(progress, total, callback, callbacks));
        }
    }

    /**
     * Looks up a cached file without downloading: for example "im_abc" is cut to "abc", reduced to
     * its constant part by the media service, normalised, then searched in the cache. Returns an
     * empty string when not logged in; otherwise the cache's result is returned as is.
     */
    public String getLocalFilePath(String url) {
        if (url.startsWith("im_")) {
            url = url.substring(3);
        }
        AIMMediaService mediaService = imClient.getImModule().getMediaService();
        if (null == mediaService) {
            // Error code -4 with a message such as "load audio fail, url: abc, you are not
            // login."; here it is only logged, not thrown.
            IMException imException = new IMException(-4,
                    String.format("%s, you are not login.", "load audio fail, url: " + url));
            ImLog.logError("IMImageLoader", imException.toString());
            return "";
        }
        String urlConstantPart = mediaService.getUrlConstantPart(url);
        String normalizeUrl = UrlHelper.normalizeUrl(urlConstantPart);
        return audioCache.findPath(normalizeUrl);
    }

    /**
     * Cache hits and finished downloads are delivered through the main thread, but the
     * not-logged-in error below reaches the callback synchronously on the caller's thread.
     */
    public void downloadFile(@NonNull String url, @NonNull ImDownloadCallback callback) {
        if (url.startsWith("im_")) {
            url = url.substring(3);
        }
        AIMMediaService mediaService = imClient.getImModule().getMediaService();
        if (null == mediaService) {
            IMException imException = new IMException(-4,
                    String.format("%s, you are not login.", "load audio fail, url: " + url));
            callback.onError(imException);
            ImLog.logError("IMImageLoader", imException.toString());
            return;
        }
        String urlConstantPart = mediaService.getUrlConstantPart(url);
        String normalizeUrl = UrlHelper.normalizeUrl(urlConstantPart);
        String path = audioCache.findPath(normalizeUrl);
        // A cache hit skips the task map and the executor entirely.
        if (!TextUtils.isEmpty(path)) {
            postSuccess(path, callback, null);
            return;
        }

        DownloadTask task;
        synchronized (tasks) {
            // 已经在下载，再把上层CallBack注册上
            DownloadTask remote = tasks.get(normalizeUrl);
            // addCallback fails only after the task has been cancelled, which happens when it has
            // finished; a fresh task then replaces it below.
            if (remote != null && remote.addCallback(callback)) {
                return;
            }

            // The requester's callback becomes the task's primary callback; later requests for the
            // same URL go into its callbacks set.
            task = new DownloadTask(tasks, url, normalizeUrl, callback);
            tasks.put(normalizeUrl, task);
        }

        // Enqueued after releasing the map lock, so the executor's monitor is not taken while the
        // tasks map is held.
        executor.enqueue(task);
    }

    /**
     * Runs on an executor thread and blocks: returns the cached path if present, else downloads
     * with progress reports and records the result in the cache. Throws IMException with code -9
     * when the download yields no path.
     */
    @NonNull
    public final String fetchAudio(@NonNull String url, @NonNull String normalizedUrl,
                                   MediaDownloadProgressCallback progressCallback
    ) throws IMException {
        String path = audioCache.getFilePath(normalizedUrl);
        if (!TextUtils.isEmpty(path)) {
            return path;
        }

        path = MediaLoader.getInstance().downloadWithClient(imClient,url, normalizedUrl, progressCallback);
        if (path == null) {
            throw new IMException(-9, "audio load fetch server error, output path is null.");
        }

        // Callers receive the path that putPath returns rather than the raw download path.
        path = audioCache.putPath(normalizedUrl, path);
        return path;
    }

    /**
     * One download for one normalised URL, shared by all requests that arrive while it runs.
     */
    public class DownloadTask implements Runnable {
        public final Map<String, DownloadTask> tasks;
        public String url;
        public ImDownloadCallback callback;
        public CopyOnWriteArraySet<ImDownloadCallback> callbacks;
        public String normalizetUrl;
        /**
         * Set under the tasks lock; once true, addCallback refuses new callbacks.
         */
        public boolean cancelled;

        /**
         * Reads the callback fields at each report, so callbacks added mid-download receive later
         * progress too.
         */
        public MediaDownloadProgressCallback progressListener = new MediaDownloadProgressCallback() {
            @Override
            public void onProgress(long bytes, long total) {
                AudioLoader.this.dispatchProgress(bytes, total, callback, callbacks);
            }
        };

        public DownloadTask(@NonNull Map<String, DownloadTask> tasks,
                            @NonNull String url,
                            @NonNull String normalizeUrl,
                            @NonNull ImDownloadCallback callback) {
            this.tasks = tasks;
            this.url = url;
            this.normalizetUrl = normalizeUrl;
            this.callback = callback;
        }

        public boolean addCallback(@NonNull ImDownloadCallback callback) {
            synchronized (tasks) {
                if (cancelled) {
                    return false;
                }

                if (callbacks == null) {
                    callbacks = new CopyOnWriteArraySet<>();
                }

                callbacks.add(callback);
            }

            return true;
        }

        /**
         * Marks the task finished and drops its map entry, so the next request for this URL starts
         * a new download.
         */
        public final void cancel() {
            synchronized (tasks) {
                cancelled = true;
                tasks.remove(normalizetUrl);
            }
        }

        @Override
        public void run() {
            try {
                String path = AudioLoader.this.downloadAudio(url, normalizetUrl, progressListener);
                // Cancelling before dispatch freezes the callbacks set: after this point
                // addCallback returns false, so no request registers on a task whose results have
                // already been sent.
                cancel();
                AudioLoader.this.dispatchSuccess(path, callback, callbacks);
            } catch (IMException e) {
                cancel();
                AudioLoader.this.sendError(e, callback, callbacks);
                ImLog.logError("IMImageLoader", "load image fail: " + e.toString());
            }
        }
    }

    /**
     * Caps concurrent downloads with its own counter and pending queue rather than the pool size.
     * The pool has no core threads, a SynchronousQueue and an unbounded maximum, so each submit
     * gets a thread directly and idle threads end after 60 seconds.
     */
    public class AudioExecutor extends ThreadPoolExecutor {
        private static final int MAX_RUNNING_TASKS = 3;
        public ConcurrentLinkedQueue<DownloadTask> pendingTasks = new ConcurrentLinkedQueue<>();
        public int activeCount;

        public AudioExecutor() {
            super(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<>(),
                    new ThreadFactory() {
                        public AtomicInteger threadNumber = new AtomicInteger(0);

                        @Override
                        public Thread newThread(@NonNull Runnable r) {
                            // Threads are named im_audio_download1, im_audio_download2 and so on.
                            return new Thread(r, "im_audio_download" + threadNumber.incrementAndGet());
                        }
                    });
        }

        @Override
        public void beforeExecute(Thread t, Runnable r) {
            synchronized (this) {
                // A task counts as active only once its thread starts running it.
                ++activeCount;
            }

            super.beforeExecute(t, r);
        }

        @Override
        public void afterExecute(Runnable r, Throwable t) {
            super.afterExecute(r, t);
            synchronized (this) {
                --activeCount;
                // Each finished task frees one slot and starts at most one pending task; poll
                // returns null on an empty queue, which enqueue ignores. Example: with three
                // active and two pending, a finish drops the count to two and submits one pending
                // task.
                enqueue(pendingTasks.poll());
            }
        }

        /**
         * Runs the task now while fewer than three are active, else parks it in pendingTasks in
         * arrival order.
         */
        public synchronized void enqueue(DownloadTask task) {
            if (task == null) {
                return;
            }

            if (activeCount >= MAX_RUNNING_TASKS) {
                pendingTasks.add(task);
            } else {
                submit(task);
            }
        }
    }

    private void dispatchProgress(long progress, long total, ImDownloadCallback callback, CopyOnWriteArraySet<ImDownloadCallback> callBacks) {
        postProgress(progress, total, callback, callBacks);
    }

    private void dispatchSuccess(String path, ImDownloadCallback callback, CopyOnWriteArraySet<ImDownloadCallback> callbacks) {
        postSuccess(path, callback, callbacks);
    }

    private void sendError(IMException e, ImDownloadCallback callback, CopyOnWriteArraySet<ImDownloadCallback> callbacks) {
        postError(e, callback, callbacks);
    }


    /**
     * Runs on the executor thread; fetchAudio blocks until the file is cached or the download
     * fails.
     */
    private String downloadAudio(String url, String normalizeUrl, MediaDownloadProgressCallback progressListener) throws IMException {
        return fetchAudio(url, normalizeUrl, progressListener);
    }
}
