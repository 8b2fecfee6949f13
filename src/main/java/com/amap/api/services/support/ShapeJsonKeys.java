package com.amap.api.services.support;

import com.airbnb.lottie.lite.parser.moshi.JsonReader;

/**
 * JSON key names read by a Lottie Lite parser.
 */
public final class ShapeJsonKeys {

    /**
     * Option indices follow this order: "nm" is 0 and "hd" is 4.
     */
    public static final JsonReader.Options names = JsonReader.Options.of("nm", "c", "o", "tr", "hd");
}
