package com.dalberen.securitydefence.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalberen.securitydefence.bean.AudioRecorderAttributes;
import com.dalberen.securitydefence.bean.ModelResult;
import com.dalberen.securitydefence.bean.SecurityDefenceASRResult;
import com.dalberen.securitydefence.delegate.ILogDelegate;
import com.dalberen.securitydefence.delegate.INetworkDelegate;
import com.dalberen.securitydefence.delegate.ISecurityServiceDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The driving-safety service asks the network delegate for its model config only with a full
 * config, falls back to INIT on a failed request, an empty answer or a load that fails, so it may
 * try again, and starts only once loaded; the model's events reach the service delegate with the
 * versions added.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class SecurityDefenceServiceTest {

    private final List<String> events = new ArrayList<>();
    private String answer;

    private SecurityDefenceConfig config(String workDir) {
        INetworkDelegate network = (param, callback) -> {
            events.add("request");
            if (answer == null) {
                callback.onError(-1, "timeout");
                return;
            }
            callback.onResponse(answer, workDir);
        };
        ILogDelegate log = new ILogDelegate() {
            public void error(String tag, String message) { }
            public void warn(String tag, String message) { }
            public void info(String tag, String message) { }
            public void debug(String tag, String message) { }
            public void record(String logName, HashMap<String, String> hashMap) { }
        };
        ISecurityServiceDelegate service = new ISecurityServiceDelegate() {
            public void onLoad() { events.add("load"); }
            public void onStart() { events.add("start"); }
            public void onStop() { events.add("stop"); }
            public void onError(int code, String msg) { events.add("error " + code); }
            public void onModelEvent(ModelResult result) { events.add("event " + result.getResult()); }
            public void onASRResult(SecurityDefenceASRResult result) { }
        };
        return new SecurityDefenceConfig(new AudioRecorderAttributes(16000, 1, 16),
                new SecurityDefenceDelegate(network, log, service), workDir);
    }

    @Test
    public void aLoadThatFailsLeavesTheServiceUnloadedToTryAgain() throws Exception {
        SecurityDefenceService sds = SecurityDefenceService.getInstance();
        String dir = Files.createTempDirectory("sds").toString();

        sds.asyncLoad(config(""));
        assertEquals(SecurityDefenceService.STATUS.INIT, sds.getState());
        assertTrue("an invalid config asks for nothing", events.isEmpty());

        // The request fails: the error reaches the service delegate and a later load tries again.
        sds.asyncLoad(config(dir));
        assertEquals(SecurityDefenceService.STATUS.INIT, sds.getState());

        answer = "";
        sds.asyncLoad(config(dir));
        assertEquals(SecurityDefenceService.STATUS.INIT, sds.getState());

        // The model engine has only its plain stand-in: the tasks are made and run on nothing.
        answer = "{\"version\":\"3\",\"tasks\":[\"DistractionTask\"]}";
        sds.asyncLoad(config(dir));
        assertEquals(SecurityDefenceService.STATUS.READY, sds.getState());
        assertEquals("3", sds.getConfigVersion());

        sds.start();
        assertEquals(SecurityDefenceService.STATUS.RUNNING, sds.getState());
        sds.stop();
        assertEquals(SecurityDefenceService.STATUS.READY, sds.getState());
        sds.onResult(1000, "{\"level\":2}", null, "u1");

        assertEquals("[request, error -1, request, request, load, start, stop]", events.subList(0, 7).toString());
        JSONObject event = JSON.parseObject(events.get(7).substring(6));
        assertEquals(2, event.getIntValue("level"));
        assertEquals("3", event.getString("config_ver"));
        assertEquals(sds.getVersion(), event.getString("sdk_ver"));
    }
}
