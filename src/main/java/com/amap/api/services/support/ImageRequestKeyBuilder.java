/*
 * Serialises an image request into a newline-separated key, appending to the caller's builder or
 * to a new one. A null request returns whatever the builder already holds.
 */
package com.amap.api.services.support;

import unnamed.ImageTransformation;

/**
 * Builds the key for an image-loading request from its source and its
 * transformation chain (rotation, resize, centerCrop, custom transforms, etc.).
 */
public final class ImageRequestKeyBuilder {

    public static String buildKey(ImageRequest request, StringBuilder builder) {
        if (builder == null) {
            builder = new StringBuilder();
        }
        if (request == null) {
            return builder.toString();
        }
        // The source line uses stableKey first, then the URI text, then resourceId. Capacity
        // reserves 50 extra chars for the lines that follow.
        if (request.stableKey != null) {
            builder.ensureCapacity(50 + request.stableKey.length());
            builder.append(request.stableKey);
        } else if (request.uri != null) {
            String uriString = request.uri.toString();
            builder.ensureCapacity(50 + uriString.length());
            builder.append(uriString);
        } else {
            builder.ensureCapacity(50);
            builder.append(request.resourceId);
        }
        builder.append('\n');
        if (request.rotationDegrees != 0.0f) {
            builder.append("rotation:").append(request.rotationDegrees);
            if (request.hasRotationPivot) {
                builder.append('@').append(request.rotationPivotX).append('x').append(request.rotationPivotY);
            }
            builder.append('\n');
        }
        // Resize is added only when both sizes are non-zero, and centerCrop takes precedence over
        // centerInside.
        if (request.targetWidth != 0 && request.targetHeight != 0) {
            builder.append("resize:").append(request.targetWidth).append('x').append(request.targetHeight);
            builder.append('\n');
        }
        if (request.centerCrop) {
            builder.append("centerCrop").append('\n');
        } else if (request.centerInside) {
            builder.append("centerInside").append('\n');
        }
        // Transformation keys are appended in list order, so reordered transforms give a different
        // key. For example, uri u with resize 200x100 and centerCrop yields u, resize:200x100 and
        // centerCrop, each followed by a newline.
        if (request.transformations != null) {
            int transformCount = request.transformations.size();
            for (int idx = 0; idx < transformCount; idx++) {
                builder.append(request.transformations.get(idx).key()).append('\n');
            }
        }
        return builder.toString();
    }
}
