package com.amap.api.services.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.exifinterface.media.ExifInterface;

import com.amap.AppInterfaces;
import com.valdevia.app.BehindConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import unnamed.MediaLoadCallback;
import unnamed.LoadSource;

/**
 * Behind the config the image loader that the start installs decodes pictures from files: a PNG
 * by path and a JPEG by file:// (both past the 1 KB window that the decode probes in, the JPEG
 * read to its end, turned by its EXIF); a missing file fails; a view whose cached bitmap was
 * recycled gets the picture loaded again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BehindConfig.class)
public class MediaImageLoaderFileTest {

    @Test
    public void picturesByPathAndByFileUriComeOutAsBitmaps() throws Exception {
        BehindConfig.mainView();
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File png = new File(dir, "noise.png");
        File jpeg = new File(dir, "turned.jpg");
        try (OutputStream out = new FileOutputStream(png)) {
            noise(90, 45).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (OutputStream out = new FileOutputStream(jpeg)) {
            noise(80, 30).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        ExifInterface exif = new ExifInterface(jpeg.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_270));
        exif.saveAttributes();

        Map<String, Object> got = new ConcurrentHashMap<>();
        // The loader holds its callbacks weakly, as the app's callers keep theirs; so does the test.
        List<MediaLoadCallback> held = new ArrayList<>();
        AppInterfaces.getImageLoader().bind(null, png.getAbsolutePath(), null, 0, callback("png", got, held));
        AppInterfaces.getImageLoader().bind(null, "file://" + jpeg.getAbsolutePath(), null, 0, callback("jpeg", got, held));
        AppInterfaces.getImageLoader().bind(null, "file://" + new File(dir, "none.jpg").getAbsolutePath(), null, 0,
                callback("none", got, held));
        for (int i = 0; i < 200 && got.size() < 3; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }

        assertEquals("90x45", got.get("png"));
        assertEquals("30x80", got.get("jpeg"));
        assertTrue(got.get("none") instanceof java.io.FileNotFoundException);

        // A view whose cached bitmap was recycled gets the picture loaded again.
        Map<String, Object> shown = new ConcurrentHashMap<>();
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        BitmapImageTarget first = new BitmapImageTarget() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, LoadSource loadedFrom) {
                bitmap.recycle();
                shown.put("first", bitmap);
            }
        };
        held.add(first);
        AppInterfaces.getImageLoader().bind(view, png.getAbsolutePath(), null, 0, first);
        for (int i = 0; i < 200 && shown.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        AppInterfaces.getImageLoader().bind(view, png.getAbsolutePath(), null, 0, callback("again", got, held));
        for (int i = 0; i < 200 && !got.containsKey("again"); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals("90x45", got.get("again"));
        Reference.reachabilityFence(held);
    }

    private static Bitmap noise(int width, int height) {
        return Bitmap.createBitmap(new Random(width).ints(width * height).toArray(), width, height,
                Bitmap.Config.ARGB_8888);
    }

    /** Keeps the bitmap's size, or the failure, under the picture's name. */
    private static MediaLoadCallback callback(String name, Map<String, Object> got, List<MediaLoadCallback> held) {
        BitmapImageTarget callback = new BitmapImageTarget() {
            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                got.put(name, e);
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap, LoadSource loadedFrom) {
                got.put(name, bitmap.getWidth() + "x" + bitmap.getHeight());
            }
        };
        held.add(callback);
        return callback;
    }
}
