/*
 * Callback that hands one string message back to its caller.
 */
package com.valdevia.android.tts.api.inter;

// 播报回调
public interface INaviPlayCallback {
    void onCallback(String msg);
}
