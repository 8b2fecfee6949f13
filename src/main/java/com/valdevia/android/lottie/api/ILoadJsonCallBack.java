/*
 * Returns the view built from loaded json data, together with a width.
 */
package com.valdevia.android.lottie.api;

import android.view.View;

/**
 * 功能：加载json数据完成后返回view
 */

public interface ILoadJsonCallBack {

    void onLoadFinish(View view, int width);

}
