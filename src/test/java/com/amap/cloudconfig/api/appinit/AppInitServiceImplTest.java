package com.amap.cloudconfig.api.appinit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.amap.api.services.support.BundleServiceManager;
import com.autonavi.bundle.offline.OfflineVApp;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The offline bundle waits for the app-init configuration through the service that the bundle
 * lookup makes: its listener is kept once while it is registered and dropped when it leaves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class AppInitServiceImplTest {
    @Test
    public void offlineBundleListensUntilItLeaves() {
        OfflineVApp vApp = new OfflineVApp();
        vApp.registerAppInitListener();
        vApp.registerAppInitListener();

        AppInitServiceImpl service = (AppInitServiceImpl) BundleServiceManager.getInstance().getBundleService(IAppInitService.class);
        assertEquals(Collections.singletonList(vApp.appInitListener), service.listeners);

        vApp.unregisterAppInitListener();
        assertTrue(service.listeners.isEmpty());
    }
}
