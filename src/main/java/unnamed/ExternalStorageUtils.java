/*
 * Reads the external-storage state. When media is mounted, it returns the app's external files
 * directory, or a subdirectory of it, and creates that folder if it is absent; otherwise it
 * returns null.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class ExternalStorageUtils {
    /**
     * 获取sdcard状态
     */
    public static String getStorageState() {
        // Returns an empty state if the platform call throws, so callers comparing it with
        // MEDIA_MOUNTED treat storage as unavailable.
        String storageState = "";
        try {
            storageState = Environment.getExternalStorageState();
        } catch (Exception e) {
            ImLog.logException(e);
        }
        return storageState;
    }

    public static String getExternalDir(final Context context, final String subdir) {
        File rootDir = null;
        String state = ExternalStorageUtils.getStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            rootDir = context.getExternalFilesDir(null);
            rootDir = subdir == null ? rootDir : new File(rootDir, subdir);
            if (!rootDir.exists()) {
                // mkdir creates only the last level and its result is not checked, so the returned
                // path is not guaranteed to exist.
                rootDir.mkdir();
            }
        }
        return rootDir == null ? null : rootDir.toString();
    }
}
