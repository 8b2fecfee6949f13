/*
 * Maps language tag strings to constants. getLanguageType matches tags exactly and returns
 * LANG_NULL when nothing matches.
 */
package com.cynetia.solution.service.interfaces;

import androidx.annotation.NonNull;

public enum LanguageType {
    LANG_NULL(""),
    LANG_ZH_HANS("zh-Hans"),
    LANG_ZH_HANT("zh-Hant-HK"),
    LANG_EN("en"),
    LANG_ES("es"),
    LANG_PT("pt"),
    LANG_FR("fr"),
    LANG_DE("de"),
    LANG_TH("th"),
    LANG_JA("ja"),
    LANG_KO("ko"),
    LANG_AR("ar"),
    LANG_TR("tr"),
    LANG_IT("it"),
    LANG_RU("ru"),
    LANG_MS("ms"),
    LANG_VI("vi"),
    LANG_PL("pl"),
    LANG_CS("cs"),
    LANG_UK("uk"),
    LANG_AZ("az"),
    LANG_HE("he"),
    LANG_HE_AND("iw"),
    LANG_ID("id"),
    LANG_ID_AND("in"),
    ;

    private final String value;

    LanguageType(String value) {
        this.value = value;
    }

    @NonNull
    public static LanguageType getLanguageType(String value) {
        for (LanguageType type : LanguageType.values()) {
            // Exact, case-sensitive match: "iw" gives LANG_HE_AND, while "EN" matches nothing and
            // yields LANG_NULL. A null argument also yields LANG_NULL, because equals(null) is
            // false.
            if (type.value.equals(value)) {
                return type;
            }
        }
        return LANG_NULL;
    }

    public static boolean isInternational(LanguageType type) {
        // For example, LANG_EN and LANG_JA are international, but LANG_ZH_HANT is not.
        return type != LANG_ZH_HANS && type != LANG_ZH_HANT && type != LANG_NULL;
    }

    public String getValue() {
        return value;
    }
}
