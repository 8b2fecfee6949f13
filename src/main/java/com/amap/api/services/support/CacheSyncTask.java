package com.amap.api.services.support;

import android.text.TextUtils;

import com.autonavi.scheduler.api.AMapTask;
import com.autonavi.scheduler.api.TaskDispatcher;

import java.util.Objects;

/**
 * With defaultValue "null" and type -1, each token's own theme and mode are used instead of an
 * override.
 */
public final class CacheSyncTask implements Runnable {
    public final DesignTokenCache cache;
    public final String defaultValue;
    public final int type;

    public CacheSyncTask(DesignTokenCache cache) {
        this.cache = cache;
        this.defaultValue = "null";
        this.type = -1;
    }

    @Override
    public final void run() {
        // Nothing is scheduled when the module check fails.
        if (!DesignTokenCache.checkModuleAvailable(this.cache)) {
        } else {
            Runnable syncTask = new Runnable() {
                @Override
                public final void run() {
                    CacheSyncTask task = CacheSyncTask.this;
                    DesignTokenCache cache = task.cache;
                    String defaultValue = task.defaultValue;
                    int type = task.type;
                    // Locks the cache so the three token maps and startupCache are not changed
                    // while the snapshot is being rebuilt.
                    synchronized (cache) {
                        cache.valueTokens.size();
                        cache.colorTokens.size();
                        cache.deferredTokens.size();
                        Objects.toString(DesignTokenCache.status.value);
                        Objects.toString(cache.deferredTokens);
                        try {
                            // Rebuilds the snapshot from scratch and stores the app version with
                            // it, so a cache from another version can be detected.
                            cache.startupCache.clear();
                            cache.startupCache.put("design_token_startup_cache_app_version", AppVersionUtil.getAppVersion());
                            for (String key : cache.valueTokens.keySet()) {
                                String value = String.valueOf(TokenResolver.resolveValue(key, false));
                                cache.startupCache.put(key, value);
                            }
                            for (String key : cache.colorTokens.keySet()) {
                                TokenBinding binding = cache.colorTokens.get(key);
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
                                Integer color = TokenResolver.queryColor(theme, mode, key, null, false);
                                // Colors that resolve to null are left out of the snapshot rather
                                // than written as "null".
                                if (color != null) {
                                    String cacheKey = DesignTokenCache.buildCacheKey(mode, theme, key);
                                    cache.startupCache.put(cacheKey, String.valueOf(color));
                                }
                            }
                            for (String key : cache.deferredTokens.keySet()) {
                                TokenBinding binding = cache.deferredTokens.get(key);
                                String theme = TextUtils.equals("null", defaultValue) ? binding.themeName : defaultValue;
                                cache.syncToken(type == -1 ? binding.themeMode : type, key, theme);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            // Runs on the "io" parallel queue so the rebuild stays off the calling thread.
            TaskDispatcher.postToParallelQueue(new AMapTask(40, syncTask, "io"));
        }

    }

}
