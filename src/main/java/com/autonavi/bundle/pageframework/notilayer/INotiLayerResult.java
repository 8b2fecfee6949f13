/*
 * Callback that receives a boolean and a string when a noti layer operation completes.
 */
package com.autonavi.bundle.pageframework.notilayer;

public interface INotiLayerResult {
    void onResult(boolean z, String str);
}
