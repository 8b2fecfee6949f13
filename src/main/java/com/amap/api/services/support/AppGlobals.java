/*
 * Static slots for the Application, an ability provider and an initialized flag, which start as
 * null, null and false.
 */
package com.amap.api.services.support;

import android.app.Application;

import com.amap.bundle.platformadapter.AbilityProviderImpl;

/**
 * 全局持有的 Application 及能力提供者
 *
 */
public final class AppGlobals {

    public static Application application;

    public static AbilityProviderImpl abilityProvider;

    public static boolean initialized;
}
