/*
 * Captures a view hierarchy into a JPEG in a screenshots folder under the external files directory
 * and reports the file path to a script callback. takeSnapShot captures an activity's root view
 * and hands it to saveBitmap. A separate helper checks whether an intent has any matching
 * activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.util.SnapshotUtil;
import com.autonavi.utils.io.IOUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 工具类：屏幕截图
 */
public class ScreenshotUtils {
    /**
     * Computed once when the class loads; saveBitmap creates the folder on demand.
     */
    public static final File screenshotDir = new File(FileUtil2.getExternalFilesDirPath(), "screenshots");

    /**
     * 屏幕快照
     */
    public static void takeSnapShot(Activity activity, JsFunctionCallback jsFunctionCallback) {
        View decorView = activity.getWindow().getDecorView();
        View rootView = decorView.getRootView();
        saveBitmap(rootView, "snapShot", jsFunctionCallback);
    }

    /**
     * format becomes the file name stem, so saving under the same name overwrites the previous
     * image. The file is returned even when writing failed and it was deleted.
     */
    public static File saveBitmap(View view, String format, JsFunctionCallback callback) {
        File file = screenshotDir;
        if (!file.exists()) {
            // The mkdirs result is ignored. If creation fails, opening the stream below throws and
            // the failure branch runs.
            file.mkdirs();
        }
        Bitmap bitmap = SnapshotUtil.getSnapShotByView(view);
        File screenshotFile = new File(file, format + ".jpg");
        FileOutputStream stream = null;
        Map<String, String> result = new HashMap<>();
        try {
            stream = new FileOutputStream(screenshotFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            if (callback != null) {
                result.put("imgFilePath", "file://" + screenshotFile.getAbsolutePath());
                callback.callback(result.toString());
            }
        } catch (Throwable throwable) {
            LoggingFileUtils.delete(screenshotFile);
            if (callback != null) {
                callback.callback("");
            }
        } finally {
            // stream is still null here if opening the file failed.
            IOUtil.closeQuietly(stream);
        }
        return screenshotFile;
    }

    /**
     * 判断是否存在可以响应该意图的活动
     */
    public static boolean canResolveIntent(@NonNull Context context, @NonNull Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        // MATCH_ALL lists matching activities without default filtering. The result is true when
        // at least one is found.
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL);
        return (resolveInfo != null && resolveInfo.size() > 0);
    }
}
