// Stand-in for lottie.lite's keyframes parser: the "k" of an animated property, either one value
// or an array of keyframe objects; each keyframe then ends where the next one starts.
package com.airbnb.lottie.lite.parser;

import com.airbnb.lottie.lite.parser.moshi.JsonReader;
import com.amap.api.services.support.CacheEntry;
import com.amap.api.services.support.Keyframe;
import com.amap.api.services.support.PathKeyframe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class g {
    private static final JsonReader.Options NAMES = JsonReader.Options.of("k");

    private g() {
    }

    public static <T> ArrayList<Keyframe<T>> a(float scale, CacheEntry composition, ValueParser<T> parser,
                                                JsonReader reader) throws IOException {
        ArrayList<Keyframe<T>> keyframes = new ArrayList<>();
        if (reader.peek() == JsonReader.Token.STRING) {
            composition.addWarning("Lottie doesn't support expressions.");
            reader.skipValue();
            return keyframes;
        }
        reader.beginObject();
        while (reader.hasNext()) {
            if (reader.selectName(NAMES) != 0) {
                reader.skipName();
                reader.skipValue();
                continue;
            }
            if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
                reader.beginArray();
                if (reader.peek() == JsonReader.Token.NUMBER) {
                    // The array is the value itself, such as [x, y]; the parser reads it from here.
                    keyframes.add(new Keyframe<>(parser.parse(reader, scale)));
                } else {
                    while (reader.hasNext()) {
                        keyframes.add(f.a(scale, composition, parser, reader));
                    }
                }
                reader.endArray();
            } else {
                keyframes.add(new Keyframe<>(parser.parse(reader, scale)));
            }
        }
        reader.endObject();
        a(keyframes);
        return keyframes;
    }

    /**
     * Each keyframe ends at the next one's start frame, and one without an end value moves to the
     * next one's start value; a last keyframe that only marks the end is dropped.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void a(List keyframes) {
        int size = keyframes.size();
        for (int i = 0; i < size - 1; i++) {
            Keyframe keyframe = (Keyframe) keyframes.get(i);
            Keyframe next = (Keyframe) keyframes.get(i + 1);
            keyframe.endFrame = next.startFrame;
            if (keyframe.endValue == null && next.startValue != null) {
                keyframe.endValue = next.startValue;
                if (keyframe instanceof PathKeyframe) {
                    ((PathKeyframe) keyframe).buildPath();
                }
            }
        }
        if (size > 1) {
            Keyframe last = (Keyframe) keyframes.get(size - 1);
            if (last.startValue == null || last.endValue == null) {
                keyframes.remove(size - 1);
            }
        }
    }
}
