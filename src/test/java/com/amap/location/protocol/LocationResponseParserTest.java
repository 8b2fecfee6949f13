package com.amap.location.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.amap.api.services.support.ByteWriter;
import com.amap.api.services.support.CheckPayload;
import com.amap.location.protocol.request.RequestDispatcher;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.network.HttpResponse;

import java.io.ByteArrayInputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A network location answer becomes the location the callback hands on, and its extra data is
 * kept for the next request; an answer that can't be read gives no location.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class LocationResponseParserTest {

    @After
    public void forgetServerData() {
        RequestDispatcher.lastServerData = null;
    }

    private static HttpResponse answer(byte[] body) {
        HttpResponse response = new HttpResponse();
        response.stream = new ByteArrayInputStream(body);
        return response;
    }

    @Test
    public void answerBecomesTheLocation() throws Exception {
        CheckPayload payload = new CheckPayload();
        CheckPayload.Point point = new CheckPayload.Point();
        point.x = 116397428;
        point.y = 39909230;
        point.precision = 25;
        payload.points.add(point);
        payload.status = new CheckPayload.Status();
        payload.status.resultCode = 5;
        payload.info = new CheckPayload.Info();
        payload.info.primary = "B000A7BD6C";
        payload.info.secondary = "3F";
        payload.rawData = new byte[] {7};
        ByteWriter writer = new ByteWriter();
        payload.writeTo(writer);

        AmapLocationNetwork location = new LocationResponseParser(answer(writer.output.toByteArray())).getLocation();

        assertEquals(116.397428, location.getLongitude(), 0);
        assertEquals(39.90923, location.getLatitude(), 0);
        assertEquals(25, location.getAccuracy(), 0);
        assertEquals("5", location.getRetype());
        assertEquals("B000A7BD6C", location.getPoiid());
        assertEquals(3, location.getFloor());
        assertArrayEquals(new byte[] {7}, RequestDispatcher.lastServerData);

        assertNull(new LocationResponseParser(answer(new byte[] {0x0a, 0x05, 1})).getLocation());
    }
}
