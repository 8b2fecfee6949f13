/*
 * Resolves a localized string by key, first from a disk-backed store and then from the in-memory
 * I18nStringCache table. Only the main process creates the store, lazily under
 * I18nStringCache.lock; other processes use it only if it is already set. A non-empty store hit
 * returns at once. Otherwise the table is loaded if needed, the key is recorded in pending, and
 * the table value is returned.
 */
package com.amap.bundle.utils.language.jni;

import android.content.Context;
import android.text.TextUtils;

import com.amap.AppGlobal;
import com.amap.api.services.a.AppLanguageHelper;
import com.amap.api.services.support.I18nStringDiskStore;
import com.valdevia.global.AMapAppGlobal;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

import unnamed.I18nStringCache;

@Keep
@KeepClassMembers
public class I18nServiceCppWrapper {
    public String getText(String str) {
        ConcurrentHashMap<String, String> concurrentHashMap = I18nStringCache.strings;
        if (!TextUtils.isEmpty(str)) {
            if (AppGlobal.getProcessInfo().isMainProcess) {
                if (I18nStringCache.cache == null) {
                    synchronized (I18nStringCache.lock) {
                        if (I18nStringCache.cache == null) {
                            Context application = AMapAppGlobal.getApplication();
                            // The store is named dynamic_language_string and is kept under
                            // filesDir/boot/speedup.
                            I18nStringCache.cache = new I18nStringDiskStore(application, "dynamic_language_string", new File(application.getFilesDir(), "boot" + File.separator + "speedup").getAbsolutePath());
                        }
                    }
                }
                I18nStringCache.cache = I18nStringCache.cache;
            }
            if (I18nStringCache.cache != null) {
                String cached = I18nStringCache.cache.get(str, null);
                if (!TextUtils.isEmpty(cached)) {
                    return (TextUtils.isEmpty(cached) || !cached.contains("\\n")) ? cached : cached.replace("\\n", "\n");
                }
            }
            if (!I18nStringCache.loaded) {
                String value = AppLanguageHelper.preferredLanguage;
                I18nStringCache.loadStrings();
            }
            I18nStringCache.pending.put(str, "");
            String text = concurrentHashMap.get(str);
            // Literal backslash-n pairs become real newlines: a stored a\nb is returned as two
            // lines, a and b.
            if (!TextUtils.isEmpty(text) && text.contains("\\n")) {
                text = text.replace("\\n", "\n");
            }
            return text;
        }
        // Null or empty keys return null.
        return null;
    }
}
