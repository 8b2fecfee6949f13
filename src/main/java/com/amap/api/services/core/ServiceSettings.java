package com.amap.api.services.core;

import android.content.Context;

/**
 * Settings of the search service: whether the privacy notice was shown and agreed to, the
 * language of its answers and whether it serves the international build. The app hands them in
 * at init; no search of this build reads them, so none is kept.
 */
public class ServiceSettings {
    private static final ServiceSettings INSTANCE = new ServiceSettings();

    public static ServiceSettings getInstance() {
        return INSTANCE;
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public void setLanguage(String language) {
    }

    public void setInternational(boolean international) {
    }
}
