package com.autonavi.minimap.account.sdk.third;

/**
 * Sign-in with other apps' accounts.
 */
public interface IAccountThirdAuth {

    /** Hears the answer of a WeChat authorisation. */
    interface WeixinCallBack {
    }
}
