/*
 * File helpers built on the application obtained through ServiceLookup. They choose the external
 * app files directory and fall back to internal storage. They delete single files or whole trees
 * through LoggingFileUtils. getImDir builds on getStorageDir to ensure an "im" directory exists.
 */
package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;

import java.io.File;

public class StorageUtils2 {
    @NonNull
    public static File getStorageDir() {
        // Passing null asks for the root of the app's external files directory. The result is null
        // when external storage is unavailable, which triggers the internal fallback.
        File storageDir = ((AppContextProvider) ServiceLookup.getDefaultImpl(AppContextProvider.class)).getAppContext().getApplication().getExternalFilesDir((String) null);
        if (storageDir == null) {
            return getInternalFilesDir();
        }
        return storageDir;
    }

    public static void deleteFile(File file) {
        if (file != null) {
            if (file.isFile()) {
                LoggingFileUtils.delete(file);
            } else {
                // Children are deleted depth first so the directory is empty before its own
                // delete. When listFiles returns null, the code goes straight to deleting the
                // directory itself.
                File[] listFiles = file.listFiles();
                if (listFiles != null && listFiles.length > 0) {
                    for (File deleteFile : listFiles) {
                        deleteFile(deleteFile);
                    }
                }
                LoggingFileUtils.delete(file);
            }
        }
    }

    public static void deleteChildren(File file) {
        File[] listFiles;
        // Unlike deleteFile, this keeps the directory itself. A null argument or a plain file does
        // nothing.
        if (file != null && file.isDirectory() && (listFiles = file.listFiles()) != null && listFiles.length > 0) {
            for (File deleteFile : listFiles) {
                deleteFile(deleteFile);
            }
        }
    }

    public static File getInternalFilesDir() {
        Application application = ((AppContextProvider) ServiceLookup.getDefaultImpl(AppContextProvider.class)).getAppContext().getApplication();
        File filesDir = application.getFilesDir();
        // Falls back first to getDir, then to a fixed path under /data/data that names the same
        // app_files directory getDir would create.
        if (filesDir == null) {
            filesDir = application.getDir("files", 0);
        }
        if (filesDir == null) {
            filesDir = new File("/data/data/" + application.getPackageName() + "/" + "app_files");
        }
        if (!filesDir.exists()) {
            LoggingFileUtils.mkdirs(filesDir);
        }
        return filesDir;
    }

    public static String getImDir() {
        String str = getStorageDir().getPath() + File.separator + "im";
        File file = new File(str);
        if (!file.exists()) {
            LoggingFileUtils.mkdirs(file);
        } else if (file.isFile()) {
            LoggingFileUtils.delete(file);
            LoggingFileUtils.mkdirs(file);
        }
        return str;
    }
}
