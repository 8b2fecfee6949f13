package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.valdevia.global.AMapAppGlobal;

import java.io.File;

/**
 * The storage places the crash log uses: the app's base storage path (null when there is none),
 * the external and internal storage roots, and the folder of crash files waiting for upload.
 */
public final class StoragePaths {
    private StoragePaths() {
    }

    public static String getBasePath() {
        String path = FileUtil2.getBasePath(AMapAppGlobal.getApplication());
        return TextUtils.isEmpty(path) ? null : path;
    }

    public static String getExternalPath(Context context) {
        return FileUtil2.getExternalStoragePath(context);
    }

    /**
     * Ends with a separator, so a name appended to it lands inside the files folder.
     */
    public static String getInternalPath(Context context) {
        return context.getFilesDir().getAbsolutePath() + File.separator;
    }

    public static byte[] readFileBytes(File file) {
        return file == null ? null : FileUtil2.readFileBytes(file);
    }

    /**
     * The "upload" folder under the base path (or the app's files folder without one), made if
     * missing.
     */
    public static File getUploadCrashDir() {
        String path = getBasePath();
        if (path == null) {
            path = AMapAppGlobal.getApplication().getFilesDir().getAbsolutePath();
        }
        File directory = new File(path, "upload");
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory;
    }
}
