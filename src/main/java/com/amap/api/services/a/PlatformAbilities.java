package com.amap.api.services.a;

import android.app.Application;

import com.amap.bundle.platformadapter.AbilityProviderImpl;

/**
 * Platform abilities filled in once at the first launch: a tells whether they are set, b is the
 * ability provider and c the application.
 */
public final class PlatformAbilities {
    public static boolean a;
    public static AbilityProviderImpl b;
    public static Application c;

    private PlatformAbilities() {
    }
}
