package com.amap.location.sdk.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.amap.location.sdk.uptunnel.UpTunnelManager;
import com.amap.location.sdkh.base.LocationGlobal;
import com.amap.location.support.AmapContext;
import com.amap.location.support.log.ALLog;
import com.amap.location.uploader.UploadDispatcher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * The location layer's log as the sdk installs it: lines logged through ALLog reach the optimised
 * store's files, a file is closed once it is full, and a log upload command hands the closed
 * files to the up-tunnel as key logs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class LogFacadeTest {

    @After
    public void tearDown() {
        UpTunnelManager.stopUploads();
    }

    private static int closedFiles(File folder) {
        File[] files = folder.listFiles((dir, name) -> name.endsWith(".log"));
        return files == null ? 0 : files.length;
    }

    @Test
    public void fullLogFilesGoToTheUpTunnel() throws Exception {
        // The map app's product type, as the app's location service sets it.
        LocationGlobal.getConfig().productType = 0;
        LogFacade.init();
        UpTunnelManager.initUploadConfigs(false);
        LogFacade.configureCloud(false);
        File folder = new File(AmapContext.getContext().getFilesDir(), "pos_60");

        StringBuilder line = new StringBuilder();
        for (int i = 0; i < 100; i++) {
            line.append("0123456789");
        }
        // 30 lines of ~1 KB pass the 20 KB file size of the default main config.
        for (int i = 0; i < 30; i++) {
            ALLog.w("loc2test", line.toString());
        }
        for (int i = 0; i < 100 && closedFiles(folder) == 0; i++) {
            Thread.sleep(50);
            LogFacade.flush();
        }
        assertEquals(1, closedFiles(folder));
        assertEquals(0, UploadDispatcher.getTableSize(UploadDispatcher.TYPE_KEY_LOG));

        // Counters are written with the buffers when the store is saved.
        LogFacade.logCounter(100001, 1);
        LogFacade.onStart();
        assertEquals(0, closedFiles(folder));
        assertTrue(UploadDispatcher.getTableSize(UploadDispatcher.TYPE_KEY_LOG) > 20480);
    }
}
