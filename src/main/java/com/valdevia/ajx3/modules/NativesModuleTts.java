/*
 * Lets scripts speak text through the TTS service and learn when a given utterance has finished.
 * playTTS stores the callback under the text, then asks the service to play it. A single play
 * listener, registered on first use and removed when the module is destroyed, looks up the
 * finished text and calls and removes its callback. The other methods forward stop, playing state
 * and voice settings directly to the service.
 */
package com.valdevia.ajx3.modules;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;
import com.valdevia.android.tts.api.inter.ITtsPlayListener;
import com.valdevia.android.tts.api.inter.ITtsService;

import java.util.HashMap;

import unnamed.ServiceLookup;

/**
 * TTS js Module
 */
@AjxModule(NativesModuleTts.MODULE_NAME)
public class NativesModuleTts extends AbstractModule {

    public static final String MODULE_NAME = "tts";

    /**
     * Keyed by spoken text, so two pending plays of the same text share one entry: the later
     * callback replaces the earlier one, and only the later one is called. Guarded by its own
     * monitor because playTTS and the listener both touch it.
     */
    private final HashMap<String, JsFunctionCallback> mCallbackMap = new HashMap<>();
    /**
     * Null until the first playTTS, and cleared again in onModuleDestroy.
     */
    private ITtsPlayListener mSoundPlayEndListener;

    public NativesModuleTts(IAjxContext context) {
        super(context);
    }

    @Override
    public void onModuleDestroy() {
        super.onModuleDestroy();
        // Unregisters so the service no longer calls into the destroyed module; pending entries in
        // the callback map are left in place.
        if (mSoundPlayEndListener != null) {
            ServiceLookup.getDefaultImpl(ITtsService.class).removeSoundPlayListener(mSoundPlayEndListener);
            mSoundPlayEndListener = null;
        }
    }

    @AjxMethod("playTTS")
    public void playTTS(String text, JsFunctionCallback callback) {
        // The callback is stored before playSound so it is already in the map when the end event
        // for this text arrives.
        registerPlayListener(text, callback);
        ServiceLookup.getDefaultImpl(ITtsService.class).playSound(text);
    }

    @AjxMethod("stopTTS")
    public void stopTTS() {
        ServiceLookup.getDefaultImpl(ITtsService.class).clear();
    }

    @AjxMethod(value = "isTtsPlaying", invokeMode = "sync")
    public boolean isTtsPlaying() {
        return ServiceLookup.getDefaultImpl(ITtsService.class).isPlaying();
    }

    @AjxMethod(value = "setAliTtsVoice", invokeMode = "sync")
    public int setAliTtsVoice(String voice) {
        return ServiceLookup.getDefaultImpl(ITtsService.class).setAliTtsVoice(voice);
    }

    @AjxMethod(value = "isAliTts", invokeMode = "sync")
    public boolean isAliTts() {
        return ServiceLookup.getDefaultImpl(ITtsService.class).isAliTts();
    }

    @AjxMethod(value = "getAliTtsVoice", invokeMode = "sync")
    public int getAliTtsVoice() {
        return ServiceLookup.getDefaultImpl(ITtsService.class).getAliTtsVoice();
    }


    /**
     * Synchronizing on the module makes the null check and the listener assignment atomic, so
     * concurrent first calls register only one listener.
     */
    private synchronized void registerPlayListener(String text, JsFunctionCallback callback) {
        synchronized (mCallbackMap) {
            mCallbackMap.put(text, callback);
        }

        if (mSoundPlayEndListener != null) {
            return;
        }

        mSoundPlayEndListener = (callText, reason) -> {
            dispatchSoundPlayEnd(callText, reason);
        };
        ServiceLookup.getDefaultImpl(ITtsService.class).addSoundPlayListener(mSoundPlayEndListener);
    }

    private void dispatchSoundPlayEnd(String callText, int reason) {
        synchronized (mCallbackMap) {
            if (!mCallbackMap.containsKey(callText)) {
                return;
            }
            JsFunctionCallback callback = mCallbackMap.remove(callText);
            if (callback != null) {
                // The callback receives the finished text; the end reason is not passed on.
                callback.callback(callText);
            }
        }
    }

}
