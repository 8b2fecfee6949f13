package com.amap.api.services.a;

import android.app.Application;

import com.amap.bundle.platformadapter.AbilityProviderImpl;

/**
 * Platform abilities filled in once at the first launch: initialized tells whether they are set,
 * abilityProvider is the ability provider and application the application.
 */
public final class PlatformAbilities {
    public static boolean initialized;
    public static AbilityProviderImpl abilityProvider;
    public static Application application;

    private PlatformAbilities() {
    }
}
