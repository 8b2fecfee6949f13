package com.autonavi.minimap.ajx3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.autonavi.minimap.ajx3.message.IAjxMessageReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import unnamed.AjxBridge;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class AjxMessageRoutingTest {
    private final List<String> forwarded = new ArrayList<>();
    private final IAjxMessageReceiver sink = (name, params) -> forwarded.add(params);

    @After
    public void tearDown() {
        Ajx.getInstance().removeAjxMessageReceiver("_on_app_scheme", sink);
    }

    @Test
    public void schemeWaitsForJsReadyAndIsForwardedOnce() {
        Ajx.getInstance().addAjxMessageReceiver("_on_app_scheme", sink);
        AjxBridge.getInstance().registerSchemeReceiver();

        AjxBridge.getInstance().routeIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("amap://page_for_ajx_scheme/open")));
        assertTrue(forwarded.isEmpty());

        Ajx.getInstance().onAjxMessage("_js_ready_to_route_scheme", null);
        Ajx.getInstance().onAjxMessage("_js_ready_to_route_scheme", null);
        assertEquals(1, forwarded.size());
        assertEquals("amap://pageYYAppSA/open", forwarded.get(0));

        AjxBridge.getInstance().routeIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("amap://next")));
        assertEquals("amap://next", forwarded.get(1));
    }

    @Test
    public void broadcastsReachOnlyReceiversStillRegistered() {
        List<String> pageA = new ArrayList<>();
        List<String> pageB = new ArrayList<>();
        AjxBridge.getInstance().addReceiver("pageA", "evt", (action, args) -> pageA.add((String) args[0]));
        AjxBridge.getInstance().addReceiver("pageB", "evt", (action, args) -> pageB.add((String) args[0]));

        AjxBridge.getInstance().broadcast2("evt", "one");
        AjxBridge.getInstance().removeReceiversByOwner("pageA");
        AjxBridge.getInstance().broadcast2("evt", "two");
        AjxBridge.getInstance().removeReceiversByOwner("pageB");
        AjxBridge.getInstance().broadcast2("evt", "three");

        assertEquals(List.of("one"), pageA);
        assertEquals(List.of("one", "two"), pageB);
    }
}
