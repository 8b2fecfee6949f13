/*
 * Applies a numbered orientation request to the top activity, then schedules playback completion
 * for the request code, passing 1000 along with it.
 */
package com.amap.api.services.a;

import com.amap.api.services.support.TopActivity;
import android.app.Activity;
import android.content.pm.ActivityInfo;

import unnamed.MockRecordController;

public final class MockOrientationTask implements Runnable {
    public final MockRecordController host;
    public final int orientation;
    public final int requestCode;

    public MockOrientationTask(MockRecordController host, int orientation, int requestCode) {
        this.host = host;
        this.orientation = orientation;
        this.requestCode = requestCode;
    }

    @Override
    public final void run() {
        Activity activity = TopActivity.get();
        // Without a live top activity nothing happens at all, not even the completion call.
        if (activity == null || activity.isFinishing()) return;

        int type = orientation;
        // 1 is portrait, 2 reverse portrait, 3 reverse landscape and 4 landscape; any other value
        // leaves the orientation unchanged but still posts completion.
        switch (type) {
            case 1:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case 2:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                break;
            case 3:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                break;
            case 4:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
        }

        int code = this.requestCode;
        MockRecordController.postPlaybackComplete(code, 1000);
    }
}
