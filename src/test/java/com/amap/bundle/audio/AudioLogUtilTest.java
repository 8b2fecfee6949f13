package com.amap.bundle.audio;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;

import com.amap.AppInterfaces;
import com.amap.logs.api.IBehaviorService;
import com.valdevia.global.AMapAppGlobal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * The voice playback event carries the speaker state, which the audio bundle service (made by the
 * bundle interface loader) reads off the system's audio output.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class AudioLogUtilTest {
    @Test
    public void playbackEventCarriesTheSpeakerState() {
        Application app = RuntimeEnvironment.getApplication();
        AMapAppGlobal.setApplication(app);
        final Map<String, Object> hits = new HashMap<>();
        AppInterfaces.setupBehaviorService((IBehaviorService) Proxy.newProxyInstance(
                IBehaviorService.class.getClassLoader(), new Class<?>[]{IBehaviorService.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("customHit")) {
                        hits.put((String) args[0], args[1]);
                    }
                    return method.getReturnType() == int.class ? 0 : null;
                }));
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setSpeakerphoneOn(true);

        Map<String, String> info = new HashMap<>();
        AudioLogUtil.utLog("amap.P00067.0.B037", info);

        assertEquals("1", info.get("speaker_state"));
        assertEquals(info, hits.get("amap.P00067.0.B037"));
    }
}
