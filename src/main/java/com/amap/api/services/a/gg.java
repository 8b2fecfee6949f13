/*
 * Turns image sources into Android bitmaps. The path decoder opens the file and first decodes
 * bounds only, to pick a sample size that fits the screen's larger side. It then rewinds or
 * reopens the source and decodes for real, retrying once with a larger sample after any failure.
 * Measuring and decoding share one BitmapFactory.Options object, and the cached screen size lives
 * in the static b. Separate helpers draw a drawable resource into a bitmap and map an EXIF
 * orientation tag to degrees.
 */
package com.amap.api.services.a;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;

import com.autonavi.minimap.HostKeep;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

@HostKeep
public final class gg {
    /** Larger side of the screen in pixels, computed on first use. */
    public static int b = 0;
    /**
     * Preferred decode config, four bytes per pixel with alpha.
     */
    public static final Bitmap.Config a = Bitmap.Config.ARGB_8888;

    public static Bitmap a(Application context, String sourceObject) {
        Bitmap result = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = a;
            Object input = null;
            try {
                try {
                    if (sourceObject instanceof String) {
                        input = new FileInputStream(sourceObject);
                    } else if ((Object) sourceObject instanceof File) {
                        input = new FileInputStream((File) (Object) sourceObject);
                    } else {
                        input = sourceObject;
                    }

                    if (input instanceof byte[]) {
                        a(context, input, options);
                        result = (Bitmap) a(input, options, false);
                    } else if (input instanceof InputStream) {
                        BufferedInputStream buffered = new BufferedInputStream((InputStream) input, 16384);
                        // The mark lets the bounds pass be undone with reset(); if reset() fails,
                        // the catch below reopens the source instead.
                        buffered.mark(1024);
                        a(context, buffered, options);
                        // A non-positive outWidth means the bounds pass found no decodable image,
                        // so no full decode runs and result stays null.
                        if (options.outWidth > 0) {
                            try {
                                buffered.reset();
                                input = buffered;
                            } catch (IOException e) {
                                try {
                                    buffered.read();
                                    buffered.close();
                                } catch (Exception ignored) {
                                }

                                if (sourceObject instanceof String) {
                                    input = new FileInputStream(sourceObject);
                                } else if ((Object) sourceObject instanceof File) {
                                    input = new FileInputStream((File) (Object) sourceObject);
                                } else {
                                    input = sourceObject;
                                }
                            }

                            result = (Bitmap) a(input, options, false);
                        }
                    }
                } catch (Throwable e) {
                    // Decoding failed (e.g. out of memory): retry once with a larger sample size.
                    options.inSampleSize++;
                    try {
                        if (input instanceof InputStream) {
                            InputStream stream = (InputStream) input;
                            stream.read();
                            stream.close();
                        }
                    } catch (Exception ignored) {
                    }

                    if (sourceObject instanceof String) {
                        input = new FileInputStream(sourceObject);
                    } else if ((Object) sourceObject instanceof File) {
                        input = new FileInputStream((File) (Object) sourceObject);
                    } else {
                        input = sourceObject;
                    }
                    result = (Bitmap) a(input, options, false);
                }
            } finally {
                // Closes whichever stream input points to at the end, on success and failure
                // alike; errors while closing are ignored so they cannot replace the result.
                try {
                    if (input instanceof InputStream) {
                        InputStream stream = (InputStream) input;
                        stream.read();
                        stream.close();
                    }
                } catch (Exception ignored) {
                }
            }
        } catch (Throwable e) {
            return null;
        }

        return result;
    }

    /**
     * Returns a Movie when isGif is true and a Bitmap otherwise, which callers cast to match. Any
     * type other than InputStream or byte[] is rejected with an exception.
     */
    public static final Object a(Object obj, BitmapFactory.Options opt, boolean isGif) throws IllegalArgumentException {
        if (obj instanceof InputStream) {
            return isGif ? Movie.decodeStream((InputStream) obj) : BitmapFactory
                    .decodeStream((InputStream) obj, null, opt);
        } else if (!(obj instanceof byte[])) {
            throw new IllegalArgumentException("byte[] and InputStream only!!");
        } else {
            byte[] bs = (byte[]) obj;
            return isGif ? Movie.decodeByteArray(bs, 0, bs.length) : BitmapFactory
                    .decodeByteArray(bs, 0, bs.length, opt);
        }
    }

    /**
     * Sets inSampleSize only while it is still non-positive (0 in fresh Options), measuring the
     * image first. Images under 40000 pixels get 0, which BitmapFactory treats as 1. Larger ones
     * are scaled so that neither side exceeds b: for example, 4000x3000 on a screen whose larger
     * side is 1920 gives max(2.083, 1.5625), which is raised to 3.
     */
    public static boolean a(Application context, Object obj, BitmapFactory.Options opt) throws Exception {
        opt.inJustDecodeBounds = true;

        try {
            if (opt.inSampleSize <= 0) {
                a(obj, opt, false);
                int outWidth = opt.outWidth;
                int outHeight = opt.outHeight;
                int sampleSize;
                if (outWidth * outHeight < 40000) {
                    sampleSize = 0;
                } else {
                    // b is filled from ScreenSizeUtil on first need and then reused. Width and
                    // height are both capped by this same larger side, so the current screen
                    // orientation does not matter.
                    if (b <= 0) {
                        Rect screenSize = unnamed.ScreenSizeUtil.getScreenSize(context);
                        b = Math.max(screenSize.width(), screenSize.height());
                    }
                    int maxWidth = b;

                    if (maxWidth <= 0) {
                        Rect screenSize = unnamed.ScreenSizeUtil.getScreenSize(context);
                        b = Math.max(screenSize.width(), screenSize.height());
                    }
                    int maxHeight = b;

                    sampleSize = (int) Math.ceil(outWidth <= maxWidth && outHeight <= maxHeight ? 1.0F
                            : Math.max((float) outWidth / maxWidth, (float) outHeight / maxHeight));
                }

                opt.inSampleSize = sampleSize;
            }

           return false;
        } finally {
            // Runs even when measuring throws, so the next decode with these options produces
            // pixels instead of bounds only.
            opt.inJustDecodeBounds = false;
            opt.inInputShareable = obj instanceof byte[];
            opt.inPurgeable = true;
        }
    }

    public static Bitmap a(Context context, int drawableId) {
        Drawable drawable = context.getResources().getDrawable(drawableId);
        if (drawable == null) {
            return null;
        }

        // Opaque drawables use RGB_565 at two bytes per pixel; all others use ARGB_8888 to keep
        // transparency. A drawable with no intrinsic size reports -1, which createBitmap rejects
        // with an exception.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // draw() paints only within the drawable's bounds, so the bounds are set to the full
        // bitmap size first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    public static int a(String filePath) {
        try {
            ExifInterface exif = new ExifInterface(filePath);
            // Orientation is 1 when the tag is absent. Only 3, 6 and 8 are rotations; every other
            // value, including the mirrored ones, maps to 0, and an unreadable file also gives 0.
            int orientation = exif.getAttributeInt("Orientation", 1);
            switch (orientation) {
            case 3:
                return 180;
            case 6:
                return 90;
            case 8:
                return 270;
            default:
                return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

}
