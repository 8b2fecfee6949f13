package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * Sizes the image loader's memory cache, bitmap pool and byte array pool from the device: the
 * caches are measured in screens of ARGB_8888 pixels and together stay under a share of the app's
 * memory class (less on low-memory devices).
 */
public final class MemorySizeCalculator {
    static final int BYTES_PER_ARGB_8888_PIXEL = 4;
    private static final int LOW_MEMORY_BYTE_ARRAY_POOL_DIVISOR = 2;

    private final int bitmapPoolSize;
    private final int memoryCacheSize;
    private final int arrayPoolSize;

    MemorySizeCalculator(Builder builder) {
        boolean lowMemory = isLowMemoryDevice(builder.activityManager);
        this.arrayPoolSize = lowMemory
                ? builder.arrayPoolSizeBytes / LOW_MEMORY_BYTE_ARRAY_POOL_DIVISOR
                : builder.arrayPoolSizeBytes;
        int maxSize = getMaxSize(builder.activityManager, builder.maxSizeMultiplier, builder.lowMemoryMaxSizeMultiplier);

        int screenSize = builder.screenWidthPixels * builder.screenHeightPixels * BYTES_PER_ARGB_8888_PIXEL;
        float bitmapPoolScreens = builder.bitmapPoolScreens;
        // Hardware bitmaps on Android O+ make a large pool pointless on low-memory devices.
        if (lowMemory && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            bitmapPoolScreens = 0;
        }
        int targetBitmapPoolSize = Math.round(screenSize * bitmapPoolScreens);
        int targetMemoryCacheSize = Math.round(screenSize * builder.memoryCacheScreens);
        int availableSize = maxSize - arrayPoolSize;

        if (targetMemoryCacheSize + targetBitmapPoolSize <= availableSize) {
            memoryCacheSize = targetMemoryCacheSize;
            bitmapPoolSize = targetBitmapPoolSize;
        } else {
            float part = availableSize / (bitmapPoolScreens + builder.memoryCacheScreens);
            memoryCacheSize = Math.round(part * builder.memoryCacheScreens);
            bitmapPoolSize = Math.round(part * bitmapPoolScreens);
        }
    }

    /** Bytes the memory cache of decoded resources may hold. */
    public int getMemoryCacheSize() {
        return memoryCacheSize;
    }

    /** Bytes the pool of reusable bitmaps may hold; 0 means no pooling. */
    public int getBitmapPoolSize() {
        return bitmapPoolSize;
    }

    /** Bytes the pool of reusable byte arrays may hold. */
    public int getArrayPoolSize() {
        return arrayPoolSize;
    }

    static int getMaxSize(ActivityManager activityManager, float maxSizeMultiplier, float lowMemoryMaxSizeMultiplier) {
        int memoryClassBytes = (activityManager == null ? 64 : activityManager.getMemoryClass()) * 1024 * 1024;
        boolean lowMemory = isLowMemoryDevice(activityManager);
        return Math.round(memoryClassBytes * (lowMemory ? lowMemoryMaxSizeMultiplier : maxSizeMultiplier));
    }

    static boolean isLowMemoryDevice(ActivityManager activityManager) {
        return activityManager != null && activityManager.isLowRamDevice();
    }

    /** Settings of the calculation, with defaults for a typical device. */
    public static final class Builder {
        static final int MEMORY_CACHE_TARGET_SCREENS = 2;
        static final int BITMAP_POOL_TARGET_SCREENS = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? 4 : 1;
        static final float MAX_SIZE_MULTIPLIER = 0.4f;
        static final float LOW_MEMORY_MAX_SIZE_MULTIPLIER = 0.33f;
        static final int ARRAY_POOL_SIZE_BYTES = 4 * 1024 * 1024;

        final ActivityManager activityManager;
        int screenWidthPixels;
        int screenHeightPixels;
        float memoryCacheScreens = MEMORY_CACHE_TARGET_SCREENS;
        float bitmapPoolScreens = BITMAP_POOL_TARGET_SCREENS;
        float maxSizeMultiplier = MAX_SIZE_MULTIPLIER;
        float lowMemoryMaxSizeMultiplier = LOW_MEMORY_MAX_SIZE_MULTIPLIER;
        int arrayPoolSizeBytes = ARRAY_POOL_SIZE_BYTES;

        public Builder(Context context) {
            this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            this.screenWidthPixels = metrics.widthPixels;
            this.screenHeightPixels = metrics.heightPixels;
        }

        /** How many screens of pixels the memory cache holds. */
        public Builder setMemoryCacheScreens(float screens) {
            this.memoryCacheScreens = screens;
            return this;
        }

        /** How many screens of pixels the bitmap pool holds. */
        public Builder setBitmapPoolScreens(float screens) {
            this.bitmapPoolScreens = screens;
            return this;
        }

        /** Share of the memory class all pools and caches may use together. */
        public Builder setMaxSizeMultiplier(float multiplier) {
            this.maxSizeMultiplier = multiplier;
            return this;
        }

        /** Share used instead on low-memory devices. */
        public Builder setLowMemoryMaxSizeMultiplier(float multiplier) {
            this.lowMemoryMaxSizeMultiplier = multiplier;
            return this;
        }

        public Builder setArrayPoolSize(int bytes) {
            this.arrayPoolSizeBytes = bytes;
            return this;
        }

        public MemorySizeCalculator build() {
            return new MemorySizeCalculator(this);
        }
    }
}
