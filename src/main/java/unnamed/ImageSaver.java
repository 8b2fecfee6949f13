/*
 * Moves images between content URIs, app files and the gallery. copyUriToFileAsync copies on
 * TaskExecutor's background thread and posts the resulting File, or null, to the main thread.
 * saveBitmapToGallery follows the same background-then-main-thread pattern: it inserts a
 * MediaStore entry and writes a JPEG into it. Failures come back as a null file or a false result
 * rather than exceptions; copy failures are also logged through AlcLogger. pickImage starts the
 * system picker and returns whether an activity was launched.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.autonavi.utils.graphics.CameraUtil;
import com.valdevia.global.AMapAppGlobal;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

/**
 * ImageSaver
 * 图片操作
 */
public class ImageSaver {

    public interface FileResultCallback {
        void onResult(File file);
    }

    public interface SaveResultCallback {
        void onResult(boolean success);
    }

    public static void copyUriToFileAsync(@NonNull final Context context,
                                          @NonNull final Uri uri,
                                          final FileResultCallback callback) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final File file = getFileFromUri(context, uri);
                HandlerSchedulers.mainThread().post(new Runnable() {
                    @Override
                    public void run() {
                        // The copy still runs when callback is null; only the delivery is skipped.
                        if (callback == null) {
                            return;
                        }
                        callback.onResult(file);
                    }
                });
            }
        });
    }

    public static File copyUriToFile(Context context, Uri uri) {
        try {
            // The resolved path is used only to confirm the URI maps to a file and to take its
            // extension; the bytes are read through the content resolver.
            String filePath = CameraUtil.getImagePath(context, uri);
            if (TextUtils.isEmpty(filePath)) {
                return null;
            }
            InputStream stream = context.getContentResolver().openInputStream(uri);
            if (stream == null) {
                return null;
            }
            String extension = FileNameUtil.getExtension(filePath);
            String fileName = "";
            // The copy is named after the current milliseconds: a source ending in ".jpg" gives
            // the number plus ".jpg", and a source without an extension gives the bare number.
            if (TextUtils.isEmpty(extension)) {
                fileName += System.currentTimeMillis();
            } else {
                fileName += System.currentTimeMillis() + "." + extension;
            }
            File file = new File(FileUtil2.getPictureTempPath(), fileName);
            StreamUtil.copyStreamToFile(stream, file);
            return file;
        } catch (Exception exception) {
            // Any failure, including an unreadable URI or a failed copy, is reported as action
            // "mediaStoreUriToFile" under "addPhoto" and ends in a null result.
            Map<String, String> map = new ArrayMap<>();
            map.put("action", "mediaStoreUriToFile");
            map.put("reason", exception.getMessage());
            AlcLogger.reportLogMap("native", "addPhoto", map);
        }
        return null;
    }

    /**
     * Same result as copyUriToFile; this is the entry point the async copy uses.
     */
    public static File getFileFromUri(Context context, Uri uri) {
        return copyUriToFile(context, uri);
    }

    /**
     * The relative_path and is_pending columns exist from API 29, hence the annotation.
     */
    @RequiresApi(29)
    public static void saveBitmapToGallery(@NonNull final Bitmap bitmap, final SaveResultCallback callback) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                boolean result = false;
                ContentResolver contentResolver = AMapAppGlobal.getApplication().getContentResolver();
                // The display name is the current milliseconds without an extension; the mime_type
                // column marks the entry as JPEG.
                String fileName = System.currentTimeMillis() + "";
                ContentValues values = new ContentValues();
                values.put("_display_name", fileName);
                values.put("mime_type", "image/jpeg");
                // The image goes under DCIM, and is_pending 0 leaves the entry unpending from the
                // start.
                values.put("relative_path", Environment.DIRECTORY_DCIM);
                values.put("is_pending", 0);
                Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                // insert can return null; in that case no stream is opened and the result stays
                // false.
                Uri uri = contentResolver.insert(contentUri, values);
                OutputStream outputStream = null;
                try {
                    outputStream = uri == null ? null : contentResolver.openOutputStream(uri);
                    // True only when compress succeeded; a missing entry or a failure to open the
                    // stream also yields false.
                    result = outputStream != null
                            && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                } catch (FileNotFoundException e) {
                } finally {
                    // Runs whether compress succeeded, returned false or the open threw.
                    StreamUtils2.closeQuietly(outputStream);
                }
                // Copied into a final local because the anonymous Runnable can only capture
                // effectively final variables.
                final boolean savedResult = result;
                HandlerSchedulers.mainThread().post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(savedResult);
                        }
                    }
                });
            }
        });
    }

    public static boolean pickImage(Activity activity, int requestCode) {
        if (activity == null) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
