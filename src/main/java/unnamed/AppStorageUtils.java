/*
 * Static helpers for choosing an app storage directory and for closing streams without passing
 * errors on.
 */
package unnamed;

import android.content.Context;

import java.io.Closeable;
import java.io.File;

public class AppStorageUtils {

    public static File getStorageDir(Context context) {
        File fileDir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when external storage is unavailable, so the internal
        // files directory is used instead.
        if (fileDir == null) {
            return context.getFilesDir();
        }
        return fileDir;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

}
