/*
 * Callback reporting whether an animation file download finished or failed, with no details.
 */
package com.valdevia.android.pag.api;

public interface IPagDownloadCallback {
    /**
     * 成功
     */
    void onFinish();

    /**
     * 失败
     */
    void onError();
}
