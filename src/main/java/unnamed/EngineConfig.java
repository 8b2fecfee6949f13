package unnamed;

import android.app.Application;

import com.valdevia.global.AMapAppGlobal;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;

/**
 * Where the native engines keep their files: each kind of data lives in "autonavi" plus its own
 * folder below a root directory; the roots default to the app's external files folder (or its
 * internal one) and the offline data root can be moved.
 */
public final class EngineConfig {
    /** The kinds of engine data, by the folder each keeps below "autonavi". */
    public enum PathType {
        WORK_ROOT(""),
        OFFLINE("/data");

        private final String dirName;

        PathType(String dirName) {
            this.dirName = dirName;
        }

        public String getDirName() {
            return dirName;
        }
    }

    private static final EngineConfig INSTANCE = new EngineConfig();

    private final Map<PathType, String> roots = new EnumMap<>(PathType.class);

    public static EngineConfig getInstance() {
        return INSTANCE;
    }

    /** The folder of the given kind of data: its root, then "/autonavi", then its own folder. */
    public synchronized String getPath(PathType type) {
        String root = roots.get(type);
        if (root == null) {
            root = defaultRoot();
        }
        return root + File.separator + "autonavi" + type.getDirName();
    }

    /** Moves the data of the given kind below another root directory. */
    public synchronized void setPath(PathType type, String rootPath) {
        roots.put(type, rootPath);
    }

    public String getCacheDir() {
        return AMapAppGlobal.getApplication().getCacheDir().getAbsolutePath();
    }

    private static String defaultRoot() {
        Application application = AMapAppGlobal.getApplication();
        File external = application.getExternalFilesDir(null);
        return (external != null ? external : application.getFilesDir()).getAbsolutePath();
    }
}
