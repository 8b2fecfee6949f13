/*
 * Opens a mock route-planning deep link on the top activity and then schedules the next step of a
 * mock recording. run picks one of several fixed route-plan URIs from pageMode and sceneType,
 * wraps it in a VIEW intent and starts it from TopActivity. It then asks MockRecordController to
 * continue for this token after 2000 ms.
 */
package com.amap.api.services.a;

import com.amap.api.services.support.TopActivity;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import unnamed.MockRecordController;

public final class MockRoutePlanTask implements Runnable {
    public final MockRecordController controller;
    /**
     * Selects the t parameter of the URI when pageMode is not 2. Only 1, 2, 4, 5 and 9 are
     * accepted.
     */
    public final int sceneType;
    public final int pageMode;
    /**
     * Passed to MockRecordController.scheduleNext, so the follow-up step belongs to this run.
     */
    public final int token;

    public MockRoutePlanTask(MockRecordController controller, int sceneType, int pageMode, int token) {
        this.controller = controller;
        this.sceneType = sceneType;
        this.pageMode = pageMode;
        this.token = token;
    }

    @Override
    public final void run() {
        String uriScheme;
        // 按场景类型选择模拟路线规划的 t 参数
        if (pageMode == 2) {
            uriScheme = "amapuri://route/plan/?sourceApplication=amap&sid=&sname=\u6211\u7684\u4f4d\u7f6e&did=&dlat=39.8&dlon=116.4&dname=mock\u6d4b\u8bd5&dev=0&t=12";
        } else if (sceneType == 1) {
            uriScheme = "amapuri://route/plan/?sourceApplication=amap&sid=&sname=\u6211\u7684\u4f4d\u7f6e&did=&dlat=39.8&dlon=116.4&dname=mock\u6d4b\u8bd5&dev=0&t=3";
        } else if (sceneType == 2) {
            uriScheme = "amapuri://route/plan/?sourceApplication=amap&sid=&sname=\u6211\u7684\u4f4d\u7f6e&did=&dlat=39.8&dlon=116.4&dname=mock\u6d4b\u8bd5&dev=0&t=0";
        } else if (sceneType == 4) {
            uriScheme = "amapuri://route/plan/?sourceApplication=amap&sid=&sname=\u6211\u7684\u4f4d\u7f6e&did=&dlat=39.8&dlon=116.4&dname=mock\u6d4b\u8bd5&dev=0&t=2";
        } else if (sceneType == 5) {
            uriScheme = "amapuri://route/plan/?sourceApplication=amap&sid=&sname=\u6211\u7684\u4f4d\u7f6e&did=&dlat=39.8&dlon=116.4&dname=mock\u6d4b\u8bd5&dev=0&t=7";
        } else if (sceneType == 9) {
            uriScheme = "amapuri://route/plan/?sourceApplication=amap&sid=&sname=\u6211\u7684\u4f4d\u7f6e&did=&dlat=39.8&dlon=116.4&dname=mock\u6d4b\u8bd5&dev=0&t=11";
        } else {
            // Any other sceneType, for example 3, throws, but only when pageMode is not 2.
            throw new IllegalArgumentException("invalid sceneType!");
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(uriScheme));
        Activity activity = TopActivity.get();
        // With no top activity, neither the intent nor the next step is scheduled, so the sequence
        // stops here.
        if (activity != null) {
            intent.toString();
            activity.startActivity(intent);
            // The next step is scheduled 2000 ms after the route screen is started.
            MockRecordController.scheduleNext(token, 2000);
        }
    }
}
