package com.autonavi.minimap.ajx3.loader;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.image.PictureParams;

/**
 * Loads the images of one url scheme for AJX pages; registered with Ajx.registerImageLoader.
 */
public abstract class AbstractAjxLoader {
    protected final Context mContext;
    /** Sizes of images already read, by the hash of their path. */
    protected final SparseArray<float[]> mImageSizes;

    public AbstractAjxLoader(Context context, SparseArray<float[]> imageSizes) {
        mContext = context;
        mImageSizes = imageSizes == null ? new SparseArray<float[]>() : imageSizes;
    }

    public abstract void loadImage(View view, IAjxContext context, PictureParams params, ImageCallback callback);

    /** The image's bytes, read at once; null if they can't be had. */
    public abstract byte[] loadImage(PictureParams params);

    public abstract void preLoadImage(PictureParams params, ImageCallback callback);

    /** The path the url resolves to. */
    public abstract String processingPath(PictureParams params);

    /** {width, height, density} of the image, or null. */
    public abstract float[] readImageSize(PictureParams params);
}
