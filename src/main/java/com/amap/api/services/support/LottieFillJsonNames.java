/*
 * Holds the JSON key options for a Lottie fill shape; the reader's selected index follows this
 * order.
 */
package com.amap.api.services.support;

import com.airbnb.lottie.lite.parser.moshi.JsonReader;

public final class LottieFillJsonNames {
    public static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "c", "o", "fillEnabled", "r", "hd");
}
