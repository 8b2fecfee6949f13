package com.amap.api.services.support;

import com.airbnb.lottie.lite.animation.content.KeyPathElementContent;

import java.util.ArrayList;
import java.util.List;

/**
 * A path of content names from the composition down to one content, such as "Layer 1", "Shape",
 * "Fill". A key "*" matches any one name; "**" matches any number of names. Once resolved, it
 * holds the content it names.
 */
public final class KeyPath {
    public final List<String> keys;
    public KeyPathElementContent resolvedElement;

    public KeyPath(KeyPath keyPath) {
        this.keys = new ArrayList<>(keyPath.keys);
        this.resolvedElement = keyPath.resolvedElement;
    }

    /**
     * Whether the key at the given depth matches the name. A "**" at or above that depth spans
     * the names down to it, so every name there matches.
     */
    public boolean matches(int depth, String name) {
        int span = keys.indexOf("**");
        if (span >= 0 && span <= depth) {
            return true;
        }
        if (depth >= keys.size()) {
            return false;
        }
        String key = keys.get(depth);
        return key.equals(name) || key.equals("*") || key.equals("**");
    }
}
