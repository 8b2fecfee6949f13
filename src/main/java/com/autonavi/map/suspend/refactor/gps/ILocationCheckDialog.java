/*
 * Dialog contract bound to an Activity that is passed to init.
 */
package com.autonavi.map.suspend.refactor.gps;

import android.app.Activity;

public interface ILocationCheckDialog {
    /**
     * 弹窗初始化
     * @param activity
     */
    void init(Activity activity);

    /**
     * 弹窗
     */
    void show();
}
