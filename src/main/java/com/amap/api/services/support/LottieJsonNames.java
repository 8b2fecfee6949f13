/*
 * Lottie JsonReader name options, where selectName yields index 0 for "nm", 1 for "mm" and 2 for
 * "hd".
 */
package com.amap.api.services.support;

import com.airbnb.lottie.lite.parser.moshi.JsonReader;

public final class LottieJsonNames {
    public static final JsonReader.Options keyNames = JsonReader.Options.of("nm", "mm", "hd");
}
