package unnamed;

import com.valdevia.global.AMapAppGlobal;

import java.io.File;

/**
 * The splash ads' local state: the folder their images and videos are kept in, and whether the
 * ad update has been checked since the flag was last cleared.
 */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();
    private static final String DIR_NAME = "splash_ad";

    private volatile boolean checked;

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** True while no check has been made since the flag was cleared. */
    public boolean shouldCheck() {
        return !checked;
    }

    public String getCacheDirPath() {
        File dir = new File(AMapAppGlobal.getApplication().getFilesDir(), DIR_NAME);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
