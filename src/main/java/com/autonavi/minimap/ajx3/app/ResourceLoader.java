package com.autonavi.minimap.ajx3.app;

/**
 * Java peer of the engine's resource loader (assets, images, design tokens). The native loader is
 * created on the first init with the web image loader and the app's native reader, decoder and
 * device handles; its handle is 0 until then.
 */
public class ResourceLoader {
    private long mNativeResourceLoader;

    private static class Holder {
        static final ResourceLoader INSTANCE = new ResourceLoader();
    }

    public static ResourceLoader getInstance() {
        return Holder.INSTANCE;
    }

    public synchronized void init(AbstractWebImageLoader webImageLoader, long assetsReader, long imageDecoder,
                                  long device) {
        if (mNativeResourceLoader == 0) {
            mNativeResourceLoader = nativeCreate(webImageLoader, assetsReader, imageDecoder, device);
        }
    }

    public synchronized long getNativeResourceLoader() {
        return mNativeResourceLoader;
    }

    /** The design token delegate of the native loader; 0 before init. */
    public synchronized long getDesignToken() {
        return mNativeResourceLoader == 0 ? 0 : nativeGetDesignToken(mNativeResourceLoader);
    }

    private native long nativeCreate(AbstractWebImageLoader webImageLoader, long assetsReader, long imageDecoder,
                                     long device);

    private native long nativeGetDesignToken(long resourceLoader);
}
