/*
 * Static front for sending font and SDK logs. Each method forwards to the event sink fetched from
 * CroManager on every call, and FinishCallback or ProgressCallback reports completion. Font events
 * are packed into a FontTaskState, while config and project logs share one upload path tagged by
 * type. init queues a background upload of cached logs.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.File;

import org.json.JSONObject;

/**
 * description: 上报Fontlog工具类
 *
 */

public class SdkLogger {

    public static void sendLog(@Nullable String entryTimeStamp, String fontFamilyName, String fontFamilyVersion, String exitTimeStamp, int fontUseCount, int eventCode, boolean needFallback, int bytes, String filePath, int priority, FinishCallback callback) {
        // Passes no third-party message and -1 for both the error code and the retry count.
        SdkLogger.sendLogDetailed(entryTimeStamp, fontFamilyName, fontFamilyVersion, exitTimeStamp, fontUseCount, eventCode, needFallback, null, -1, -1, bytes, filePath, priority, callback);
    }

    public static void sendLogDetailed(@Nullable String entryTimeStamp, String fontFamilyName, String fontFamilyVersion, String exitTimeStamp, int fontUseCount, int eventCode, boolean needFallback, String thirdErrMsg, int thirdErrCode, int retryTimes, int bytes, String filePath, int priority, FinishCallback callback) {

        FontTaskState fontTaskState = new FontTaskState();

        // Several arguments land in differently named fields: entryTimeStamp in localPath,
        // fontFamilyVersion in fileMd5, eventCode in status and needFallback in isFinished.
        fontTaskState.localPath = entryTimeStamp;
        fontTaskState.fontFamily = fontFamilyName;
        fontTaskState.fileMd5 = fontFamilyVersion;

        // fontUseCount is stored in downloadedSize and the bytes argument in totalSize;
        // exitTimeStamp goes into fontUrl.
        fontTaskState.downloadedSize = fontUseCount;
        fontTaskState.status = eventCode;

        fontTaskState.isFinished = needFallback;
        fontTaskState.message = thirdErrMsg;

        fontTaskState.errorCode = thirdErrCode;
        fontTaskState.retryCount = retryTimes;

        fontTaskState.totalSize = bytes;
        fontTaskState.fontUrl = exitTimeStamp;

        fontTaskState.filePath = filePath;
        fontTaskState.priority = priority;

        SdkLogger.getReporter().onResult(fontTaskState, callback);
    }

    public static void sendConfigLog(String content, String entryTimeStamp, long timeStampMillis, FinishCallback callback) {
        // The two log kinds differ only in the type tag passed to the sink.
        SdkLogger.getReporter().onPartUploaded(content, entryTimeStamp, "sdk_config_log", timeStampMillis, callback);
    }

    public static void sendProjectLog(String content, String entryTimeStamp, long timeStampMillis, FinishCallback callback) {
        SdkLogger.getReporter().onPartUploaded(content, entryTimeStamp, "sdk_project_log", timeStampMillis, callback);
    }

    public static void init() {
        TaskExecutor.getInstance().execute(new CroCacheUploadTask());
    }

    public static void sendEvent(String content, String entryTimeStamp, FinishCallback callback) {
        SdkLogger.getReporter().onStatus(content, entryTimeStamp, callback);
    }

    public static void uploadFile(String file, File cacheFile, ProgressCallback callback) {
        SdkLogger.getReporter().uploadFile(file, cacheFile, callback);
    }

    public static FileTransferListener getReporter() {
        return CroManager.getInstance().getEventSink();
    }

    /**
     * True only for HTTP 200 with a JSON body whose code is 1. {"code":1} passes, while
     * {"code":0}, a missing code (read as 0) or unparsable text fail, and other status codes are
     * never parsed.
     */
    public static boolean isSuccessResponse(int statusCode, String responseBody) {
        boolean success = false;
        if(statusCode == 200) {
            try {
                JSONObject jsonObject = new JSONObject(responseBody);
                if(jsonObject.optInt("code") == 1) {
                    success = true;
                }
            }catch (Exception e){
                /* no-op */
            }
        }
        return success;
    }

}
