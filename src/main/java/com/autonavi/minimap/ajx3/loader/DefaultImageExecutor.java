package com.autonavi.minimap.ajx3.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.autonavi.minimap.ajx3.image.ImageCache;
import com.autonavi.minimap.ajx3.image.PictureParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from the memory cache, local files and content uris, or over http(s) on a worker
 * thread; results are delivered on the main thread and kept in {@link ImageCache}.
 */
public class DefaultImageExecutor implements AjxLoadExecutor {
    private static final ExecutorService WORKERS = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @Override
    public void doLoadImage(final Context context, final PictureParams params, final ImageCallback callback) {
        ImageCache.Image cached = doLoadImage(context, params);
        if (cached != null && cached.bitmap != null) {
            callback.onBitmapLoaded(cached.bitmap);
            return;
        }
        callback.onPrepareLoad(null);
        WORKERS.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = download(params);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            callback.onBitmapLoaded(bitmap);
                        } else {
                            callback.onBitmapFailed(null);
                        }
                    }
                });
            }
        });
    }

    @Override
    public ImageCache.Image doLoadImage(Context context, PictureParams params) {
        Uri uri = uriOf(params);
        if (uri == null) {
            return null;
        }
        String key = uri.toString();
        ImageCache.Image image = ImageCache.getInstance().get(key);
        if (image != null) {
            return image;
        }
        String scheme = uri.getScheme();
        Bitmap bitmap = null;
        if (scheme == null || "file".equals(scheme)) {
            bitmap = BitmapFactory.decodeFile(uri.getPath());
        } else if ("content".equals(scheme) || "android.resource".equals(scheme)) {
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = in == null ? null : BitmapFactory.decodeStream(in);
            } catch (IOException | SecurityException e) {
                bitmap = null;
            }
        }
        if (bitmap == null) {
            return null;
        }
        image = new ImageCache.Image(bitmap);
        ImageCache.getInstance().put(key, image);
        return image;
    }

    private static Uri uriOf(PictureParams params) {
        if (params.loadUri != null) {
            return params.loadUri;
        }
        String url = params.realUrl != null ? params.realUrl : params.url;
        return url == null ? null : Uri.parse(url);
    }

    private static Bitmap download(PictureParams params) {
        Uri uri = uriOf(params);
        if (uri == null || !("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()))) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            byte[] data = out.toByteArray();
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap != null) {
                ImageCache.getInstance().put(uri.toString(), new ImageCache.Image(bitmap));
            }
            return bitmap;
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
