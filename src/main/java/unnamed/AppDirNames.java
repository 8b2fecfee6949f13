package unnamed;

import java.io.File;

/**
 * Sets up the app's data directory (the sd root under the app's external files) once, before any
 * file path below it is built.
 */
public class AppDirNames {
    private static volatile boolean initialized;

    public static synchronized void initialize() {
        if (initialized) {
            return;
        }
        File root = new File(FileUtil2.getExternalFilesDirPath());
        if (!root.exists()) {
            root.mkdirs();
        }
        initialized = true;
    }
}
