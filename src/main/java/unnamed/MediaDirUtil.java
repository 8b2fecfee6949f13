package unnamed;

import android.os.Environment;

import com.valdevia.global.AMapAppGlobal;

import java.io.File;

/**
 * Folders where the app keeps the media the user creates.
 */
public final class MediaDirUtil {

    public enum MediaDirType {
        PHOTOGRAGH
    }

    private MediaDirUtil() {
    }

    /**
     * The app's pictures folder for photos, created when missing.
     */
    public static String getDirPath(MediaDirType type) {
        File dir = AMapAppGlobal.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(AMapAppGlobal.getApplication().getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
