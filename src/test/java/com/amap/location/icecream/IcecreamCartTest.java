package com.amap.location.icecream;

import static org.junit.Assert.assertFalse;

import android.app.Application;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class IcecreamCartTest {
    @Test
    public void releaseBeforeTheDelayedInitKeepsTheFreezerDown() throws Exception {
        IcecreamCart cart = IcecreamCart.getInstance();
        cart.init(new JSONObject("{\"plugins\":[]}"));
        cart.release();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);

        Field isInit = IcecreamCart.class.getDeclaredField("mIsInit");
        isInit.setAccessible(true);
        assertFalse(isInit.getBoolean(cart));
    }
}
