package com.autonavi.bundle.amaphome.api;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.amap.api.services.support.v5;
import com.autonavi.common.IPageContext;
import com.autonavi.map.fragmentcontainer.page.IAMapHomePage;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The map home service that the bundle lookup makes counts a page as the map home page only when
 * it is a home page that shows the map home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class AMapHomeServiceImplTest {
    @Test
    public void onlyAHomePageShowingTheMapHomeIsIt() {
        IAMapHomeService service = v5.a().getBundleService(IAMapHomeService.class);
        assertTrue(service.isMapHomePage(homePage(true)));
        assertFalse(service.isMapHomePage(homePage(false)));
        assertFalse(service.isMapHomePage((IPageContext) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IPageContext.class}, (proxy, method, args) -> null)));
        assertFalse(service.isMapHomePage(null));
    }

    private IAMapHomePage homePage(final boolean showingHome) {
        return (IAMapHomePage) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{IAMapHomePage.class},
                (proxy, method, args) -> method.getName().equals("isMapHomePage") ? showingHome : null);
    }
}
