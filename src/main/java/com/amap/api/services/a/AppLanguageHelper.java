/*
 * Resolves the app's UI language and returns a Context whose resources use it. initLanguage copies
 * the context locale's parts into static fields, reads the "appLanguage" SharedPreferences
 * (readLanguagePrefs sets forceOverride), picks preferredLanguage and derives isSupported and
 * isSpecialLanguage from it. Below API 35 it maps "id" to "in" and "he" to "iw", then hands the
 * tag to applyLanguage. applyLanguage returns the base context unchanged when the tag has no
 * language or normalizes to the current language. Otherwise it sets the process default Locale and
 * returns a configuration context. All state lives in public static fields that every call shares.
 */
package com.amap.api.services.a;

import com.amap.api.services.support.StringPairConcat;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

public final class AppLanguageHelper {
    /**
     * Result of the last initLanguage call; set to "zh-Hans" when that call throws.
     */
    public static String preferredLanguage = "";
    /**
     * True only when preferredLanguage is one of supportedLanguages.
     */
    public static boolean isSupported = false;
    /**
     * Parts of the context's own locale, captured in initLanguage and used to choose between the
     * two Chinese variants.
     */
    public static String language = null;
    public static String script = null;
    public static String country = null;
    public static String variant = null;
    /**
     * Set by readLanguagePrefs: true when en_device_type is "A" or en_cc_switch is true.
     */
    public static boolean forceOverride = false;
    /**
     * Created on first use and only appended to while logEnabled is true; each entry ends with "
     * |\n".
     */
    public static StringBuilder initLog = null;
    public static StringBuilder errorLog = null;

    /**
     * 当前支持的语言列表
     */
    public static final HashSet<String> supportedLanguages = new HashSet<>(Arrays.asList("en", "es", "pt", "fr", "de",
            "th", "ja", "ko", "ar", "tr", "he", "it", "ru", "ms", "id", "vi", "pl", "cs", "uk", "az"));

    /**
     * 特殊处理的语言
     */
    public static final HashSet<String> zhLanguages = new HashSet<>(Arrays.asList("zh-Hans", "zh-Hant-HK", "en"));

    /**
     * True when preferredLanguage is in zhLanguages, which also contains "en".
     */
    public static boolean isSpecialLanguage = false;

    /**
     * 是否记录初始化日志
     */
    public static volatile boolean logEnabled = true;

    public static void readLanguagePrefs(Context appCtx) {
        SharedPreferences sp = appCtx.getSharedPreferences("appLanguage", Context.MODE_PRIVATE);
        // On first run the stored value is empty, so "B" is written and forceOverride is false;
        // later runs read that value back.
        String deviceType = sp.getString("en_device_type", "");
        if (TextUtils.isEmpty(deviceType)) {
            sp.edit().putString("en_device_type", "B").apply();
            forceOverride = false;
        } else {
            forceOverride = "A".equals(deviceType);
        }
        // en_cc_switch can force the override on whatever the device type is.
        forceOverride = forceOverride || sp.getBoolean("en_cc_switch", false);
        boolean fixSwitch = sp.getInt("language_fix_switch", 1) == 1;
        int option = sp.getInt("language_switch_option", 0);
    }

    public static Context initLanguage(@NonNull Context context) {
        try {
            Configuration originConfiguration = context.getResources().getConfiguration();
            // Configuration.locale can be null, so the JVM default stands in for it.
            Locale defaultLocale = originConfiguration.locale;
            if (defaultLocale == null) {
                defaultLocale = Locale.getDefault();
            }

            language = defaultLocale.getLanguage();
            script = defaultLocale.getScript();
            country = defaultLocale.getCountry();
            variant = defaultLocale.getVariant();

            Configuration systemConfiguration = Resources.getSystem().getConfiguration();
            Locale systemDefaultLocale = null;

            // From Android N the first entry of the system LocaleList is used; earlier versions
            // expose only a single locale.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                systemDefaultLocale = systemConfiguration.getLocales().get(0);
            } else {
                systemDefaultLocale = systemConfiguration.locale;
            }
            if (null != systemDefaultLocale) {
                String systemDefaultLanguage = systemDefaultLocale.getLanguage();
                if (!TextUtils.isEmpty(systemDefaultLanguage)) {
                    boolean isIndonesian = systemDefaultLanguage.equals("in");
                    boolean isHebrew = !isIndonesian && systemDefaultLanguage.equals("iw");
                }
            }
            // 读取UserAppLang
            readLanguagePrefs(context);
            String userAppLang = context.getSharedPreferences("appLanguage", Context.MODE_PRIVATE).getString("userAppLang", "");
            if (!TextUtils.isEmpty(userAppLang)) {
                // A stored value that is supported, with no override set, is replaced by the
                // Chinese variant derived from the context locale; an unsupported value, or any
                // value while the override is on, is kept as stored.
                if (supportedLanguages.contains(userAppLang) && !forceOverride) {
                    boolean isHant = false;
                    // Variant choice: zh with script Hant, or zh with country HK, MO or TW, gives
                    // zh-Hant-HK; zh_CN and every non-zh locale, e.g. en_US, give zh-Hans.
                    if ("zh".equalsIgnoreCase(language)) {
                        isHant = "hant".equalsIgnoreCase(script);
                        if ("HK".equalsIgnoreCase(country) || "MO".equalsIgnoreCase(country)
                                || "TW".equalsIgnoreCase(country)) {
                            isHant = true;
                        }
                    }
                    if (isHant) {
                        userAppLang = "zh-Hant-HK";
                    } else {
                        userAppLang = "zh-Hans";
                    }
                }
            } else {
                // With nothing stored, the same derivation runs, so the result is always zh-Hans
                // or zh-Hant-HK.
                boolean isHant = false;
                if ("zh".equalsIgnoreCase(language)) {
                    isHant = "hant".equalsIgnoreCase(script);
                    if ("HK".equalsIgnoreCase(country) || "MO".equalsIgnoreCase(country)
                            || "TW".equalsIgnoreCase(country)) {
                        isHant = true;
                    }
                }
                if (isHant) {
                    userAppLang = "zh-Hant-HK";
                } else {
                    userAppLang = "zh-Hans";
                }
            }
            preferredLanguage = userAppLang;
            isSupported = supportedLanguages.contains(userAppLang);
            isSpecialLanguage = zhLanguages.contains(preferredLanguage);

            boolean isArabicLanguage = TextUtils.equals(preferredLanguage, "ar");
            boolean isHebrewLanguage = TextUtils.equals(preferredLanguage, "he");

            String androidPreferredLanguage = "";
            if (!TextUtils.isEmpty(preferredLanguage)) {
                // From API 35 the tag is used as is; below it, only "id" and "he" are rewritten,
                // e.g. "he" becomes "iw".
                boolean isAndroidAboveAPI35 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM;
                if (isAndroidAboveAPI35) {
                    androidPreferredLanguage = preferredLanguage;
                } else {
                    switch (preferredLanguage) {
                        case "id":
                            androidPreferredLanguage = "in";
                            break;
                        case "he":
                            androidPreferredLanguage = "iw";
                            break;
                        default:
                            androidPreferredLanguage = preferredLanguage;
                            break;
                    }
                }
            }
            // An empty preferredLanguage passes "" here, and applyLanguage then returns the base
            // context.
            return applyLanguage(context, androidPreferredLanguage);
        } catch (Exception e) {
            // After a failure the original context is returned, and the other static fields keep
            // whatever was set before the exception.
            preferredLanguage = "zh-Hans";
            String msg = "init error:" + e.getMessage();
            if (logEnabled) {
                if (errorLog == null) {
                    errorLog = new StringBuilder();
                }
                errorLog.append(msg).append(" |\n");
            }
        }
        return context;
    }

    public static Context applyLanguage(Context baseContext, String androidPreferredLanguage) {
        String applyMsg = StringPairConcat.concat("initPreferredLanguage: ", androidPreferredLanguage);
        if (logEnabled) {
            if (initLog == null) {
                initLog = new StringBuilder();
            }
            initLog.append(applyMsg).append(" |\n");
        }

        // forLanguageTag("zh-Hans") yields language zh with script Hans; an empty tag yields an
        // empty language and the early return below.
        Locale forcedLocale = Locale.forLanguageTag(androidPreferredLanguage);
        if (TextUtils.isEmpty(forcedLocale.getLanguage())) {
            String nullMsg = "initPreferredLanguage fail, language is null.";
            if (logEnabled) {
                if (initLog == null) {
                    initLog = new StringBuilder();
                }
                initLog.append(nullMsg).append(" |\n");
            }
            return baseContext;
        }

        Configuration originalConfig = baseContext.getResources().getConfiguration();
        Locale originLocale = originalConfig.locale;
        boolean sameLang = false;
        if (originLocale != null) {
            // Both sides are normalized first: a current zh_TW locale and a forced "zh-Hant-HK"
            // both give zh-Hant-HK, so nothing is changed.
            sameLang = normalizeLanguage(originLocale).equalsIgnoreCase(normalizeLanguage(forcedLocale));
        }

        if (sameLang) {
            String sameMsg = "initPreferredLanguage same, locale:" + originLocale;
            if (logEnabled) {
                if (initLog == null) {
                    initLog = new StringBuilder();
                }
                initLog.append(sameMsg).append(" |\n");
            }
            return baseContext;
        }

        if (forcedLocale != Locale.getDefault()) {
            // This changes the JVM-wide default, so every later Locale.getDefault() in the process
            // sees the forced locale.
            Locale.setDefault(forcedLocale);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocaleList.setDefault(new LocaleList(forcedLocale));
            }
        }

        baseContext.getResources().getConfiguration();
        // A fresh Configuration carries only the locale; createConfigurationContext overlays it on
        // the base context's configuration.
        Configuration newConfig = new Configuration();
        newConfig.locale = forcedLocale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            newConfig.setLocales(new LocaleList(forcedLocale));
        } else {
            newConfig.setLocale(forcedLocale);
        }

        // Returns a new context; the base context's own resources keep their locale.
        return baseContext.createConfigurationContext(newConfig);
    }

    /**
     * 将中文区域归一为 zh-Hans / zh-Hant-HK，其他语言原样输出
     *
     *
     * @param locale 语言区域
     * @return 语言
     */
    @NonNull
    public static String normalizeLanguage(@NonNull Locale locale) {
        // Example: fr_CA returns "fr", zh_MO returns "zh-Hant-HK", and a locale with no language
        // returns "".
        String language = locale.getLanguage();
        if (TextUtils.isEmpty(language)) {
            return "";
        }
        if (!"zh".equalsIgnoreCase(language)) {
            return language;
        }

        String script = locale.getScript();
        String country = locale.getCountry();
        boolean isHant = "hant".equalsIgnoreCase(script)
                || "HK".equalsIgnoreCase(country)
                || "MO".equalsIgnoreCase(country)
                || "TW".equalsIgnoreCase(country);

        return isHant ? "zh-Hant-HK" : "zh-Hans";
    }
}
