/*
 * Callback that gives the written video's Uri on success or an error message on failure.
 */
package unnamed;

import android.net.Uri;

/**
 * 视频写文件的回调接口
 */
public interface VideoWriteCallback {
    void onVideoWriteSuccess(Uri uri);
    void onVideoWriteError(String error);
}
