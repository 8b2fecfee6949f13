// Stand-in for lottie.lite's parser of the points of a position path: a point, scaled.
package com.airbnb.lottie.lite.parser;

import android.graphics.PointF;

import com.airbnb.lottie.lite.parser.moshi.JsonReader;
import com.amap.api.services.support.PointParser;

import java.io.IOException;

public final class h implements ValueParser<PointF> {
    public static final h a = new h();

    @Override
    public PointF parse(JsonReader reader, float scale) throws IOException {
        return PointParser.readPoint(reader, scale);
    }
}
