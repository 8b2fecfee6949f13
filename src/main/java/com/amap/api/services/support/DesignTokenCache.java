/*
 * Caches resolved design-token images on disk so they can be served at startup without resolving
 * the tokens again. cacheImage resolves a token and stores either a resource id string or a
 * pointer key plus PNG or GIF bytes; loadFromCache reads these back into a TokenImage. Reads are
 * allowed only when the stored snapshot was written by the current app version, which the
 * constructor checks once. The singleton from getInstance holds the disk store and flags for every
 * caller.
 */
package com.amap.api.services.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.AppInterfaces;
import com.valdevia.global.AMapAppGlobal;
import com.autonavi.jni.ajx3.theme.DesignTokens;
import com.autonavi.jni.ajx3.theme.TokenImage;
import com.autonavi.minimap.ajx3.exception.ImageError;
import com.autonavi.minimap.ajx3.image.AjxGifDrawable;
import com.autonavi.minimap.ajx3.loader.action.AjxResourceLoadAction;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

public final class DesignTokenCache {
    /**
     * Lazy holder: the cache and its disk store are built the first time getInstance runs.
     */
    public static final class InstanceHolder {
        public static final DesignTokenCache INSTANCE = new DesignTokenCache();
    }

    public final ConcurrentHashMap<String, TokenRequest> imageMap = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, TokenRequest> bitmapMap = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, TokenRequest> requestMap = new ConcurrentHashMap<>();
    /**
     * Set once by the constructor from isCacheStale; while it is false, loadFromCache returns null
     * for every request.
     */
    public volatile boolean cacheReady;
    public final DiskKeyValueStore diskCache;
    /**
     * When true, loadFromCache returns null before recording the request.
     */
    public volatile boolean disabled = false;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    // Set once the startup snapshot sync is posted, so it runs once a process.
    public volatile boolean syncScheduled;
    // "ready" when the snapshot on disk was written by this app version, else "stale".
    public static final Status status = new Status();

    public static final class Status {
        public volatile String value;
    }

    public static DesignTokenCache getInstance() {
        return DesignTokenCache.InstanceHolder.INSTANCE;
    }

    public DesignTokenCache() {
        Context application = AMapAppGlobal.getApplication();
        // The disk store is named design_token and lives in a boot/speedup folder under the app's
        // files directory.
        File cacheDir = new File(application.getFilesDir(), StringConcat.join(new StringBuilder("boot"), File.separator, "speedup"));
        String cachePath = cacheDir.getAbsolutePath();
        this.diskCache =  new DiskKeyValueStore(application, "design_token", cachePath);
        this.cacheReady = !this.isCacheStale();
        status.value = this.cacheReady ? "ready" : "stale";
    }

    // Loads module 4 if missing, which is only attempted on the main thread.
    public static boolean ensureModuleLoaded(DesignTokenCache cache) {
        // Returns true when module 4 already exists; otherwise it returns the result of require(4,
        // 22) on the main thread, and false on any other thread.
        return !AppInterfaces.getModuleService().exist(4)
                ? Looper.getMainLooper() == Looper.myLooper() ? AppInterfaces.getModuleService().require(4, 22) : false
                : true;
    }

    /**
     * Returns an id only for cached images stored as local resources; PNG and GIF entries, a miss
     * or a stale cache all yield null.
     */
    public final Integer getLocalResId(int iconWidth, String id, String themeColor) {
        TokenImage image = loadFromCache(id, iconWidth, themeColor);
        if (image != null && image.isLocalRes()) {
            return image.localResId;
        }
        return null;
    }

    public final boolean isCacheStale() {
        String cachedVersion = this.diskCache.get("design_token_startup_cache_app_version", null);
        // Only a non-empty stored version equal to the current version name counts as fresh, and
        // that path writes the same version back; a missing or different version means stale.
        if (!TextUtils.isEmpty(cachedVersion) && TextUtils.equals(cachedVersion, AppVersionProvider.getVersionName())){
            this.diskCache.put("design_token_startup_cache_app_version", AppVersionProvider.getVersionName());
            return false;
        }else{
            return true;
        }
    }

    public final TokenImage loadFromCache(String id, int iconWidth, String themeColor) {
        if (disabled) return null;
        // Every request is recorded, even when nothing is cached, keyed by themeColor, so a later
        // request with the same theme color replaces the earlier entry.
        this.requestMap.put(themeColor, new TokenRequest(id, iconWidth));

        if (!this.cacheReady) {
            String tokenCacheKey = getCacheKey(iconWidth, id, themeColor);
            return null;
        }

        String tokenCacheKey = getCacheKey(iconWidth, id, themeColor);
        try {
            // A missing or empty entry is treated as a miss.
            if (!diskCache.contains(tokenCacheKey)) {
                return null;
            }

            String cachedValue = diskCache.get(tokenCacheKey, null);
            if (TextUtils.isEmpty(cachedValue)) {
                return null;
            }

            //PNG
            boolean isPng = !TextUtils.isEmpty(cachedValue) && cachedValue.startsWith("PNG_FILE_");
            // The "PNG_FILE_" prefix matches both plain and nine-patch pointers, since cacheImage
            // writes nine-patch pointers as "PNG_FILE_.9." followed by the key.
            if (isPng) {
                byte[] fileData = diskCache.getBytes(cachedValue);
                // If the bytes are missing or do not decode, control falls through;
                // Integer.valueOf then throws on the pointer string and the catch returns null.
                if (fileData != null) {
                    Bitmap pngBitmap = BitmapFactory.decodeByteArray(fileData, 0, fileData.length);
                    if (pngBitmap != null) {
                        return new TokenImage(pngBitmap, id, iconWidth, cachedValue);
                    }
                }
            }

            // GIF
            boolean isGif = !TextUtils.isEmpty(cachedValue) && cachedValue.startsWith("GIF_FILE_");
            if (isGif) {
                byte[] fileData = diskCache.getBytes(cachedValue);
                if (fileData != null) {
                    AjxGifDrawable gifDrawable = new AjxGifDrawable(fileData);
                    return new TokenImage(gifDrawable, id, iconWidth, themeColor);
                }
            }

            // Otherwise the cached value is a local resource id
            int resId = Integer.valueOf(cachedValue);
            return new TokenImage(resId, id, iconWidth, themeColor);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getCacheKey(int cardId, String condition, String darkOrLight) {
        // For example, condition "rain", cardId 48 and darkOrLight "dark" give "rain_48_dark".
        return condition + "_" + cardId + "_" + darkOrLight;
    }

    public final void cacheImage(int iconWidth, String condition, String dayOrNight) {
        TokenImage value =  DesignTokenResolver.a(AMapAppGlobal.getApplication().getApplicationContext(), dayOrNight, iconWidth, condition, false);
        // A token that does not resolve stores nothing.
        if (value == null) {
            return;
        }
        String key = getCacheKey(iconWidth, dayOrNight, condition);
        // Each key maps to one string: either the resource id as decimal text, or a pointer key
        // whose bytes are stored separately with putBytes.
        if (value.isLocalRes()) {
            int tokenId = value.localResId;
            diskCache.put(key, String.valueOf(value.localResId));
        } else if (value.isBitmap() || value.isNinePath()) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            Bitmap bitmap = value.bitmap;
            // Bitmap and nine-patch images are re-encoded as PNG at quality 100, which keeps them
            // lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            String cacheKey;
            if (value.isNinePath()) {
                cacheKey = StringConcat.concat("PNG_FILE_.9.", key);
            } else {
                cacheKey = StringConcat.concat("PNG_FILE_", key);
            }
            diskCache.put(key, cacheKey);
            diskCache.putBytes(cacheKey, outputStream.toByteArray());
        } else if (value.isGif()) {
            // GIF bytes are loaded from the raw token value rather than taken from the resolved
            // TokenImage.
            byte[] bytes = AjxResourceLoadAction.loadAjxGifToBytes(DesignTokens.getInstance().getTokenValue(dayOrNight, iconWidth, condition), 0L, new ImageError());
            String cacheKey = StringConcat.concat("GIF_FILE_", key);
            diskCache.put(key, cacheKey);
            diskCache.putBytes(cacheKey, bytes);
        }
    }

}
