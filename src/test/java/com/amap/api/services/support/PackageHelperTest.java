package com.amap.api.services.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Installed-app queries are answered only once the app's permission service is installed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class PackageHelperTest {

    @After
    public void tearDown() {
        PermissionRegistry.delegate = null;
    }

    @Test
    public void packageQueriesWaitForThePermissionService() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageHelper helper = PackageHelper.newInstance();

        PermissionRegistry.delegate = null;
        assertNull(helper.getPackageInfo(context, context.getPackageName(), 0));
        assertNull(helper.getLaunchIntentForPackage(context, context.getPackageName()));

        PermissionRegistry.delegate = new Object();
        assertEquals(context.getPackageName(), helper.getPackageInfo(context, context.getPackageName(), 0).packageName);
    }
}
