/*
 * Captures the current activity's root view as a JPEG in a "screenshots" directory obtained from
 * the file manager service, and reports the result to a listener as a JSON string.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.autonavi.minimap.ajx3.util.SnapshotUtil;
import com.valdevia.android.file.api.IFileManagerService;
import com.valdevia.android.screenshot.api.IScreenshotListener;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;

public class ScreenshotSaver {
    public final File screenshotDir;

    public ScreenshotSaver(AppContext hostContext) {
        screenshotDir = ((IFileManagerService) ServiceLookup.getDefaultImpl(IFileManagerService.class))
                .getExternalDir("screenshots");
    }

    public File saveScreenshot(@NonNull Activity activity, @NonNull IScreenshotListener listener) {
        File screenshotDir = this.screenshotDir;
        if (!screenshotDir.exists()) {
            screenshotDir.mkdirs();
        }
        Bitmap bitmap = SnapshotUtil.getSnapShotByView(activity.getWindow().getDecorView().getRootView());
        // The file name is fixed, so each capture overwrites the previous one.
        File screenshotFile = new File(screenshotDir, "snapShot.jpg");
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(screenshotFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, output);
            JSONObject result = new JSONObject();
            result.put("imgFilePath", "file://" + screenshotFile.getAbsolutePath());
            listener.onScreenshot(result.toString());
        } catch (Throwable ex) {
            // On any failure the file is deleted and the listener receives an empty string. The
            // File is still returned in both cases.
            LoggingFileUtils.delete(screenshotFile);
            listener.onScreenshot("");
        } finally {
            StreamUtils2.closeQuietly(output);
        }
        return screenshotFile;
    }
}
