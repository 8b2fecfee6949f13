/*
 * File manager service that resolves app directories under an optional "sdRoot" subfolder and
 * creates them on first request. getExternalDir works in the app-specific external files area, and
 * getInternalDir in the internal files directory. Both append the optional dirName and call mkdirs
 * when the result does not exist yet.
 */
package unnamed;

import android.text.TextUtils;

import com.valdevia.android.file.api.IFileManagerService;
import com.valdevia.router.interfaces.annotation.RouterService;

import java.io.File;

@RouterService(interfaces = {IFileManagerService.class, AppLifecycleCallback.class}, singleton = true, priority = 400)
public class AppFileManager extends BaseService implements IFileManagerService {
    public AppFileManager(AppContext appEnvironment) {
        super(appEnvironment);
    }


    @Override
    public File getExternalDir(String dirName) {
        String rootDir = mAppContext.getConfig().getConfig("sdRoot");
        // getExternalFilesDir treats sdRoot as a subdirectory name and can return null when
        // external storage is unavailable, hence the null check below.
        File sdcardRootDir = mAppContext.getApplication().getExternalFilesDir(rootDir);
        if (!TextUtils.isEmpty(dirName)) {
            sdcardRootDir = new File(sdcardRootDir, dirName);
        }

        if (sdcardRootDir != null && !sdcardRootDir.exists()) {
            sdcardRootDir.mkdirs();
        }
        return sdcardRootDir;
    }

    @Override
    public File getInternalDir(String dirName) {
        String rootDir = mAppContext.getConfig().getConfig("sdRoot");
        File rootDirFile = mAppContext.getApplication().getFilesDir();
        File sdcardRootDir = rootDir == null ? rootDirFile : new File(rootDirFile, rootDir);
        if (!TextUtils.isEmpty(dirName)) {
            sdcardRootDir = new File(sdcardRootDir, dirName);
        }
        if (!sdcardRootDir.exists()) {
            sdcardRootDir.mkdirs();
        }
        return sdcardRootDir;
    }

}
