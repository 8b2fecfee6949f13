/*
 * Copies a video file named by a JavaScript request into the device gallery under DCIM and reports
 * the outcome to a JavaScript callback. execute checks the request, the JavaScript bridge, that
 * the host is alive and, below Android 10, write permission. saveVideoFile then either reports a
 * missing file at once or hands the copy to a background task. On Android 10 and later the
 * destination is a MediaStore video entry; earlier versions get a plain file in the public DCIM
 * folder. The callback JSON carries the action name as "_action" and result 1 for copied, 0 for
 * failed and 2 for a missing source file.
 */
package unnamed;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;

import com.autonavi.minimap.ajx3.util.ToastUtils;
import com.autonavi.utils.io.IOUtil;
import com.autonavi.utils.os.UiExecutor;
import com.valdevia.jsaction.JavaScriptMethods;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveVideoAction extends JsAction {
    @Override
    public void execute(JSONObject json, TextPair callback) throws JSONException {
        if (json == null) return;
        final JavaScriptMethods methods = getJsMethods();
        if (methods == null) return;
        final LifecycleHost host = methods.getJsActionContext();
        if (host != null && host.isAlive()) {
            final int permission = ContextCompat.checkSelfPermission(host.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            final boolean hasWritePermission = permission == PackageManager.PERMISSION_GRANTED;
            // From Android 10 a MediaStore insert needs no write permission, so only older
            // versions stop here. They show a toast and return without calling back to JavaScript.
            if (!hasWritePermission && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                ToastUtils.showToast("请先给存储权限", 1);
                return;
            }

            // A missing key gives an empty path, which is not an existing file, so the caller gets
            // result 2.
            String filePath = json.optString("videoFilePath", "");
            this.saveVideoFile(filePath, callback);
        }
    }

    public void saveVideoFile(String videoFilePath, final TextPair callback) throws JSONException {
        final JavaScriptMethods methods = getJsMethods();
        final LifecycleHost host = methods.getJsActionContext();
        if (host != null && host.isAlive()) {
            // Callback first is echoed back as "_action"; second names the JavaScript function
            // that callJs invokes.
            final File file = new File(videoFilePath);
            if (!file.exists()) {
                final JSONObject json = new JSONObject();
                json.put("_action", callback.first);
                json.put("result", 2);
                methods.callJs(callback.second, json.toString());
                return;
            }
            // The copy runs on a TaskExecutor thread so file I/O stays off the calling thread.
            TaskExecutor.getInstance().execute(() -> saveVideoToGallery(host, file, callback, methods));
        }
    }

    private void saveVideoToGallery(LifecycleHost host, File file, TextPair callback, JavaScriptMethods methods) {
        Context context = host.getContext();
        Uri videoUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The name is "Video_" followed by the current epoch milliseconds, with no extension;
            // the mime type in insertVideoUri marks it as mp4.
            String fileName = "Video_" + System.currentTimeMillis();
            videoUri = insertVideoUri(context, fileName);
        } else {
            File outputFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            videoUri = Uri.fromFile(new File(outputFile.getAbsoluteFile(), "Video_" + System.currentTimeMillis() + ".mp4"));
        }
        boolean copied = copyFileToUri(context, file.getAbsolutePath(), videoUri);

        // The result is posted to the UI thread before calling into JavaScript.
        UiExecutor.post(() -> {
            JSONObject json = new JSONObject();
            try {
                json.put("_action", callback.first);
                json.put("result", copied ? 1 : 0);
                methods.callJs(callback.second, json.toString());
            } catch (JSONException e) {
                Logger7.logException(e);
            }
        });
    }

    /**
     * Returns null below Android 10. Otherwise it inserts a DCIM video row named and described by
     * displayName with type video/mp4, and is_pending 0 leaves the entry visible to other apps at
     * once.
     */
    public final Uri insertVideoUri(Context context, String displayName) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return null;
        }
        ContentValues localContentValues = new ContentValues();
        ContentResolver localContentResolver = context.getContentResolver();
        localContentValues.put("_display_name", displayName);
        localContentValues.put("description", displayName);
        localContentValues.put("mime_type", "video/mp4");
        localContentValues.put("relative_path", Environment.DIRECTORY_DCIM);
        localContentValues.put("is_pending", 0);
        return localContentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, localContentValues);
    }

    // Reports success also when the source file is missing; only a failed open or copy gives false.
    public static boolean copyFileToUri(Context context, String fromFile, Uri uri) {
        // ret turns true only after the stream is opened and the loop ends without an exception.
        boolean ret = false;
        OutputStream outputStream = null;
        InputStream inputStream = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            outputStream = resolver.openOutputStream(uri);
            File file = new File(fromFile);
            if (file.exists()) {
                inputStream = new FileInputStream(file);
                int bufSize;
                // Copies in 1024-byte chunks and flushes after each write.
                byte[] buf = new byte[1024];
                while ((bufSize = inputStream.read(buf)) != -1) {
                    outputStream.write(buf, 0, bufSize);
                    outputStream.flush();
                }
            }
            ret = true;
        } catch (Exception ignored) {
        } finally {
            // Both streams are closed on every path, including when either was never opened.
            IOUtil.closeQuietly(outputStream);
            IOUtil.closeQuietly(inputStream);
        }
        return ret;
    }
}
