package com.valdevia.component.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import unnamed.AppConfig;
import unnamed.AppContextImpl;
import unnamed.AppInitModule;
import unnamed.AppLifecycleCallback;
import unnamed.LocalStorageServiceImpl;
import unnamed.SplashAdService;
import unnamed.SplashService;
import unnamed.UpgradeServiceImpl;

/**
 * The app's components, as the dispatcher makes them from the registrars' AppLifecycleCallback
 * entries: each one once (onAppCreate of a component made twice would throw), the advertised and
 * the upgrade services among them, in priority order (local storage at 100, the privacy component at
 * 150, then the app's core at 200, the upgrade service at 3700 later).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ComponentDispatcherTest {

    @Test
    public void eachComponentIsMadeOnceInPriorityOrder() {
        List<AppLifecycleCallback> components = new ComponentDispatcher().createComponents(new AppContextImpl(
                RuntimeEnvironment.getApplication(), AppConfig.fromJson("{\"versionName\":\"1.0\"}")));
        Set<AppLifecycleCallback> distinct = Collections.newSetFromMap(new IdentityHashMap<>());
        int splashAd = 0;
        int core = -1;
        int upgrade = -1;
        for (int i = 0; i < components.size(); i++) {
            AppLifecycleCallback component = components.get(i);
            distinct.add(component);
            splashAd += component instanceof SplashAdService ? 1 : 0;
            core = component instanceof AppInitModule ? i : core;
            upgrade = component instanceof UpgradeServiceImpl ? i : upgrade;
        }
        assertEquals(components.size(), distinct.size());
        assertEquals(1, splashAd);
        assertTrue(components.get(0) instanceof LocalStorageServiceImpl);
        assertTrue(components.get(1) instanceof SplashService);
        assertTrue(core > 0 && upgrade > core);
    }
}
