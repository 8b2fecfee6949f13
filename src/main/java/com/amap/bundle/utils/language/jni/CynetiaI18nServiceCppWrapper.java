/*
 * Looks up a localized string by key and lazily loads the shared LocalizedStrings table the first
 * time a language is available. Loading is guarded by a double-checked flag under a class lock.
 * Each requested key is also recorded in LocalizedStrings.cache.
 */
package com.amap.bundle.utils.language.jni;

import android.text.TextUtils;

import com.amap.api.services.a.AppLanguageHelper;
import com.cynetia.navisdk.assembly.LanguageManager;

import java.util.concurrent.ConcurrentHashMap;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

import unnamed.I18nStringCache;
import unnamed.LocalizedStrings;

@Keep
@KeepClassMembers
public class CynetiaI18nServiceCppWrapper {
    public String getText(String str) {
        ConcurrentHashMap<String, String> concurrentHashMap = LocalizedStrings.strings;
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        if (!LocalizedStrings.loaded) {
            String value = AppLanguageHelper.preferredLanguage;
            String languageWithoutDefault = LanguageManager.getLanguageWithoutDefault();
            // With no language set, the table is not loaded and the lookup runs against whatever
            // it holds; a later call retries.
            if (!TextUtils.isEmpty(languageWithoutDefault)) {
                synchronized (I18nStringCache.class) {
                    if (!LocalizedStrings.loaded) {
                        concurrentHashMap.clear();
                        try {
                            if (LocalizedStrings.loadStrings(languageWithoutDefault)) {
                                // loaded is set only on a true result, so a false result or a
                                // caught exception makes the next call clear and load again.
                                LocalizedStrings.loaded = true;
                            }
                        } catch (Exception e) {
                            e.toString();
                        }
                    }
                }
            }
        }
        LocalizedStrings.cache.put(str, "");
        String text = LocalizedStrings.strings.get(str);
        if (!TextUtils.isEmpty(text) && text.contains("\\n")) {
            text = text.replace("\\n", "\n");
        }
        return text;
    }
}
