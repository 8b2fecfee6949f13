/*
 * TTS service that works only in international builds; otherwise setting a listener does nothing
 * and synthesis returns 0. The first synthesis call reads the tts entry of the cloud config once
 * and, if it holds a positive play_network_timeout, passes it to the audio manager. Each call then
 * plays the text with 200 when the flag is true and 800 otherwise.
 */
package com.amap.api.services.support;

import android.text.TextUtils;

import com.cynetia.navisdk.assembly.business.CynetiaAudioManager;
import com.cynetia.navisdk.utils.AdapterEnv;
import com.cynetia.solution.cloudconfig.CloudConfigManager;
import com.cynetia.solution.service.interfaces.ITTSEventListener;
import com.cynetia.solution.service.interfaces.ITTSService;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class TTSServiceImpl implements ITTSService {
    /**
     * Set in finally after the first attempt, so the timeout lookup runs only once, even when it
     * throws or finds nothing.
     */
    public boolean initialized = false;

    @Override // com.cynetia.solution.service.interfaces.ITTSService
    public final void setTTSEventListener(ITTSEventListener iTTSEventListener) {
        if (!AdapterEnv.isInternationalBuildType()) {
            return;
        }
        // A null listener returns without calling the audio manager.
        if (iTTSEventListener == null) {
            return;
        }
        // Each call wraps the listener in a new adapter with its own task id.
        CynetiaAudioManager.getInstance().setTTSEventListener(new TTSListenerAdapter(iTTSEventListener));
    }

    @Override // com.cynetia.solution.service.interfaces.ITTSService
    public final long synthesizeAudio(String str, boolean z) {
        if (!AdapterEnv.isInternationalBuildType()) {
            return 0L;
        }
        // Apply the cloud-configured play timeout once
        if (!this.initialized) {
            try {
                Map cacheMap = CloudConfigManager.Holder.INSTANCE.rawConfigMap;
                Integer num = null;
                String str2 = (String) cacheMap.get("tts");
                if (!TextUtils.isEmpty(str2)) {
                    try {
                        // The cast needs an integer JSON value; for example,
                        // {"play_network_timeout": 3000} yields 3000. A string, fractional or
                        // out-of-int-range value makes the cast throw, and the outer catch
                        // swallows it.
                        num = (Integer) new JSONObject(str2).opt("play_network_timeout");
                    } catch (JSONException unused) {
                    }
                }
                // Zero, negative or missing values leave the audio manager's timeout as it was.
                if (num != null && num.intValue() > 0) {
                    CynetiaAudioManager.getInstance().setPlayTimeout(num);
                }
            } catch (Exception unused2) {
            } finally {
                this.initialized = true;
            }
        }
        // The id returned by playText goes straight back to the caller.
        return CynetiaAudioManager.getInstance().playText(str, z ? (short) 200 : (short) 800);
    }
}
