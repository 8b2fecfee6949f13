package com.amap.api.services.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import com.airbnb.lottie.lite.network.FileExtension;

/**
 * An animation whose file is in the network cache is read from there, under its cache key, and
 * the next read under that key is the same composition.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ResourceLoadTaskTest {
    private static final String URL = "https://example.invalid/anim/loading.json";

    @Test
    public void readsTheCachedAnimation() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getCacheDir(), "lottie_network_cache");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, LottieNetworkCache.buildCacheFileName(URL, FileExtension.JSON, false)))) {
            out.write("{\"w\":100,\"h\":50,\"ip\":5,\"op\":65,\"fr\":30,\"layers\":[]}".getBytes(StandardCharsets.UTF_8));
        }

        LoadResult<?> first = (LoadResult<?>) new ResourceLoadTask(context, URL, "loading").call();
        assertNull(first.error);
        CacheEntry composition = (CacheEntry) first.value;
        assertNotNull(composition);
        assertEquals(5f, composition.startFrame, 0f);
        assertEquals(65f, composition.endFrame, 0f);

        LoadResult<?> again = (LoadResult<?>) new ResourceLoadTask(context, URL, "loading").call();
        assertSame(composition, again.value);
    }
}
