/*
 * Completion callback giving an error code, a message and the shared link.
 */
package com.valdevia.android.share.api.callback;

public interface IWxShareCallBack {
    void onFinish(int errorCode, String msg, String shareLink);
}
