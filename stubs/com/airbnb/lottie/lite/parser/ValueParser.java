// Stand-in for the value parsers of the trimmed lottie copy the app carries (lottie.lite): one
// value of a keyframe, read from the animation file and scaled.
package com.airbnb.lottie.lite.parser;

import com.airbnb.lottie.lite.parser.moshi.JsonReader;

import java.io.IOException;

public interface ValueParser<V> {
    V parse(JsonReader reader, float scale) throws IOException;
}
