package com.amap.api.services.support;

import android.graphics.drawable.Drawable;

import com.autonavi.minimap.loader.picasso.Picasso;

import unnamed.CodedException;
import unnamed.ImageLoadCallback2;
import unnamed.ImageLoadException;
import unnamed.LoadSource;

public final class ImageLoadAction extends HostParam<ImageLoadCallback2> {
    public ImageLoadAction(Picasso picasso, ImageLoadCallback2 imageLoadCallback2, ImageRequest imageRequest, int i, int i2, Drawable drawable, String str, Object obj, int i3, boolean z, boolean z2) {
        super(picasso, imageLoadCallback2, imageRequest, i, i2, i3, drawable, str, obj, false, z, z2);
    }

    @Override
    public final void complete(ImageRequest2 imageRequest2, LoadSource loadSource) {
        if (imageRequest2 != null) {
            ImageLoadCallback2 imageLoadCallback2 = getTarget();
            if (imageLoadCallback2 != null) {
                // Timing and size stats are copied to the callback before the fields are zeroed
                // just below, so the same request object can be reused.
                imageLoadCallback2.updateLoadTimeStamp(2, imageRequest2.startOffset);
                imageLoadCallback2.updateLoadTimeStamp(3, imageRequest2.endOffset);
                imageLoadCallback2.updateLoadTimeStamp(4, imageRequest2.totalSize);
                imageLoadCallback2.updateLoadTimeStamp(5, imageRequest2.downloadedBytes);
                imageLoadCallback2.updateFileSize(imageRequest2.lastAccess);
                imageLoadCallback2.updateFileFormat(imageRequest2.mimeType);
                imageLoadCallback2.updateOriginSize(imageRequest2.width, imageRequest2.height);
            }
            // Reset whether or not a callback is still attached.
            imageRequest2.startOffset = 0;
            imageRequest2.endOffset = 0;
            imageRequest2.totalSize = 0;
            imageRequest2.downloadedBytes = 0;
            imageRequest2.width = 0;
            imageRequest2.height = 0;
            if (imageLoadCallback2 != null) {
                if (imageRequest2.decoder != null) {
                    // Gif, bitmap and file results are not exclusive; each non-null one is
                    // delivered.
                    imageLoadCallback2.onGifDrawableLoaded(imageRequest2.decoder.getGifDrawable(), loadSource);
                }
                if (imageRequest2.bitmap != null) {
                    imageLoadCallback2.onBitmapLoaded(imageRequest2.bitmap, loadSource);
                    imageRequest2.bitmap.isRecycled();
                }
                if (imageRequest2.cacheFile != null) {
                    imageLoadCallback2.onFileDownloaded(imageRequest2.cacheFile);
                }
            }
            return;
        }
        StringBuilder bld = new StringBuilder();
        bld.append("Attempted to complete action with no result and no gif!\n");
        bld.append(this);
        // A null result is treated as a programming error, not a load failure.
        throw new AssertionError(bld.toString());
    }

    @Override
    public final void error(Exception e) {
        ImageLoadCallback2 imageLoadCallback2 = getTarget();
        if (imageLoadCallback2 != null) {
            // CodedException goes only to onFileFailed, with no error update and no placeholder
            // drawable.
            if (e instanceof CodedException) {
                imageLoadCallback2.onFileFailed(e);
                return;
            }
            if (e instanceof ImageLoadException) {
                ImageLoadException imageLoadException = (ImageLoadException) e;
                imageLoadCallback2.updateError(imageLoadException.errorCode, imageLoadException.toString());
            }
            // A resource id takes precedence over errorDrawable for the placeholder.
            if (this.errorResId != 0) {
                imageLoadCallback2.onBitmapFailed(e, this.picasso.context.getResources().getDrawable(this.errorResId));
                return;
            }
            imageLoadCallback2.onBitmapFailed(e, this.errorDrawable);
        }
    }
}
