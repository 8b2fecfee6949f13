package com.valdevia.android.share.api;

public interface IAppShareListener {

    /**
     * launchAppShare，唤起App时，有没有app和取消App的回调
     * @param isApp
     * @param isCancel
     */
    void onResult(boolean isApp, boolean isCancel);
}
