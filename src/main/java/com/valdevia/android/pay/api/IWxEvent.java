/*
 * Callback notified of an incoming request or response event, with no payload.
 */
package com.valdevia.android.pay.api;

public interface IWxEvent {
    void onReq();

    void onResp();
}
