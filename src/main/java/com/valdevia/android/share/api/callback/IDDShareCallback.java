/*
 * Completion callback carrying an integer error code and a message string.
 */
package com.valdevia.android.share.api.callback;

public interface IDDShareCallback {
    void onFinish(int errorCode, String msg);
}
