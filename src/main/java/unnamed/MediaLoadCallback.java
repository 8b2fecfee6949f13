/*
 * Callback contract for loading media as a bitmap, a GIF drawable or a downloaded file, with
 * failure callbacks that carry an error drawable or exception, and update calls that report
 * timing, original dimensions, file size, format and error details.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

public interface MediaLoadCallback {
    void onBitmapFailed(Drawable errorDrawable);

    void onBitmapFailed(Exception e, Drawable errorDrawable);

    void onPrepareLoad(Drawable placeHolderDrawable);

    void onBitmapLoaded(Bitmap bitmap, LoadSource loadedFrom);

    void onFileDownloaded(File file);

    void onFileFailed(Exception e);

    void onGifDrawableLoaded(Drawable drawable, LoadSource loadedFrom);

    void updateLoadTimeStamp(int type, long time);

    void updateOriginSize(int width, int height);

    void updateFileSize(long size);

    void updateFileFormat(String format);

    void updateError(int type, String error);
}
