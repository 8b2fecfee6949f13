/*
 * Reads a position value from Lottie JSON through the library's JsonReader, scaling coordinates by
 * the display density. parseAnimatableValue walks one object: the "k" key becomes a keyframed path
 * built by parseKeyframes, while "x" and "y" become separate float values. An array under "k"
 * yields one PathKeyframe per element; anything else is read as a single static point.
 */
package com.amap.api.services.support;

import android.view.animation.LinearInterpolator;

import com.airbnb.lottie.lite.model.animatable.AnimatableValue;
import com.airbnb.lottie.lite.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;

public final class KeyframeParser {

    /**
     * reader.selectName(keyNames) maps "k" to 0, "x" to 1 and "y" to 2; any other key falls to the default
     * branch.
     */
    public static final JsonReader.Options keyNames = JsonReader.Options.of("k", "x", "y");

    /**
     * Object elements are parsed as full keyframes through f.a; other elements are read as bare
     * values through h.a and wrapped in a Keyframe without timing. Each result is wrapped in a
     * PathKeyframe tied to the composition, and the list is passed to g.a once the array is
     * closed.
     */
    public static KeyframedPathValue parseKeyframes(
            JsonReader reader, CacheEntry composition)
            throws IOException {
        ArrayList keyframes = new ArrayList<>();

        if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            reader.beginArray();
            while (reader.hasNext()) {
                boolean isFromInsideAJsonObject = reader.peek() == JsonReader.Token.BEGIN_OBJECT;
                float scale = AnimationConstants.getDisplayDensity();
                com.airbnb.lottie.lite.parser.h valueParser = com.airbnb.lottie.lite.parser.h.a;
                Keyframe keyframe;
                if (isFromInsideAJsonObject) {
                    keyframe = com.airbnb.lottie.lite.parser.f.a(scale, composition, valueParser, reader);
                } else {
                    LinearInterpolator interpolator = com.airbnb.lottie.lite.parser.f.a_4;
                    Object value = valueParser.parse(reader, scale);
                    keyframe = new Keyframe<>(value);
                }
                keyframes.add(new PathKeyframe(composition, keyframe));
            }
            reader.endArray();
            com.airbnb.lottie.lite.parser.g.a(keyframes);
        } else {
            // A single density-scaled point becomes the only keyframe.
            keyframes.add(new Keyframe(PointParser.readPoint(reader, AnimationConstants.getDisplayDensity())));
        }

        return new KeyframedPathValue(keyframes);
    }

    public static AnimatableValue parseAnimatableValue(
            JsonReader reader, CacheEntry composition) throws IOException {
        KeyframedPathValue pathKeyframe = null;
        FloatAnimatableValue animatableXValue = null;
        FloatAnimatableValue animatableYValue = null;
        boolean hasExpressions = false;

        reader.beginObject();

        // selectName returns -1 for unknown keys without consuming the name, which is why the
        // default branch skips the name and then its value.
        while (reader.peek() != JsonReader.Token.END_OBJECT) {
            switch (reader.selectName(keyNames)) {
                case 0:
                    pathKeyframe = parseKeyframes(reader, composition);
                    break;
                case 1:
                    // A string under "x" or "y" is an expression. It is skipped, leaves that value
                    // null and triggers one warning after the object ends.
                    if (reader.peek() != JsonReader.Token.STRING) {
                        animatableXValue = KeyframeAnimationFactory.createFloatValue(reader, composition, true);
                    } else {
                        hasExpressions = true;
                        reader.skipValue();
                    }
                    break;
                case 2:
                    if (reader.peek() != JsonReader.Token.STRING) {
                        animatableYValue = KeyframeAnimationFactory.createFloatValue(reader, composition, true);
                    } else {
                        hasExpressions = true;
                        reader.skipValue();
                    }
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }

        reader.endObject();

        if (hasExpressions) {
            composition.addWarning("Lottie doesn't support expressions.");
        }

        // A "k" path wins even if "x" or "y" were present. Otherwise both axes are returned split,
        // and either may be null; for {"x": ..., "y": "expr"} only x is set.
        if (pathKeyframe != null) {
            return pathKeyframe;
        } else {
            return new SplitDimensionPathValue(animatableXValue, animatableYValue);
        }
    }
}
