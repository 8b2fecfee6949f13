/*
 * Reports the end of a lottie download through either onFinish or onError, with no data.
 */
package com.valdevia.android.lottie.api;

/**
 * 功能：lottie json下载结果回调
 */

public interface IDownloadLottieCallback {

    void onFinish();

    void onError();

}
