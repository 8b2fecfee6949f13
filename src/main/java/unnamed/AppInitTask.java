package unnamed;

import android.app.Application;

import java.io.File;

/**
 * The one-time work after an upgrade from a version whose stored record has an older schema:
 * the older version's cache files are removed, so that nothing this version reads is left over
 * in an older form.
 */
public class AppInitTask {

    public static void run(Application application) {
        if (application == null) {
            return;
        }
        File[] files = application.getCacheDir().listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            FileUtil2.deletePath(file.getAbsolutePath());
        }
    }
}
