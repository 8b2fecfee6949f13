package com.autonavi.minimap.ajx3.widget;

/**
 * Tells AJX pages the size of native views they lay out around (e.g. the navbar), in standard
 * units; the app registers the provider.
 */
public final class AjxViewSizeProvider {
    public interface IAjxViewSizeProvider {
        /** The size {width, height, ...} of the named view, or null if unknown. */
        float[] requestViewSize(String key, String loadingID);
    }

    private static IAjxViewSizeProvider sProvider;

    private AjxViewSizeProvider() {
    }

    public static void register(IAjxViewSizeProvider provider) {
        sProvider = provider;
    }

    public static float[] requestViewSize(String key, String loadingID) {
        IAjxViewSizeProvider provider = sProvider;
        return provider == null || key == null ? null : provider.requestViewSize(key, loadingID);
    }
}
