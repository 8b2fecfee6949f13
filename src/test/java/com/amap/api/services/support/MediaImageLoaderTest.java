package com.amap.api.services.support;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.valdevia.global.AMapAppGlobal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A loader made without a memory cache gets the AJX bundle's LRU cache of bitmaps, through the
 * AJX bundle service that the bundle interface loader makes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class MediaImageLoaderTest {
    @Test
    public void newLoaderWithoutMemoryCacheGetsTheAjxLruCache() {
        Application app = RuntimeEnvironment.getApplication();
        AMapAppGlobal.setApplication(app);
        MediaImageLoader loader = (MediaImageLoader) new MediaImageLoader(app).newInstance(app, null, null, null);

        assertTrue(loader.picasso.memoryCache instanceof BitmapMemoryCache);
    }
}
