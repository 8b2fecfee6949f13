package com.amap.bundle.network.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.amap.api.services.support.UrlBuilder;
import com.amap.bundle.aosservice.request.AosGetRequest;
import com.autonavi.minimap.bundle.share.shortaddress.UserPoiTokenRequestParam;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A parameter entity becomes the GET request its Path annotation describes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ParamEntityProcessorTest {

    @Test
    public void shareTokenParamBuildsItsSignedGetUrl() {
        UserPoiTokenRequestParam param = new UserPoiTokenRequestParam("Nanjing Road 1");

        AosGetRequest request = ParamEntityProcessor.entityToAosGetRequest(param);

        assertEquals(Collections.singletonList("channel"), request.getSignParams());
        assertTrue(UrlBuilder.buildGetUrl(param).endsWith("/ws/urs/share/token?address=Nanjing+Road+1"));
    }
}
