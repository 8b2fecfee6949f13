package com.amap.bundle.immersiverender.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.amap.AppInterfaces;
import com.amap.api.services.support.ImmersiveModelInfo;
import com.amap.bundle.cloudconfig.CloudConfigServiceImpl;
import com.amap.bundle.cloudconfig.CloudConfigServiceWrapper;
import com.valdevia.global.AMapAppGlobal;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

import unnamed.FeedSession;
import unnamed.LottieDownloadCache;
import unnamed.Md5Utils;

/**
 * The feed's guides: a guide the cloud config names is downloaded when the session opens, then
 * waits its idle time and shows its animation over the card, and the show is recorded; a gesture
 * the user makes first takes its guide back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class IRFeedGuideTest {
    private static final String URL = "https://guide.test/feed.json";

    @After
    public void tearDown() {
        // the guides and their records are shared by all sessions
        FeedSession.pendingGuides.clear();
        FeedSession.recordRegistry.clear();
    }

    private IRViewLayer openFeed(String guideConfig) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AMapAppGlobal.setApplication(activity.getApplication());
        AMapAppGlobal.setActivity(activity);
        AppInterfaces.setupCloudConfigService(CloudConfigServiceWrapper.getInstance());
        CloudConfigServiceImpl.getInstance().addKeyValue("engine_render",
                "{\"immersive\":{\"guide\":{\"Feed\":" + guideConfig + "}}}");
        // the animation is downloaded already, so it is not fetched again
        File file = new File(new File(activity.getFilesDir(), "lottie"), Md5Utils.md5String(URL));
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "{\"v\":\"5.5.2\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":100,\"h\":100,\"layers\":[]}"
                .getBytes(StandardCharsets.UTF_8));

        IRViewLayer layer = new IRViewLayer(activity);
        activity.setContentView(layer);
        ImmersiveModelInfo.b item = new ImmersiveModelInfo.b();
        item.n = new ImmersiveModelInfo.j();
        layer.setFeedData(Collections.singletonList(item), new ImmersiveModelInfo());
        layer.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        layer.layout(0, 0, 1080, 1920);
        layer.openSession();
        return layer;
    }

    /** Lets the background downloads and reads finish and the main thread run what they post. */
    private static void settle(IRViewLayer layer) throws InterruptedException {
        for (int i = 0; i < 100 && (layer.guideView.lottieView == null
                || layer.guideView.lottieView.getComposition() == null); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void configuredGuideShowsOnceDownloaded() throws Exception {
        IRViewLayer layer = openFeed("{\"lottie_url\":\"" + URL + "\",\"delay_time\":5}");
        settle(layer);

        assertEquals(View.VISIBLE, layer.guideView.getVisibility());
        assertNotNull(layer.guideView.lottieView.getComposition());
        LottieDownloadCache.LottieInfo feed = (LottieDownloadCache.LottieInfo) FeedSession.pendingGuides.get("Feed");
        assertTrue(feed.filePath.endsWith(Md5Utils.md5String(URL)));
        assertTrue(FeedSession.readSavedRecords().contains("\"Feed\":["));
    }

    @Test
    public void gestureBeforeTheGuideTakesItBack() throws Exception {
        IRViewLayer layer = openFeed("{\"lottie_url\":\"" + URL + "\",\"idle_time\":10}");
        for (int i = 0; i < 100 && (layer.session.scheduledTasks == null
                || !layer.session.scheduledTasks.containsKey("Feed")); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(layer.session.scheduledTasks.containsKey("Feed"));

        layer.trackEvent("Feed");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));

        assertEquals(View.GONE, layer.guideView.getVisibility());
    }
}
