/*
 * Static helpers for drawing and animation: path trimming, matrix scale, layer saving, bitmap
 * scaling, the animator duration setting and display density. NO_VALUE, PATH_CACHE, PATH_TEMP and
 * FLOAT_CACHE are ThreadLocals, so each thread reuses its own PathMeasure, two Paths and float
 * array instead of allocating them per call. trimPath and getMatrixScale overwrite those objects
 * on every call. saveLayer and every exit of trimPath end by calling RequestCounter.decrement().
 */
package com.amap.api.services.support;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.os.Build;
import android.provider.Settings;

import java.io.Closeable;

public final class AnimationConstants {
    /**
     * Per-thread PathMeasure, created by ConstantsHolder on the first get() and read by trimPath.
     */
    public static final ConstantsHolder NO_VALUE = new ConstantsHolder();
    /**
     * Per-thread scratch Path that trimPath builds the trimmed result into before copying it back
     * onto the caller's path.
     */
    public static final ThreadLocal PATH_CACHE = new ThreadLocal() {
        @Override
        public final Object initialValue() {
            return new Path();
        }
    };
    /**
     * Second per-thread Path that trimPath uses for the piece that wraps around the end of the
     * contour.
     */
    public static final ThreadLocal PATH_TEMP = new ThreadLocal() {
        @Override
        public final Object initialValue() {
            return new Path();
        }
    };
    /**
     * Four floats holding two points (x0, y0, x1, y1) for getMatrixScale.
     */
    public static final ThreadLocal<float[]> FLOAT_CACHE = new ThreadLocal<float[]>() {
        @Override
        public final float[] initialValue() {
            return new float[4];
        }
    };
    /**
     * The value -1 means getDisplayDensity has not read the system density yet.
     */
    public static float density = -1.0F;

    public static float getAnimatorDurationScale(Context context) {
        // Reads the global settings table on API 17 and later and the system table before that;
        // 1.0 is returned when the setting is absent.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0F) : Settings.System.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0F);
    }

    /**
     * Returns the input unchanged when its size already matches. Otherwise it returns a filtered,
     * scaled copy and recycles the input, so callers must use only the returned bitmap afterwards.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        } else {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
            bitmap.recycle();
            return scaled;
        }
    }

    /**
     * The flags argument is passed only below API 23; from API 23 on, the two-argument overload is
     * used and flags has no effect.
     */
    public static void saveLayer(Canvas canvas, RectF bounds, Paint paint, int flags) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            canvas.saveLayer(bounds, paint, flags);
        } else {
            canvas.saveLayer(bounds, paint);
        }

        RequestCounter.decrement();
    }

    /**
     * Starts from a seed of 17 and, for each non-zero value, multiplies the running hash by 31 and
     * by that value, truncating to int. A non-zero first value gives 527 * first, since 527 is 17
     * * 31. Example: (2, 0, 0, 0) gives 1054, and (0, 0, 0, 0) gives 17.
     */
    public static int computeHash(float first, float second, float third, float fourth) {
        int hash = 17;
        if (first != 0.0F) {
            hash = (int)(527 * first);
        }

        if (second != 0.0F) {
            hash = (int)((float)(31 * hash) * second);
        }

        if (third != 0.0F) {
            hash = (int)((float)(31 * hash) * third);
        }

        if (fourth != 0.0F) {
            hash = (int)((float)(31 * hash) * fourth);
        }

        return hash;
    }

    /**
     * True when major.minor.patch is at least 4.4.0. Major is compared first, then minor, and at
     * exactly 4.4 any non-negative patch passes. Example: (4, 3, 9) gives false and (5, 0, 0)
     * gives true.
     */
    public static boolean isAtLeast(int major, int minor, int patch) {
        if (major < 4) {
            return false;
        } else if (major > 4) {
            return true;
        } else if (minor < 4) {
            return false;
        } else if (minor > 4) {
            return true;
        } else {
            return patch >= 0;
        }
    }

    /**
     * Trims path in place to the range [start, end], given as fractions of its length and shifted
     * by offset, and wraps around the end of the contour. Only the first contour is measured,
     * because nextContour is never called.
     */
    public static void trimPath(Path path, float start, float end, float offset) {
        PathMeasure pathMeasure = (PathMeasure)NO_VALUE.get();
        Path trimmed = (Path)PATH_CACHE.get();
        Path extra = (Path)PATH_TEMP.get();
        pathMeasure.setPath(path, false);
        float length = pathMeasure.getLength();
        // A start of 1 with an end of 0 leaves the path untouched.
        if (start == 1.0F && end == 0.0F) {
            RequestCounter.decrement();
        } else if (!(length < 1.0F) && !(Math.abs(end - start - 1.0F) < 0.01)) {
            // Worked example with length 100, start 0.2, end 0.6 and offset 0.5: the distances
            // become 20 and 60, and the offset of 50 shifts them to 70 and 110.
            start *= length;
            end *= length;
            float min = Math.min(start, end);
            float max = Math.max(start, end);
            offset *= length;
            start = min + offset;
            end = offset + max;
            // Both ends are wrapped back only when both have passed the length. When only one end
            // has passed it, the extra segment below covers the overflow.
            if (start >= length && end >= length) {
                start = MathUtils.floorMod(start, length);
                end = MathUtils.floorMod(end, length);
            }

            if (start < 0.0F) {
                start = MathUtils.floorMod(start, length);
            }

            if (end < 0.0F) {
                end = MathUtils.floorMod(end, length);
            }

            // Equal ends mean an empty range, so the path is cleared.
            if (start == end) {
                path.reset();
                RequestCounter.decrement();
            } else {
                // When start lies after end, the range wraps. Start is moved below zero, and the
                // missing tail is later taken from the end of the contour.
                if (start >= end) {
                    start -= length;
                }

                trimmed.reset();
                pathMeasure.getSegment(start, end, trimmed, true);
                // The trimmed range may wrap past either end of the contour
                if (end > length) {
                    extra.reset();
                    pathMeasure.getSegment(0.0F, end % length, extra, true);
                    trimmed.addPath(extra);
                } else if (start < 0.0F) {
                    extra.reset();
                    pathMeasure.getSegment(length + start, length, extra, true);
                    trimmed.addPath(extra);
                }

                // Copies the scratch result back so the caller's own Path object is changed in
                // place.
                path.set(trimmed);
                RequestCounter.decrement();
            }
        } else {
            RequestCounter.decrement();
        }

    }

    /**
     * Each coordinate of the unit-length diagonal vector used by getMatrixScale.
     */
    public static final float SQRT2_HALF = (float)(Math.sqrt(2.0D) / 2.0D);

    /**
     * Maps the origin and a unit-length diagonal vector through the matrix and returns the
     * distance between the mapped points, so any translation cancels out. Example: a uniform scale
     * of 2 maps the vector to about (1.414, 1.414), which gives 2.
     */
    public static float getMatrixScale(Matrix matrix) {
        float[] points = FLOAT_CACHE.get();
        points[0] = 0.0F;
        points[1] = 0.0F;
        points[2] = points[3] = SQRT2_HALF;
        matrix.mapPoints(points);
        float x2 = points[2];
        float x1 = points[0];
        float y2 = points[3];
        float y1 = points[1];
        return (float)Math.hypot((double)(x2 - x1), (double)(y2 - y1));
    }

    /**
     * Does nothing for null. Runtime exceptions from close() propagate, while checked exceptions
     * are swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }

    }

    /**
     * Reads the system display density on the first call and returns the cached value after that;
     * no lock guards the field.
     */
    public static float getDisplayDensity() {
        if (density == -1.0F) {
            density = Resources.getSystem().getDisplayMetrics().density;
        }

        return density;
    }
}
