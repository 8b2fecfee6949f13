/*
 * Small numeric helpers (floor modulo, clamp, linear interpolation) and a matcher that records a
 * Lottie content element against a key path.
 */
package com.amap.api.services.support;

import android.graphics.PointF;

import androidx.annotation.FloatRange;

import com.airbnb.lottie.lite.animation.content.KeyPathElementContent;

import java.util.List;

public final class MathUtils {
    /**
     * A single static instance, so values written by one caller are visible to, and overwritten
     * by, the next.
     */
    public static final PointF sharedPoint = new PointF();

    // Floor modulo of the integer parts of both values
    public static int floorMod(float f, float f2) {
        int i = (int) f;
        int i2 = (int) f2;
        int i3 = i / i2;
        // Signs differ when i4 is 0. For example, floorMod(-7, 3) gives i3 = -2 and i5 = -1, the
        // quotient drops to -3, and the result is -7 - 3 * -3 = 2. Fractions are truncated first,
        // and a divisor below 1 in magnitude becomes 0 and throws ArithmeticException.
        int i4 = (i ^ i2) >= 0 ? 1 : 0;
        int i5 = i % i2;
        return i - (i2 * (((i4 == 0) && (i5 != 0)) ? i3 - 1 : i3));
    }

    public static float clamp(float f, float f2, float f3) {
        // If the minimum exceeds the maximum, the minimum is returned.
        return Math.max(f2, Math.min(f3, f));
    }

    public static void resolveKeyPath(KeyPath keyPath, int i, List<KeyPath> list, KeyPath keyPath2, KeyPathElementContent keyPathElementContent) {
        // On a match, a new KeyPath is built from the parent path with the element's name appended
        // and wrapped in another KeyPath whose resolvedElement is the element; that wrapper goes
        // into list. No match adds nothing.
        if (keyPath.matches(i, keyPathElementContent.getName())) {
            String name = keyPathElementContent.getName();
            KeyPath keyPath3 = new KeyPath(keyPath2);
            keyPath3.keys.add(name);
            KeyPath keyPath4 = new KeyPath(keyPath3);
            keyPath4.resolvedElement = keyPathElementContent;
            list.add(keyPath4);
        }
    }

    public static float lerp(float f, float f2, @FloatRange(from = 0.0d, to = 1.0d) float f3) {
        // A fraction of 0 gives f and 1 gives f2. For example, lerp(10, 20, 0.25) = 12.5.
        return ((f2 - f) * f3) + f;
    }
}
