/*
 * Parameterless hooks for request and response events, with no Activity passed.
 */
package com.valdevia.android.share.api.callback;

public interface IWxApiEvent {
    void onReq();

    void onResp();
}
