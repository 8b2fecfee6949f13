/*
 * Writes a byte array or Bitmap payload into the Picasso disk cache under a key, on whatever
 * thread runs it. Payloads of any other type are ignored. Exceptions from the write are swallowed.
 */
package com.amap.api.services.support;

import android.graphics.Bitmap;

import com.autonavi.minimap.loader.picasso.Picasso;

public final class CacheSaveTask implements Runnable {
    public final boolean alternateSave;
    public final boolean fallbackSave;
    public final String key;
    public final Object data;
    public final ImageLoadHost host;

    /**
     * Both alternateSave and fallbackSave are final and set to false here, so run takes the plain
     * diskCache.save branch for byte[] and Bitmap data.
     */
    public CacheSaveTask(ImageLoadHost imageLoadHost, Object obj, String str) {
        this.host = imageLoadHost;
        this.data = obj;
        this.alternateSave = false;
        this.key = str;
        this.fallbackSave = false;
    }

    @Override // java.lang.Runnable
    public final void run() {
        System.currentTimeMillis();
        // Any exception while saving is caught and dropped, so a failed write neither propagates
        // nor gets reported.
        try {
            if (this.data instanceof byte[]) {
                if (this.alternateSave) {
                    this.host.picasso.getClass();
                    byte[] bArr = (byte[]) this.data;
                    throw null;
                } else if (this.fallbackSave) {
                    this.host.picasso.getClass();
                    byte[] bArr2 = (byte[]) this.data;
                    throw null;
                } else {
                    ImageLoadHost imageLoadHost = this.host;
                    Picasso imageManager = imageLoadHost.picasso;
                    byte[] bArr3 = (byte[]) this.data;
                    // When the Picasso instance has no disk cache, the bytes are not written and
                    // the task ends quietly.
                    if (imageManager.diskCache != null) {
                        imageLoadHost.picasso.diskCache.save(this.key, bArr3);
                    }
                }
            } else if (!(this.data instanceof Bitmap)) {
            } else {
                if (this.alternateSave) {
                    this.host.picasso.getClass();
                    Bitmap bitmap = (Bitmap) this.data;
                    throw null;
                } else if (this.fallbackSave) {
                    this.host.picasso.getClass();
                    Bitmap bitmap2 = (Bitmap) this.data;
                    throw null;
                } else {
                    ImageLoadHost imageLoadHost2 = this.host;
                    Picasso imageManager2 = imageLoadHost2.picasso;
                    Bitmap bitmap3 = (Bitmap) this.data;
                    if (imageManager2.diskCache != null) {
                        // Same rule as for bytes: nothing is saved without a disk cache.
                        imageLoadHost2.picasso.diskCache.save(this.key, bitmap3);
                    }
                }
            }
        } catch (Exception unused) {
        }
    }
}
