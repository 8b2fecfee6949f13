/*
 * Prebuilt JSON reader key options for the names "nm", "hd" and "it".
 */
package com.amap.api.services.support;

import com.airbnb.lottie.lite.parser.moshi.JsonReader;

public final class ShapeKeys {
    public static final JsonReader.Options KEYS = JsonReader.Options.of("nm", "hd", "it");
}
