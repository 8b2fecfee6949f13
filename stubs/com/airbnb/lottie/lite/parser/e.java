// Stand-in for lottie.lite's integer value parser: a number, or the first number of an array,
// scaled and rounded.
package com.airbnb.lottie.lite.parser;

import com.airbnb.lottie.lite.parser.moshi.JsonReader;
import com.amap.api.services.support.PointParser;

import java.io.IOException;

public final class e implements ValueParser<Integer> {
    public static final e a = new e();

    @Override
    public Integer parse(JsonReader reader, float scale) throws IOException {
        return Math.round(PointParser.readFloat(reader) * scale);
    }
}
