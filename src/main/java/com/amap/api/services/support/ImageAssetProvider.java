package com.amap.api.services.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The images of an animation: each image id names a file in the app's assets, under the images
 * folder of the animation. A bitmap is read once and kept.
 */
public final class ImageAssetProvider {
    private final Context context;
    private final String imagesFolder;
    private final Map<String, String> fileNames;
    private final Map<String, Bitmap> bitmaps = new HashMap<>();

    /** fileNames maps an image id to its file name; an id without one is taken as the file name. */
    public ImageAssetProvider(Context context, String imagesFolder, Map<String, String> fileNames) {
        this.context = context;
        this.imagesFolder = imagesFolder == null ? "" : imagesFolder;
        this.fileNames = fileNames == null ? new HashMap<String, String>() : fileNames;
    }

    /** The bitmap of the image id; null when there is none. */
    public synchronized Bitmap getBitmap(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        Bitmap bitmap = bitmaps.get(id);
        if (bitmap != null) {
            return bitmap;
        }
        String fileName = fileNames.containsKey(id) ? fileNames.get(id) : id;
        String path = imagesFolder.isEmpty() || imagesFolder.endsWith("/") ? imagesFolder + fileName
                : imagesFolder + "/" + fileName;
        try (InputStream in = context.getAssets().open(path)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
        if (bitmap != null) {
            bitmaps.put(id, bitmap);
        }
        return bitmap;
    }
}
