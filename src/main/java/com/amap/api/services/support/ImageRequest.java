package com.amap.api.services.support;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ImageTransformation;
import unnamed.Priority;

/**
 * One image to load: where from, how to size and transform it, and at what priority. width and
 * height are the largest size to decode at (targetWidth and targetHeight when set), exactSize
 * whether the result must have that size.
 */
public final class ImageRequest {
    public int id;
    public long started;
    public final Uri uri;
    public final String stableKey;
    public final int resourceId;
    public final List<ImageTransformation> transformations;
    public final int centerCropGravity;
    public final int targetWidth;
    public final int targetHeight;
    public final boolean centerCrop;
    public final boolean centerInside;
    public final boolean onlyScaleDown;
    public final float rotationDegrees;
    public final Priority priority;
    public final float rotationPivotX;
    public final float rotationPivotY;
    public final boolean hasRotationPivot;
    public final boolean purgeable;
    public final Bitmap.Config config;
    public int width;
    public int height;
    public boolean exactSize;
    public boolean preDownload;

    public ImageRequest(Uri uri, String stableKey, int resourceId, List<ImageTransformation> transformations,
                        int centerCropGravity, int targetWidth, int targetHeight, boolean centerCrop,
                        boolean centerInside, boolean onlyScaleDown, float rotationDegrees, Priority priority,
                        float rotationPivotX, float rotationPivotY, boolean hasRotationPivot, boolean purgeable,
                        Bitmap.Config config) {
        this.uri = uri;
        this.stableKey = stableKey;
        this.resourceId = resourceId;
        this.transformations = transformations == null ? null : Collections.unmodifiableList(transformations);
        this.centerCropGravity = centerCropGravity;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.centerCrop = centerCrop;
        this.centerInside = centerInside;
        this.onlyScaleDown = onlyScaleDown;
        this.rotationDegrees = rotationDegrees;
        this.priority = priority;
        this.rotationPivotX = rotationPivotX;
        this.rotationPivotY = rotationPivotY;
        this.hasRotationPivot = hasRotationPivot;
        this.purgeable = purgeable;
        this.config = config;
        this.width = targetWidth;
        this.height = targetHeight;
        this.exactSize = centerCrop;
    }

    public boolean hasSize() {
        return targetWidth != 0 || targetHeight != 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Request{");
        sb.append(resourceId > 0 ? String.valueOf(resourceId) : String.valueOf(uri));
        if (transformations != null) {
            for (ImageTransformation transformation : transformations) {
                sb.append(' ').append(transformation.key());
            }
        }
        if (stableKey != null) {
            sb.append(" stableKey(").append(stableKey).append(')');
        }
        if (targetWidth > 0) {
            sb.append(" resize(").append(targetWidth).append(',').append(targetHeight).append(')');
        }
        if (centerCrop) {
            sb.append(" centerCrop");
        }
        if (centerInside) {
            sb.append(" centerInside");
        }
        if (rotationDegrees != 0) {
            sb.append(" rotation(").append(rotationDegrees);
            if (hasRotationPivot) {
                sb.append(" @ ").append(rotationPivotX).append(',').append(rotationPivotY);
            }
            sb.append(')');
        }
        if (purgeable) {
            sb.append(" purgeable");
        }
        if (config != null) {
            sb.append(' ').append(config);
        }
        sb.append('}');
        return sb.toString();
    }

    /**
     * What a request creator collects before the request is made.
     */
    public static final class Builder {
        public Uri uri;
        public int resourceId;
        public long publishId;
        public String stableKey;
        public ArrayList<ImageTransformation> transformations;
        public int centerCropGravity;
        public int targetWidth;
        public int targetHeight;
        public boolean centerCrop;
        public boolean centerInside;
        public boolean onlyScaleDown;
        public float rotationDegrees;
        public float rotationPivotX;
        public float rotationPivotY;
        public boolean hasRotationPivot;
        public boolean purgeable;
        public Bitmap.Config config;
        public Priority priority;
        public boolean syncLoadCache;
        public boolean preload;
        public boolean svg;
        public boolean disableFillMode;
        public boolean preDownload;

        public Builder(Uri uri, int resourceId, long publishId) {
            this.uri = uri;
            this.resourceId = resourceId;
            this.publishId = publishId;
        }

        public boolean hasImage() {
            return uri != null || resourceId != 0;
        }

        public Builder setPriority(Priority priority) {
            if (priority == null) {
                throw new IllegalArgumentException("Priority invalid.");
            }
            this.priority = priority;
            return this;
        }
    }
}
