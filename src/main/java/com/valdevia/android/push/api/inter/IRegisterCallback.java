/*
 * Registration callback: a device token on success, a code and message on failure.
 */
package com.valdevia.android.push.api.inter;

public interface IRegisterCallback {

    /**
     * 注册成功
     */
    void onSuccess(String deviceToken);

    /**
     * 注册失败
     */
    void onFailed(String code, String msg);
}
