/*
 * Deletes the regular files directly inside the guide resource folder under the engine's cache
 * directory. Subdirectories and their contents are left alone, and nothing happens when the folder
 * is missing, is not a directory or cannot be listed.
 */
package com.amap.api.services.support;

import java.io.File;

public final class GuideCacheCleaner implements Runnable {
    public GuideCacheCleaner() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        String guideDir = unnamed.EngineConfig.getInstance().getCacheDir() + "/autonavi/res/guide/";
        File file = new File(guideDir);
        if (!file.exists() || !file.isDirectory()) {
            return;
        }
        String[] list = file.list();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.length; i++) {
            String separator = File.separator;
            File file2;
            // guideDir ends in "/", so on Android this branch is taken; the other branch adds the
            // separator for platforms where it differs.
            if (guideDir.endsWith(separator)) {
                file2 = new File(StringBuilderHelper.newBuilder(guideDir).append(list[i]).toString());
            } else {
                file2 = new File(StringConcatBuilder.concat(guideDir, separator).append(list[i]).toString());
            }
            if (file2.exists() && file2.isFile()) {
                try {
                    // delete() reports failure by returning false rather than throwing, so a file
                    // that cannot be removed is left in place without any message.
                    file2.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
