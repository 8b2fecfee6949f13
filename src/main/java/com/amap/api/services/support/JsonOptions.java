/*
 * Precomputed JsonReader.Options for five property names, so a reader can match names by index.
 */
package com.amap.api.services.support;

import com.airbnb.lottie.lite.parser.moshi.JsonReader;

public final class JsonOptions {
    public static final JsonReader.Options PROPERTY_NAMES = JsonReader.Options.of("nm", "p", "s", "hd", "d");
}
