package com.autonavi.bundle.uitemplate.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.services.support.BundleServiceManager;
import com.amap.api.services.support.DesignThemeState;
import com.autonavi.bundle.pageframework.ui.UI_MODE;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.ThemeProxy;

/**
 * Themed views read the lite-mode flag from the map home tab service that the bundle lookup
 * makes: in lite mode they re-apply their theme on a refresh only when an image was missing.
 * A view whose theme was not ready applies its attributes once a ready theme arrives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class MapHomeTabPageServiceImplTest {
    @Test
    public void liteModeSkipsThemeRefreshUnlessOneIsOwed() {
        Application app = RuntimeEnvironment.getApplication();
        View view = new View(app);
        new FrameLayout(app).addView(view);
        final int[] applied = {0};
        ThemeProxy proxy = new ThemeProxy(view) {
            @Override
            public void applyAttributes() {
                super.applyAttributes();
                applied[0]++;
            }
        };
        IMapHomeTabPageService service = BundleServiceManager.getInstance().getBundleService(IMapHomeTabPageService.class);
        try {
            proxy.refreshFromParent();
            assertEquals(1, applied[0]);

            service.setLiteMode(true);
            proxy.refreshFromParent();
            assertEquals(1, applied[0]);

            proxy.needsRefresh = true;
            proxy.refreshFromParent();
            assertEquals(2, applied[0]);
            assertFalse(proxy.needsRefresh);
        } finally {
            service.setLiteMode(false);
        }
    }

    @Test
    public void themeArrivingAfterNotReadyStartIsApplied() {
        DesignThemeState.getInstance().set("default", -1);
        final int[] applied = {0};
        ThemeProxy proxy;
        try {
            proxy = new ThemeProxy(new View(RuntimeEnvironment.getApplication())) {
                @Override
                public void applyAttributes() {
                    super.applyAttributes();
                    applied[0]++;
                }
            };
        } finally {
            DesignThemeState.getInstance().set("default", UI_MODE.UNSPECIFIED.value());
        }

        proxy.updateThemeMode("default", UI_MODE.NIGHT.value());
        assertEquals(1, applied[0]);
    }
}
