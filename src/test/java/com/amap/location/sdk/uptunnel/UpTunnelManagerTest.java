package com.amap.location.sdk.uptunnel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.uploader.UploadDispatcher;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The up-tunnel as UpTunnelManager installs it: reported events are kept in the dispatcher's
 * store within the kind's size limit, the cloud's event switch stops keeping them, and the
 * cloud's peak windows are read back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class UpTunnelManagerTest {

    @After
    public void tearDown() {
        UpTunnelManager.stopUploads();
    }

    @Test
    public void eventsAreKeptWithinTheSizeLimit() throws Exception {
        UpTunnelManager.initUploadConfigs(false);
        UpTunnel.reportEvent(100001, new byte[100]);
        assertEquals(100, UploadDispatcher.getTableSize(UploadDispatcher.TYPE_EVENT));

        // The default kind keeps at most 500000 bytes; the oldest records go first.
        for (int i = 0; i < 60; i++) {
            UpTunnel.reportEvent(100002, new byte[10000]);
        }
        long size = UploadDispatcher.getTableSize(UploadDispatcher.TYPE_EVENT);
        assertTrue(size <= 500000 && size > 480000);

        UpTunnelManager.onCloudUpdate(new JSONObject().put("event", false));
        UpTunnel.reportEvent(100003, new byte[10000]);
        assertEquals(size, UploadDispatcher.getTableSize(UploadDispatcher.TYPE_EVENT));
    }

    @Test
    public void cloudPeakWindowsAreApplied() throws Exception {
        UpTunnelManager.initUploadConfigs(false);
        UpTunnelManager.onCloudUpdate(new JSONObject().put("peaktime", "[[0,24]]"));
        assertTrue(UpTunnelManager.isPeakTime());
        UpTunnelManager.onCloudUpdate(new JSONObject().put("peaktime", "[[0,0]]"));
        assertFalse(UpTunnelManager.isPeakTime());
        UpTunnelManager.onCloudUpdate(new JSONObject());
        assertFalse(UpTunnelManager.isPeakTime());
    }
}
