/*
 * Downloads IM media files into a temporary directory and returns their local paths, turning the
 * SDK's asynchronous download into a blocking call. downloadMedia picks a session by the url's
 * host, while downloadWithClient uses the given session. Both pass that session's media service to
 * doDownload. doDownload starts the download with a DownloadListener and waits on its latch for up
 * to 30 seconds. Success returns the path; every other outcome is thrown as the listener's
 * IMException.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.dingpaas.aim.AIMDownloadFileListener;
import com.alibaba.dingpaas.aim.AIMDownloadFileParam;
import com.alibaba.dingpaas.aim.AIMMediaService;
import com.alibaba.dingpaas.base.DPSError;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class MediaLoader {
    /**
     * Temporary media directory under the IM directory; each file lands here, named by its media
     * id.
     */
    public final String cacheDir;

    public static class SingletonHolder {

        /**
         * Created when the holder class is first initialized, which the JVM does once, so the
         * directory is set up a single time per process.
         */
        public static final MediaLoader instance = new MediaLoader();

        public static MediaLoader getInstance() {
            return instance;
        }
    }

    public static MediaLoader getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Leaves cacheDir as an empty directory. A plain file at that path is replaced, and an
     * existing directory loses its children, so downloads from an earlier run do not survive.
     */
    public MediaLoader() {
        // 创建目录
        cacheDir = StorageUtils2.getImDir() + File.separator + "media" + File.separator + "tmp";
        File mediaCacheDir = new File(cacheDir);
        if (!mediaCacheDir.exists()) {
            LoggingFileUtils.mkdirs(mediaCacheDir);
        } else {
            if (mediaCacheDir.isFile()) {
                LoggingFileUtils.delete(mediaCacheDir);
                LoggingFileUtils.mkdirs(mediaCacheDir);
            } else if (mediaCacheDir.isDirectory()) {
                // 清空当前目录
                StorageUtils2.deleteChildren(mediaCacheDir);
            }
        }
    }

    /**
     * Same as downloadMedia, without progress reporting.
     */
    public String download(String url, String mediaId) throws IMException {
        return downloadMedia(url, mediaId, null);
    }

    public String downloadWithClient(ImSessionManager client, String url, String mediaId,
                                     MediaDownloadProgressCallback progressCallback) throws IMException {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(mediaId)) {
            final IMException e = new IMException(-2, "url and media id can not be null.");
            ImLog.log("IMMediaLoader", e.toString());
            throw e;
        }
        return doDownload(client.getImModule().getMediaService(), url, mediaId, progressCallback);
    }

    public final String doDownload(AIMMediaService mediaService, String downloadUrl, String mediaId,
                                   MediaDownloadProgressCallback progressCallback) throws IMException {
        if (mediaService == null) {
            IMException error = new IMException(-4, String.format("%s, you are not login.", "download file fail"));
            ImLog.log("IMMediaLoader", error.toString());
            throw error;
        }
        // The same media id maps to the same path, so a repeated download targets the file written
        // before.
        String filePath = cacheDir + File.separator + mediaId;
        AIMDownloadFileParam param = new AIMDownloadFileParam();
        param.downloadUrl = downloadUrl;
        param.path = filePath;

        if (ImLog.debugEnabled) {
            ImLog.debug("IMMediaLoader", "download url: " + downloadUrl);
        }
        final DownloadListener listener = new DownloadListener(param.downloadUrl, progressCallback);
        mediaService.downloadFile(param, listener);
        try {
            // Blocks the calling thread. A timeout or interrupt throws from here and is logged in
            // the catch. It is then thrown again below, because await also stored it as the
            // listener's error.
            listener.await();
            String path = null;
            if (listener.isFinished()) {
                path = listener.getFilePath();
            }
            // A success callback with an empty path falls through to getError, which reports -1
            // unknown error.
            if (!TextUtils.isEmpty(path)) {
                return path;
            }
        } catch (IMException e) {
            ImLog.log("IMMediaLoader", e.toString());
        }
        throw listener.getError();
    }

    public String downloadMedia(String url, String mediaId, MediaDownloadProgressCallback progressCallback) throws IMException {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(mediaId)) {
            final IMException e = new IMException(-2, "url and media id can not be null.");
            ImLog.log("IMMediaLoader", e.toString());
            throw e;
        }
        String host = UrlHelper.getHost(url);
        ImSessionManager client = MediaEngineManager.getInstance().getOrCreateSession(host);
        return doDownload(client.getImModule().getMediaService(), url, mediaId, progressCallback);
    }

    public static final class DownloadListener implements AIMDownloadFileListener {
        /**
         * Counted down once, by either onSuccess or onFailure, which releases the waiting caller.
         */
        public final CountDownLatch latch = new CountDownLatch(1);
        /**
         * Written on the SDK callback thread and read by the waiting thread after the latch opens.
         */
        public volatile boolean finished;
        public volatile String filePath;

        public volatile IMException error;

        public final String url;
        public final MediaDownloadProgressCallback progressListener;

        public DownloadListener(String url, MediaDownloadProgressCallback progressListener) {
            this.url = url;
            this.progressListener = progressListener;
        }

        public boolean isFinished() {
            return finished;
        }

        public String getFilePath() {
            return filePath;
        }

        public IMException getError() {
            // Creates a fallback error lazily, so the caller has something to throw even when no
            // callback set one.
            if (error == null) {
                error = new IMException(-1, "unknown error.");
            }
            return error;
        }

        public void await() throws IMException {
            try {
                boolean signalled = latch.await(30L, TimeUnit.SECONDS);
                if (!signalled) {
                    error = new IMException(-7, "download time out, url: " + url);
                    throw error;
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag, which catching InterruptedException clears.
                Thread.currentThread().interrupt();
                error = new IMException(-8, "download thread interrupted, url: " + url);
                throw error;
            }
        }

        @Override
        public void onCreate(String fileName) {

        }

        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(long downloadedFileLength, long totalFileLength) {
            // Copied to a local before the null check; progress is forwarded only when a callback
            // was supplied.
            MediaDownloadProgressCallback listener = this.progressListener;
            if (listener != null) {
                listener.onProgress(downloadedFileLength, totalFileLength);
            }
        }

        @Override
        public void onSuccess(String filePath) {
            // The result fields are set before countDown, so the released waiter sees them.
            finished = true;
            this.filePath = filePath;
            latch.countDown();
        }

        @Override
        public void onFailure(DPSError e) {
            error = new IMException(e);
            latch.countDown();
            ImLog.log("IMMediaLoader", error.toString());
        }
    }
}
