package com.autonavi.jni.ajx3.theme;

import android.graphics.Bitmap;

import com.autonavi.minimap.ajx3.image.AjxGifDrawable;

/**
 * A design token's image: a local resource, a bitmap (a nine-patch when its value is marked
 * ".9."), or an animated gif.
 */
public class TokenImage {

    public final String id;

    public final int iconWidth;

    /**
     * The token value or cache key the image came from.
     */
    public final String value;

    public int localResId;

    public Bitmap bitmap;

    public AjxGifDrawable gif;

    public TokenImage(int localResId, String id, int iconWidth, String value) {
        this(id, iconWidth, value);
        this.localResId = localResId;
    }

    public TokenImage(Bitmap bitmap, String id, int iconWidth, String value) {
        this(id, iconWidth, value);
        this.bitmap = bitmap;
    }

    public TokenImage(AjxGifDrawable gif, String id, int iconWidth, String value) {
        this(id, iconWidth, value);
        this.gif = gif;
    }

    private TokenImage(String id, int iconWidth, String value) {
        this.id = id;
        this.iconWidth = iconWidth;
        this.value = value;
    }

    public boolean isLocalRes() {
        return localResId != 0;
    }

    public boolean isNinePath() {
        return bitmap != null && value != null && value.contains(".9.");
    }

    public boolean isBitmap() {
        return bitmap != null;
    }

    public boolean isGif() {
        return gif != null;
    }
}
