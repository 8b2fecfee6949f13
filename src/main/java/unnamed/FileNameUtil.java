package unnamed;

/**
 * File name helpers.
 */
public final class FileNameUtil {
    private FileNameUtil() {
    }

    /** The text after the last dot of the path's last segment, "" when it has none. */
    public static String getExtension(String path) {
        if (path == null) {
            return "";
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }
}
