// Stand-in for lottie.lite's point value parser (sizes, anchors, gradient ends): a point, scaled.
package com.airbnb.lottie.lite.parser;

import android.graphics.PointF;

import com.airbnb.lottie.lite.parser.moshi.JsonReader;
import com.amap.api.services.support.PointParser;

import java.io.IOException;

public final class i implements ValueParser<PointF> {
    public static final i a = new i();

    @Override
    public PointF parse(JsonReader reader, float scale) throws IOException {
        return PointParser.readPoint(reader, scale);
    }
}
