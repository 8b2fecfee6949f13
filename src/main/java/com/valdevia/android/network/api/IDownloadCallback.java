/*
 * Download callback reporting the start with length and headers, progress as read and total bytes,
 * errors, and the final Result.
 */
package com.valdevia.android.network.api;

import java.util.List;
import java.util.Map;

public interface IDownloadCallback {
    int ERROR_FILE = -1;
    int ERROR_DUPLICATE = -2;
    int ERROR_NETWORK = -3;

    void onStart(long fileLength, Map<String, List<String>> headers, int counCode);

    void onProgressUpdate(long readLength, long totalLength);

    void onError(int errCode, int httpCode);

    void onFinish(Result result);
}
