/*
 * Shared JsonReader option set that selects the nm, ind, ks and hd keys when reading Lottie JSON.
 */
package com.amap.api.services.support;

import com.airbnb.lottie.lite.parser.moshi.JsonReader;

public final class LottieKeys {
    public static final JsonReader.Options keyNames = JsonReader.Options.of("nm", "ind", "ks", "hd");
}
