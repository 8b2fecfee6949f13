/*
 * Writes a snapshot of resolved design-token values into a DesignTokenCache's disk cache. run()
 * first checks that the cache's module is loaded and only then queues the real work as an "io"
 * task. That task locks the cache, clears the disk cache and stores the app version. It then
 * writes the image-map entries, the bitmap-map colors and the request-map images, in that order.
 */
package com.amap.api.services.support;

import android.text.TextUtils;

import com.autonavi.scheduler.api.AMapTask;
import com.autonavi.scheduler.api.TaskDispatcher;

import java.util.Objects;

public final class CacheSyncTask implements Runnable {
    public final DesignTokenCache cache;
    public final String defaultValue;
    public final int type;

    public CacheSyncTask(DesignTokenCache cache) {
        this.cache = cache;
        // "null" and -1 are the only values this constructor sets, so the work below always uses
        // each binding's own theme name and theme mode.
        this.defaultValue = "null";
        this.type = -1;
    }

    @Override
    public final void run() {
        // When the module isn't loaded, nothing is queued and the disk cache stays as it was.
        if (!DesignTokenCache.ensureModuleLoaded(this.cache)) {
        } else {
            Runnable syncTask = new Runnable() {
                @Override
                public final void run() {
                    CacheSyncTask task = CacheSyncTask.this;
                    DesignTokenCache cache = task.cache;
                    String defaultValue = task.defaultValue;
                    int type = task.type;
                    // The whole rewrite runs while holding the cache's monitor, so it cannot
                    // interleave with other code that also synchronizes on the same cache object.
                    synchronized (cache) {
                        cache.imageMap.size();
                        cache.bitmapMap.size();
                        cache.requestMap.size();
                        Objects.toString(DesignTokenCache.status.value);
                        Objects.toString(cache.requestMap);
                        try {
                            // Clearing first means keys that are gone from the maps don't survive.
                            // The app version is stored next to the tokens under its own key.
                            cache.diskCache.clear();
                            cache.diskCache.put("design_token_startup_cache_app_version", AppVersionProvider.getVersionName());
                            for (String key : cache.imageMap.keySet()) {
                                // Image-map entries are stored under the bare key, whereas bitmap
                                // entries are stored under a key built by getCacheKey.
                                String value = String.valueOf(DesignTokenResolver.a(key, false));
                                cache.diskCache.put(key, value);
                            }
                            for (String key : cache.bitmapMap.keySet()) {
                                TokenRequest binding = cache.bitmapMap.get(key);
                                // "null" means the binding's own theme is used
                                String theme;
                                if (TextUtils.equals("null", defaultValue)) {
                                    theme = binding.themeName;
                                } else {
                                    theme = defaultValue;
                                }
                                int mode;
                                if (type == -1) {
                                    mode = binding.themeMode;
                                } else {
                                    mode = type;
                                }
                                Integer color = DesignTokenResolver.a(theme, mode, key, null, false);
                                // Colors that resolve to null are not written. The stored key uses
                                // the same mode and theme as the lookup: with the defaults, a
                                // binding with themeName t and themeMode 1 is resolved and stored
                                // under getCacheKey(1, t, key).
                                if (color != null) {
                                    String cacheKey = DesignTokenCache.getCacheKey(mode, theme, key);
                                    cache.diskCache.put(cacheKey, String.valueOf(color));
                                }
                            }
                            for (String key : cache.requestMap.keySet()) {
                                TokenRequest binding = cache.requestMap.get(key);
                                String theme = TextUtils.equals("null", defaultValue) ? binding.themeName : defaultValue;
                                // Request-map entries are passed to cacheImage with the same theme
                                // and mode choice instead of being written here directly.
                                cache.cacheImage(type == -1 ? binding.themeMode : type, key, theme);
                            }
                        } catch (Exception e) {
                            // An exception stops the rewrite at that point. Entries written after
                            // the clear remain, so the disk cache can hold only part of the set.
                            e.printStackTrace();
                        }
                    }
                }
            };
            // The work is handed to the dispatcher rather than run inline, so run() returns once
            // it has queued the task.
            TaskDispatcher.postToParallelQueue(new AMapTask(40, syncTask, "io"));
        }

    }

}
