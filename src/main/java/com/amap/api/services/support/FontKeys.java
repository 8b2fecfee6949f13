/*
 * Prebuilt JsonReader option set naming the four font fields to match.
 */
package com.amap.api.services.support;

import com.airbnb.lottie.lite.parser.moshi.JsonReader;

public final class FontKeys {
    public static final JsonReader.Options fontKeys = JsonReader.Options.of("fFamily", "fName", "fStyle", "ascent");
}
