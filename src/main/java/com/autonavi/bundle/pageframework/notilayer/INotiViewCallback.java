/*
 * Lifecycle callbacks for a noti layer view: show, hide, back press and destroy, plus setting its
 * type string.
 */
package com.autonavi.bundle.pageframework.notilayer;

public interface INotiViewCallback {
    void onNotiLayerBackPressed();

    void onNotiLayerDestroy();

    void onNotiLayerHide(boolean z);

    void onNotiLayerShow(boolean z);

    void setNotiLayerType(String str);
}
