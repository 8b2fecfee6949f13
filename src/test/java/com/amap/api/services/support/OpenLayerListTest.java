package com.amap.api.services.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.amap.bundle.openlayer.service.OpenLayerService;
import com.amap.network.api.http.response.Response;
import com.amap.network.api.http.response.ResponseBody;
import com.autonavi.bundle.openlayer.entity.LayerItem;
import com.valdevia.global.AMapAppGlobal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class OpenLayerListTest {

    @Before
    public void setUp() {
        AMapAppGlobal.setApplication(RuntimeEnvironment.getApplication());
    }

    /** The layer list answer is stored, its switched-on layers are checked, and the service reads both back. */
    @Test
    public void layerListAnswerIsStoredAndReadBack() {
        String json = "{\"data\":{\"md5\":\"m1\",\"update\":true,\"list\":["
                + "{\"layer_id\":12,\"name\":\"a\",\"data\":\"d12\",\"control_status\":0,\"switch_status\":1},"
                + "{\"layer_id\":15,\"name\":\"b\",\"data\":\"d15\",\"control_status\":1,\"switch_status\":1}]}}";
        new io_2().onSuccess(response(json.getBytes(StandardCharsets.UTF_8)));

        OpenLayerService service = new OpenLayerService();
        ArrayList<LayerItem> layers = service.getLayerList();
        assertEquals(2, layers.size());
        assertEquals(12, layers.get(0).getLayer_id());
        assertEquals("d15", layers.get(1).getData());
        assertTrue(service.isLayerChecked(12));
        assertFalse(service.isLayerChecked(15));
        assertEquals(Collections.singletonList(12), service.getLayerCheckedId());
        assertTrue(service.getLayerListUpdateTime() > 0L);
    }

    /** A layer the user switched on stays on when a new list leaves its switch to the user. */
    @Test
    public void userCheckedLayerSurvivesANewList() {
        OpenLayerService service = new OpenLayerService();
        service.saveLayerChecked(20, true);
        String json = "{\"data\":{\"md5\":\"m2\",\"update\":true,\"list\":["
                + "{\"layer_id\":20,\"name\":\"c\",\"data\":\"d20\",\"control_status\":0,\"switch_status\":0}]}}";
        new io_2().onSuccess(response(json.getBytes(StandardCharsets.UTF_8)));

        assertTrue(service.isLayerChecked(20));
    }

    private static Response response(final byte[] bytes) {
        final ResponseBody body = new ResponseBody() {
            @Override
            public InputStream getInputStreamData() {
                return new ByteArrayInputStream(bytes);
            }

            @Override
            public long getContentLength() {
                return bytes.length;
            }

            @Override
            public byte[] getByteData() {
                return bytes;
            }

            @Override
            public String getStringData() {
                return new String(bytes, StandardCharsets.UTF_8);
            }
        };
        return new Response() {
            @Override
            public ResponseBody getBody() {
                return body;
            }

            @Override
            public String getHeader(String name) {
                return null;
            }

            @Override
            public Map<String, List<String>> getHeaders() {
                return Collections.emptyMap();
            }

            @Override
            public int getStatusCode() {
                return 200;
            }
        };
    }
}
