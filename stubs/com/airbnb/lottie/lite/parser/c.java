// Stand-in for lottie.lite's float value parser: a number, or the first number of an array, scaled.
package com.airbnb.lottie.lite.parser;

import com.airbnb.lottie.lite.parser.moshi.JsonReader;
import com.amap.api.services.support.PointParser;

import java.io.IOException;

public final class c implements ValueParser<Float> {
    public static final c a = new c();

    @Override
    public Float parse(JsonReader reader, float scale) throws IOException {
        return PointParser.readFloat(reader) * scale;
    }
}
