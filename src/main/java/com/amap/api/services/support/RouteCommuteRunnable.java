package com.amap.api.services.support;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import unnamed.MockRecordController;

public final class RouteCommuteRunnable implements Runnable {
    public final MockRecordController sceneHelper;
    public final int sceneType;
    public final int requestId;

    public RouteCommuteRunnable(MockRecordController sceneHelper, int sceneType, int requestId) {
        this.sceneHelper = sceneHelper;
        this.sceneType = sceneType;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        MockRecordController sceneHelper = this.sceneHelper;
        // Any other sceneType throws before an intent is built.
        if (sceneType != 2) {
            throw new IllegalArgumentException("invalid sceneType!");
        }
        int requestId = this.requestId;

        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse("amapuri://routecommute?type=0&dest=0"));

        Activity currentActivity = TopActivityHelper.currentActivity();
        // Without a current activity, nothing is started and the completion is not posted.
        if (currentActivity != null) {
            intent.toString();
            currentActivity.startActivity(intent);
            MockRecordController.postPlaybackComplete(requestId, 2000);
        }
    }

}
