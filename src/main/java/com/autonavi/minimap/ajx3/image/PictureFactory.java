package com.autonavi.minimap.ajx3.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.DisplayMetrics;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Makes the drawable of a loaded picture: at the density of its image size (an image made for 2x
 * shows at half its pixels per dp on a 1x screen), and stretchable at the insets of params.stretch
 * (top, right, bottom, left) when they are given.
 */
public final class PictureFactory {
    private PictureFactory() {
    }

    public static Drawable edit(Context context, Bitmap bitmap, PictureParams params) {
        float imageSize = params == null || params.imageSize <= 0 ? 1f : params.imageSize;
        bitmap.setDensity(Math.round(DisplayMetrics.DENSITY_DEFAULT * imageSize));
        int[] stretch = params == null ? null : params.stretch;
        if (stretch != null && stretch.length == 4) {
            int left = stretch[3];
            int right = bitmap.getWidth() - stretch[1];
            int top = stretch[0];
            int bottom = bitmap.getHeight() - stretch[2];
            if (left < right && top < bottom) {
                byte[] chunk = ninePatchChunk(left, right, top, bottom);
                return new NinePatchDrawable(context.getResources(), bitmap, chunk, new Rect(), null);
            }
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /** The serialized nine-patch chunk of one stretchable column and row. */
    private static byte[] ninePatchChunk(int left, int right, int top, int bottom) {
        ByteBuffer buffer = ByteBuffer.allocate(32 + 4 * 4 + 9 * 4).order(ByteOrder.nativeOrder());
        buffer.put((byte) 1);   // was serialized
        buffer.put((byte) 2);   // x divs
        buffer.put((byte) 2);   // y divs
        buffer.put((byte) 9);   // colors
        buffer.putInt(0);       // x divs offset (unused when deserialized)
        buffer.putInt(0);       // y divs offset
        buffer.putInt(0).putInt(0).putInt(0).putInt(0); // padding
        buffer.putInt(0);       // colors offset
        buffer.putInt(left).putInt(right);
        buffer.putInt(top).putInt(bottom);
        for (int i = 0; i < 9; i++) {
            buffer.putInt(1);   // no color
        }
        return buffer.array();
    }
}
