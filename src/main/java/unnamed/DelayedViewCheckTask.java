/*
 * Runnable that asks the owning controller to find a view under the current top activity's decor
 * view. If one is found, it calls owner.postPlaybackComplete with this task's code and 2000.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.amap.api.services.support.TopActivity;

/**
 * 延迟检查当前Activity中的目标View
 */
public final class DelayedViewCheckTask implements Runnable {
    public final MockRecordController owner;
    public final int mode;
    public final int code;

    public DelayedViewCheckTask(MockRecordController owner, int mode, int code) {
        this.owner = owner;
        this.mode = mode;
        this.code = code;
    }

    @Override
    public final void run() {
        final Activity currentActivity = TopActivity.get();
        View target = owner.findFirstChildView(currentActivity.getWindow().getDecorView());
        // The lookup is repeated once, and in mode 4 a third time, before the task gives up
        // without calling back.
        if (target == null) {
            target = owner.findFirstChildView(currentActivity.getWindow().getDecorView());
        }
        // 特殊处理4模式下，尝试再次获取activity的view
        if (target == null && 4 == mode) {
            target = owner.findFirstChildView(currentActivity.getWindow().getDecorView());
        }
        if (target != null) {
            owner.postPlaybackComplete(code, 2000);
        }
    }
}
