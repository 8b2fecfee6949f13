/*
 * Holds a list of items together with a separator character, a weight, a key string and a tag
 * string; its hash code is built from the separator, the tag and the key only.
 */
package com.amap.api.services.support;

import androidx.annotation.RestrictTo;

import java.util.ArrayList;
import java.util.List;

@RestrictTo({RestrictTo.Scope.LIBRARY})
public final class CacheKey {

    public final List<LottieShapeGroup> items;
    public final double weight;
    public final String key;
    public final char separator;
    public final String tag;

    public CacheKey(final ArrayList arrayList, final char c, final double d, final String str, final String str2) {
        this.items = arrayList;
        this.separator = c;
        this.weight = d;
        this.key = str;
        this.tag = str2;
    }

    // Polynomial hash with multiplier 31. For c = 'a' (97) it returns (tag.hashCode() + 97*31) *
    // 31 + key.hashCode(). The items and the weight play no part, and a null tag or key throws
    // NullPointerException.
    public static int hash(final char c, final String str, final String str2) {
        return str2.hashCode() + (str.hashCode() + c * 31) * 31;
    }

    @Override
    public final int hashCode() {
        return hash(this.separator, this.tag, this.key);
    }

    public final double getWeight() {
        return this.weight;
    }
}
