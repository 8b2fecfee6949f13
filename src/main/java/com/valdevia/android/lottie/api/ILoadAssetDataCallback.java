/*
 * Returns the view that is built once a resource from assets finishes loading.
 */
package com.valdevia.android.lottie.api;

import android.view.View;

/**
 * 功能：从assets中加载完资源返回view
 */
public interface ILoadAssetDataCallback {

    void onLoadFinish(View view);

}
