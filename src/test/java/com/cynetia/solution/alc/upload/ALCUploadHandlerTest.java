package com.cynetia.solution.alc.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.amap.network.api.http.callback.Callback;
import com.amap.network.api.http.exception.NetworkException;
import com.amap.network.api.http.response.Response;
import com.cynetia.navisdk.utils.AdapterEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * A log upload's answer: the default format succeeds on ResultCode SUCCESS and carries Data's code
 * back to the native caller, the collapsar format on code 1; a failure or a malformed Data reaches
 * the callback as its failure.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class ALCUploadHandlerTest {

    private final List<String> outcomes = new ArrayList<>();

    private ALCUploadHandler handler() {
        AdapterEnv.setApplication(RuntimeEnvironment.getApplication());
        return new ALCUploadHandler(RuntimeEnvironment.getApplication(), new ALCUploadQuery(), new Callback() {
            @Override
            public void onSuccess(Response response) {
                outcomes.add("ok " + response.getStatusCode());
            }

            @Override
            public void onFailure(Response response, NetworkException exception) {
                outcomes.add("fail " + response.getStatusCode() + " " + exception.getCode());
            }
        }, 1);
    }

    @Test
    public void answersOfBothFormatsReachTheCallback() throws Throwable {
        ALCUploadResponse ok = handler().parseJson("{\"ResultCode\":{\"Code\":\"SUCCESS\"},\"Data\":\"{\\\"code\\\":5}\"}");
        assertEquals(10000, ok.errorCode);
        assertEquals(5, ok.getNativeCode());

        ALCUploadResponse refused = handler().parseJson("{\"ResultCode\":{\"Code\":\"LIMIT\",\"Desc\":\"busy\"},\"Message\":\"m\"}");
        assertEquals(-1, refused.errorCode);
        assertEquals("busy", refused.errorDetail);

        ALCUploadHandler collapsar = handler();
        collapsar.setCurrentURl("http://localhost/alc/h5/upload");
        assertEquals(10000, collapsar.parseJson("{\"code\":1,\"message\":\"ok\"}").errorCode);

        try {
            handler().parseJson("{\"ResultCode\":{\"Code\":\"SUCCESS\"},\"Data\":\"not json\"}");
            fail("a Data that is no JSON object fails the upload");
        } catch (org.json.JSONException expected) {
            // rethrown after the callback heard of it
        }
        assertEquals("[ok 200, fail 400 1000, ok 200, fail -1 2]", outcomes.toString());
    }
}
