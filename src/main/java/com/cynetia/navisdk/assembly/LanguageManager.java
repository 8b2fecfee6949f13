/*
 * Keeps the UI and map language strings set through setLanguage and reports whether international
 * mode is on.
 */
package com.cynetia.navisdk.assembly;

import android.text.TextUtils;

public class LanguageManager {
    private static boolean isEnableInternational;
    private static String language;
    private static String mapLanguage;

    public static String getLanguage() {
        return language;
    }

    public static String getLanguageWithoutDefault() {
        // Returns zh-Hans when language is null or empty.
        return TextUtils.isEmpty(language) ? "zh-Hans" : language;
    }

    public static String getMapLanguage() {
        return mapLanguage;
    }

    public static boolean isIsEnableInternational() {
        return isEnableInternational;
    }

    public static void setLanguage(String mapLang, String lang) {
        if (!TextUtils.isEmpty(lang)) {
            // Once a non-empty lang arrives the flag stays true; nothing in this class clears it.
            isEnableInternational = true;
        }
        language = lang;
        mapLanguage = mapLang;
    }
}
