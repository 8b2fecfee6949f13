/*
 * Decides whether the device is short on storage and, if so, sends an activity to
 * DataFreeLowActivity. checkLowStorage first compares usable space on the data directory with 50
 * MB and tries a 1 KB test write only when that passes. The singleton caches the result when
 * created, refreshLowSpace recomputes it, and interceptIfLowSpace reads the cached flag.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.autonavi.utils.io.IOUtil;
import com.valdevia.activity.DataFreeLowActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 余存空间不足判断
 *
 */
public class DataFreeLowChecker {

    public static DataFreeLowChecker instance;

    public boolean lowSpace;

    /**
     * The first caller's context is used for the initial storage check.
     */
    public static DataFreeLowChecker getInstance(Context context) {
        if (instance == null) {
            synchronized (DataFreeLowChecker.class) {
                if (instance == null) {
                    instance = new DataFreeLowChecker(context);
                }
            }
        }
        return instance;
    }

    public DataFreeLowChecker(Context context) {
        lowSpace = checkLowStorage(context);
    }

    public boolean refreshLowSpace(Context context) {
        lowSpace = checkLowStorage(context);
        return lowSpace;
    }

    public boolean isLowSpace() {
        return lowSpace;
    }

    /**
     * 判断磁盘空间是否不足
     *
     * @param context
     * @return true 不足
     */
    public static boolean probeStorageFull(Context context) {
        BufferedOutputStream bufferedOutputStream = null;
        boolean isDataFreeLow = false;
        // A fixed file in the app's files directory, overwritten on each probe.
        File noSpaceFile = new File(context.getFilesDir(), "checkNoSpace.txt");
        try {
            // If the file cannot be created, storage is reported as not full.
            if (!noSpaceFile.exists() && !noSpaceFile.createNewFile()) {
                return false;
            }
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(noSpaceFile, false));
            byte[] bytes = new byte[1024];
            bufferedOutputStream.write(bytes);
            bufferedOutputStream.flush();
        } catch (Throwable e) {
            final String message = e.toString();
            // Only an exception whose text contains the no-space message counts as full; any other
            // failure returns false.
            isDataFreeLow = message.contains("No space left on device");
        } finally {
            IOUtil.closeQuietly(bufferedOutputStream);
        }
        try {
            // The file is deleted whether or not the write worked, and a failed delete is logged,
            // not thrown.
            LoggingFileUtils.delete(noSpaceFile);
        } catch (Throwable e) {
            Logger7.logException(e);
        }
        return isDataFreeLow;
    }

    /**
     * Reads the cached flag, so space freed since the last refresh is not seen.
     */
    public static boolean interceptIfLowSpace(Activity activity){
        DataFreeLowChecker instance = DataFreeLowChecker.getInstance(activity);
        boolean isLowSpace = instance.isLowSpace();
        if(isLowSpace){
            openDataFreeLowPage(activity);
        }
        return isLowSpace;
    }

    public static boolean checkLowStorage(Context context) {
        // 50MB
        boolean isLowStorageDevice = Environment.getDataDirectory().getUsableSpace() < 52428800L;
        if (isLowStorageDevice) {
            return isLowStorageDevice;
        }
        return probeStorageFull(context);
    }

    public static void openDataFreeLowPage(Activity activity) {
        try {
            Intent intent = new Intent(activity, DataFreeLowActivity.class);
            activity.startActivity(intent);
        } catch (Exception e) {
            Logger7.logException(e);
        }
    }
}
