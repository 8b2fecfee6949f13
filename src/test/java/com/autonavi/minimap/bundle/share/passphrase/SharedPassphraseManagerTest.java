package com.autonavi.minimap.bundle.share.passphrase;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.autonavi.map.fragmentcontainer.page.IAMapHomePage;
import com.autonavi.map.fragmentcontainer.page.utils.AMapPageUtil;
import com.autonavi.map.mvp.framework.IMvpActivityContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * A share code's scheme is started from the map home page, which the main map bundle service
 * (made by the bundle interface loader) finds below the pages on top of it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class SharedPassphraseManagerTest {
    @After
    public void tearDown() {
        AMapPageUtil.setMvpActivityContext(null);
    }

    @Test
    public void schemeStartsFromTheMapHomePage() {
        final List<String> started = new ArrayList<>();
        final IAMapHomePage home = (IAMapHomePage) Proxy.newProxyInstance(IAMapHomePage.class.getClassLoader(),
                new Class<?>[]{IAMapHomePage.class}, (proxy, method, args) -> {
                    if (method.getName().equals("startScheme")) {
                        started.add(((Intent) args[0]).getDataString());
                    }
                    return method.getName().equals("isMapHomePage") ? Boolean.TRUE : null;
                });
        final IAMapHomePage other = (IAMapHomePage) Proxy.newProxyInstance(IAMapHomePage.class.getClassLoader(),
                new Class<?>[]{IAMapHomePage.class}, (proxy, method, args) -> {
                    if (method.getName().equals("startScheme")) {
                        started.add("wrong page");
                    }
                    return method.getName().equals("isMapHomePage") ? Boolean.FALSE : null;
                });
        AMapPageUtil.setMvpActivityContext((IMvpActivityContext) Proxy.newProxyInstance(
                IMvpActivityContext.class.getClassLoader(), new Class<?>[]{IMvpActivityContext.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("getPageFromTop")) {
                        int index = (Integer) args[0];
                        return index == 0 ? other : index == 1 ? home : null;
                    }
                    return null;
                }));

        SharedPassphraseManager.openScheme("amapuri://poi/detail?id=1");

        assertEquals(1, started.size());
        assertEquals("amapuri://poi/detail?id=1", started.get(0));
    }
}
