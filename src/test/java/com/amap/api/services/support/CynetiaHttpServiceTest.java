package com.amap.api.services.support;

import static org.junit.Assert.assertEquals;

import com.amap.network.api.http.callback.cpp.NativeDownloadCallback;
import com.amap.network.api.http.request.DownloadRequest;
import com.cynetia.navisdk.utils.AdapterEnv;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * An engine download that fails still reaches the native side under the id it was given.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class CynetiaHttpServiceTest {

    @Test
    public void failedDownloadCarriesItsRequestId() throws Exception {
        AdapterEnv.setApplication(RuntimeEnvironment.getApplication());
        Constructor<NativeDownloadCallback> make = NativeDownloadCallback.class.getDeclaredConstructor();
        make.setAccessible(true);
        NativeDownloadCallback callback = make.newInstance();
        Field reqId = NativeDownloadCallback.class.getDeclaredField("mReqId");
        reqId.setAccessible(true);
        DownloadRequest request = new DownloadRequest();
        request.setUrl("http://127.0.0.1:1/tile.bin");
        request.setDestinationPath(RuntimeEnvironment.getApplication().getCacheDir() + "/tile.bin");

        int id = new CynetiaHttpService().download(request, callback);

        for (int i = 0; i < 100 && reqId.getInt(callback) == 0; i++) {
            Thread.sleep(50);
        }
        assertEquals(id, reqId.getInt(callback));
    }
}
