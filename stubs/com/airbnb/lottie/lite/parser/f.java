// Stand-in for lottie.lite's keyframe parser: one keyframe object of an animation file.
// "t" is its start frame, "s" and "e" its start and end values, "o" and "i" the control points of
// its easing curve, "h" 1 for a hold (the value jumps at the next keyframe), "to" and "ti" the
// control points of a curved move between two positions.
package com.airbnb.lottie.lite.parser;

import android.graphics.PointF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import com.airbnb.lottie.lite.parser.moshi.JsonReader;
import com.amap.api.services.support.CacheEntry;
import com.amap.api.services.support.Keyframe;
import com.amap.api.services.support.PointParser;

import java.io.IOException;

public final class f {
    /** The easing of a keyframe without control points. */
    public static final LinearInterpolator a_4 = new LinearInterpolator();
    private static final JsonReader.Options NAMES = JsonReader.Options.of("t", "s", "e", "o", "i", "h", "to", "ti");

    private f() {
    }

    public static <T> Keyframe<T> a(float scale, CacheEntry composition, ValueParser<T> parser, JsonReader reader)
            throws IOException {
        float startFrame = 0f;
        T startValue = null;
        T endValue = null;
        boolean hold = false;
        PointF out = null;
        PointF in = null;
        PointF pathOut = null;
        PointF pathIn = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    startFrame = (float) reader.nextDouble();
                    break;
                case 1:
                    startValue = parser.parse(reader, scale);
                    break;
                case 2:
                    endValue = parser.parse(reader, scale);
                    break;
                case 3:
                    out = PointParser.readPoint(reader, 1f);
                    break;
                case 4:
                    in = PointParser.readPoint(reader, 1f);
                    break;
                case 5:
                    hold = reader.nextInt() == 1;
                    break;
                case 6:
                    pathOut = PointParser.readPoint(reader, scale);
                    break;
                case 7:
                    pathIn = PointParser.readPoint(reader, scale);
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        Interpolator interpolator;
        if (hold) {
            // No interpolator marks a hold keyframe: it keeps its start value to its end.
            endValue = startValue;
            interpolator = null;
        } else if (out != null && in != null) {
            interpolator = new PathInterpolator(clamp(out.x), out.y, clamp(in.x), in.y);
        } else {
            interpolator = a_4;
        }
        Keyframe<T> keyframe = new Keyframe<>(composition, startValue, endValue, interpolator, startFrame, null);
        keyframe.cachedStartPoint = pathOut;
        keyframe.cachedEndPoint = pathIn;
        return keyframe;
    }

    private static float clamp(float x) {
        return Math.max(0f, Math.min(1f, x));
    }
}
