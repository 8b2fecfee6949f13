package com.amap.api.services.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.amap.location.sdkh.base.tools.io.GZipUtils;
import com.amap.location.support.uptunnel.IUpTunnel;
import com.amap.location.support.uptunnel.UpTunnel;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The sensor log: once more than five chunks have gathered, flush sends them up in one report.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class LogBufferTest {
    private final ArrayList<Integer> ids = new ArrayList<>();
    private final ArrayList<byte[]> blocks = new ArrayList<>();

    @After
    public void tearDown() {
        UpTunnel.setImpl(null);
    }

    @Test
    public void sixChunksAreSentUp() throws Exception {
        UpTunnel.setImpl(new IUpTunnel() {
            public void addCount(int dbType) {}
            public void execCMD(JSONObject jo) {}
            public long getTableSize(int dbType) { return 0; }
            public void reportBlockData(int eventId, byte[] blob) { ids.add(eventId); blocks.add(blob); }
            public void reportBlockData(int eventId, byte[] blob, String uniqueKey) {}
            public void reportEvent(int eventId, byte[] blob) {}
            public void reportEvent(int eventId, byte[] blob, int interval) {}
            public void reportEvent(int eventId, byte[] blob, String uniqueKey) {}
            public void reportEvent(int eventId, byte[] blob, String uniqueKey, int interval) {}
            public void reportLog(int eventId, String jsonLog) {}
            public void uploadLogCmd() {}
        });
        LogBuffer log = new LogBuffer();
        for (int i = 1; i <= 6; i++) {
            log.buffer.write(("chunk-" + i).getBytes(StandardCharsets.US_ASCII));
            log.flush();
        }

        assertEquals(1, ids.size());
        assertEquals(102131, (int) ids.get(0));
        String report = new String(GZipUtils.decompress(Base64.getDecoder().decode(blocks.get(0))),
                StandardCharsets.ISO_8859_1);
        for (int i = 1; i <= 6; i++) {
            assertTrue(report.contains("chunk-" + i));
        }
        assertTrue(log.chunks.isEmpty());
    }
}
