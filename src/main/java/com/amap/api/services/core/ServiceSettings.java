package com.amap.api.services.core;

import android.content.Context;

/**
 * Settings of the search service: whether the privacy notice was shown and agreed to, the
 * language of its answers and whether it serves the international build.
 */
public class ServiceSettings {
    private static final ServiceSettings INSTANCE = new ServiceSettings();

    public static volatile boolean privacyContained;
    public static volatile boolean privacyShown;
    public static volatile boolean privacyAgreed;

    public volatile String language = "zh-CN";
    public volatile boolean international;

    public static ServiceSettings getInstance() {
        return INSTANCE;
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContained = isContains;
        privacyShown = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setInternational(boolean international) {
        this.international = international;
    }
}
