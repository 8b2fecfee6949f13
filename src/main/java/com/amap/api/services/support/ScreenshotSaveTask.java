/*
 * Moves a screenshot from the given path into the MapEngineManager's engine directory under a
 * timestamped name, then posts a success toast to the manager's handler.
 */
package com.amap.api.services.support;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class ScreenshotSaveTask implements Runnable {
    public final MapEngineManager this$0;
    public final String val$path;

    public ScreenshotSaveTask(MapEngineManager mapEngineManager, String path) {
        this.this$0 = mapEngineManager;
        this.val$path = path;
    }

    @Override
    public final void run() {
        String engineDirPath = MapEngineManager.getEngineDirPath(this.this$0);
        File file = new File(this.val$path);
        this.this$0.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        Date date = new Date(currentTimeMillis);
        // Names the file by local time to the second in yyyy-MM-dd_HH_mm_ss form, so two shots
        // within the same second get the same name.
        String fileName = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss").format(date) + ".jpg";
        file.renameTo(new File(engineDirPath, fileName));
        this.this$0.handler.post(new ScreenshotToast());
        this.this$0.getClass();
        long currentTimeMillis2 = System.currentTimeMillis();
        Date date2 = new Date(currentTimeMillis2);
        new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss").format(date2);
    }
}
