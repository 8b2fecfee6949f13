/*
 * Holds the data of an image load: bitmap g, MIME type l, file h, decoder i, source k and several
 * numbers. a(wf) reports whether a non-null instance has a bitmap. The int constructor ignores its
 * argument and sets the type to GIF with no decoder.
 */
package com.amap.api.services.a;

import android.graphics.Bitmap;

import java.io.File;

import unnamed.AnimatedImageDecoder;
import unnamed.LoadSource;

public final class wf {
    public long a;
    public long b;
    public long c;
    public long d;
    public int e;
    public int f;
    public File h;
    public LoadSource k;
    public long m;
    public boolean j = true;
    public AnimatedImageDecoder i;
    public String l;
    public Bitmap g;

    public wf() {
    }

    public static boolean a(wf request) {
        return request != null && request.g != null;
    }

    public wf(Bitmap bitmap, String mimeType) {
        this.g = bitmap;
        this.l = mimeType;
    }

    public wf(int kind) {
        this.i = null;
        this.l = "image/gif";
    }
}
