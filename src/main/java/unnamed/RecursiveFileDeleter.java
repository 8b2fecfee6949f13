package unnamed;

import java.io.File;
import java.util.Collection;

/**
 * Deletes files and directories (with their contents).
 */
public final class RecursiveFileDeleter {
    private RecursiveFileDeleter() {
    }

    public static boolean deleteFile(String path) {
        return path != null && deleteFile(new File(path));
    }

    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    /** Deletes everything in dir except the entries whose names are kept. */
    public static void deleteFilesExcept(File dir, Collection<String> keptNames) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (keptNames == null || !keptNames.contains(child.getName())) {
                deleteFile(child);
            }
        }
    }
}
