package com.amap.api.services.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.amap.api.services.support.LocationStorageProvider;
import com.amap.bundle.location.locator.module.LocationStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The last-location store: LocationStorage's accessors read and write the "location_storage"
 * preferences through the proxy handler PreferenceProxyHandler.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class LocationStorageProxyTest {

    @Test
    public void settersWriteKeysThatGettersReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        LocationStorage storage = (LocationStorage) LocationStorageProvider.storage.get(context);

        assertEquals("", storage.getLatitude());
        assertFalse(storage.isFistLocateCompleted());

        storage.setLatitude("39.9");
        storage.setAccuracy(12.5f);
        storage.setFistLocateCompleted(true);

        assertEquals("39.9", storage.getLatitude());
        assertEquals(12.5f, storage.getAccuracy(), 0f);
        assertTrue(storage.isFistLocateCompleted());
        SharedPreferences prefs = context.getSharedPreferences("location_storage", Context.MODE_PRIVATE);
        assertEquals("39.9", prefs.getString("latitude", null));
        assertTrue(prefs.getBoolean("fistLocateCompleted", false));

        storage.setLatitude(null);
        assertFalse(prefs.contains("latitude"));
        assertEquals("", storage.getLatitude());
    }
}
