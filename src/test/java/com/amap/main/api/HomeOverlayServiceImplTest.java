package com.amap.main.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.view.ViewGroup;

import com.amap.api.services.support.HomeOverlayScreenshotCallback;
import com.amap.api.services.support.JigsawTransition;
import com.autonavi.common.IPageContext;
import com.autonavi.map.fragmentcontainer.page.utils.AMapPageUtil;
import com.autonavi.map.mvp.framework.IMvpActivityContext;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.JigsawTransitionListener;
import unnamed.ServiceLookup;

/**
 * The jigsaw transition finds the home overlay service through the app's service lookup, lays the
 * map capture over the top page while it animates and takes it off when the animation ends; a
 * second transition while one is showing is refused, and one without a capture ends at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class HomeOverlayServiceImplTest {

    @After
    public void tearDown() {
        AMapPageUtil.setMvpActivityContext(null);
    }

    @Test
    public void jigsawCaptureIsLaidOverTheTopPageWhileItAnimates() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final IPageContext page = (IPageContext) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IPageContext.class},
                (proxy, method, args) -> method.getName().equals("getActivity") || method.getName().equals("getContext") ? activity : null);
        AMapPageUtil.setMvpActivityContext((IMvpActivityContext) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IMvpActivityContext.class},
                (proxy, method, args) -> method.getName().equals("getTopPageContext") ? page : null));

        IHomeOverlayService service = ServiceLookup.getDefaultImpl(IHomeOverlayService.class);
        assertTrue(service instanceof HomeOverlayServiceImpl);
        assertSame(service, ServiceLookup.getDefaultImpl(IHomeOverlayService.class));

        ViewGroup content = activity.findViewById(android.R.id.content);
        Bitmap capture = Bitmap.createBitmap(100, 200, Bitmap.Config.RGB_565);
        List<Integer> first = new ArrayList<>();
        new HomeOverlayScreenshotCallback(transition(first), service, page, new Rect(0, 0, 100, 200)).onFinished(capture);
        assertTrue(service.hasOverlay());
        assertEquals(1, content.getChildCount());

        List<Integer> second = new ArrayList<>();
        new HomeOverlayScreenshotCallback(transition(second), service, page, new Rect(0, 0, 100, 200)).onFinished(capture);
        assertEquals(List.of(2), second);
        assertEquals(1, content.getChildCount());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of(1), first);
        assertFalse(service.hasOverlay());
        assertEquals(0, content.getChildCount());

        // A capture that gives no bitmap still ends the transition, so a later one can start.
        List<Integer> third = new ArrayList<>();
        new HomeOverlayScreenshotCallback(transition(third), service, page, new Rect(0, 0, 100, 200)).onFinished(null);
        assertEquals(List.of(2), third);
        assertEquals(0, content.getChildCount());
    }

    private static JigsawTransition transition(final List<Integer> results) {
        JigsawTransition transition = new JigsawTransition();
        transition.callback = new JigsawTransitionListener() {
            @Override
            public void onTransitionStart() {
            }

            @Override
            public void onTransitionProgress(float progress) {
            }

            @Override
            public void onTransitionFinished(int result) {
                results.add(result);
            }
        };
        return transition;
    }
}
