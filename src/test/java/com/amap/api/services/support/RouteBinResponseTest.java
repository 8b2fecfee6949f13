package com.amap.api.services.support;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.cynetia.solution.navi.CynetiaNavi;

/**
 * A route server answer is read into the route's bin and extension when it succeeds, keeps the
 * server's error otherwise, and a success without data counts as the no-data error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class RouteBinResponseTest {

    private static RawResponse answer(String json) {
        return new RawResponse(200, null, json.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void readsTheRouteOrTheError() throws Exception {
        RouteBinResponse ok = new RouteBinResponse(
                answer("{\"errcode\":10000,\"errmsg\":\"ok\",\"data\":{\"bin\":\"AB\",\"routeExt\":\"x\"}}"));
        assertTrue(ok.isSuccess());
        assertArrayEquals("AB".getBytes(StandardCharsets.UTF_8), ok.bin);
        assertEquals("x", ok.routeExt);
        assertEquals(2, ok.getBody().getContentLength());

        RouteBinResponse failed = new RouteBinResponse(
                answer("{\"errcode\":20001,\"errmsg\":\"bad key\",\"errdetail\":\"k\"}"));
        assertFalse(failed.isSuccess());
        assertEquals(20001, failed.errorCode);
        assertEquals("bad key", failed.errorMessage);
        assertEquals("k", failed.errorDetail);
        assertNull(failed.bin);

        RouteBinResponse empty = new RouteBinResponse(answer("{\"errcode\":10000,\"data\":null}"));
        assertEquals(-10000, empty.errorCode);
        assertEquals("data is null", empty.errorMessage);
        assertNull(empty.getBody().getByteData());
    }

    /** A first route request (command 89) goes out although no scene was set for its log. */
    @Test
    public void aFirstRouteRequestIsSentWithoutAScene() {
        new CynetiaNavi(1, 1).sendCommand(89, "{\"POI\":{}}", 0);
    }
}
