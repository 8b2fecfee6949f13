/*
 * Facade that maps a text-to-speech API onto NaviTtsManager calls. Speak and option calls take one
 * of two paths. If shouldFallback is true they run at once; otherwise the manager is reset first
 * and the call runs in its completion lambda. JSON-array input is split into separate speak calls.
 * Play events from the manager reach the function callback through NaviCallback.
 */
package unnamed;

import android.text.TextUtils;

import com.valdevia.android.tts.api.inter.INaviPlayCallback;
import com.valdevia.android.tts.api.inter.ITtsPlayListener;
import com.valdevia.android.tts.api.inter.ITtsService;
import com.valdevia.android.tts.api.inter.TtsFunctionCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TtsController {
    public final NaviTtsManager engine;
    /**
     * May be null; NaviCallback skips forwarding until it is set.
     */
    public TtsFunctionCallback functionCallback;

    public TtsController(AppContext environment) {
        NaviCallback callback = new NaviCallback();
        engine = new NaviTtsManager(environment, callback);
    }

    public void setFunctionCallback(TtsFunctionCallback callback) {
        functionCallback = callback;
    }

    /**
     * Returns 1 for aijia and 2 for aiqi. It returns -1 when the service is not Ali TTS or the
     * saved name is anything else.
     */
    public int getSavedVoiceType() {
        ITtsService ttsService = ServiceLookup.getDefaultImpl(ITtsService.class);
        if (ttsService.isAliTts()) {
            // An unset preference defaults to aijia, so an Ali TTS user who never chose a voice
            // gets 1.
            String voiceType = SharedPreferencesStorageHelper.getInstance().getString("aliTtsVoice", "aijia");
            if ("aijia".equals(voiceType)) {
                return 1;
            } else {
                if ("aiqi".equals(voiceType)) {
                    return 2;
                }
            }
        }
        return -1;
    }

    /**
     * Empty input returns -2 without touching the engine. Otherwise {"type":2} picks aiqi and type
     * 1 picks aijia. Any other type, or unparsable JSON, passes an empty name to setVoice, whose
     * result is returned.
     */
    public int setVoiceType(String value) {
        if (TextUtils.isEmpty(value)) {
            return -2;
        } else {
            int id = 0;
            try {
                id = new JSONObject(value).optInt("type");
            } catch (Exception ignored) {
            }
            String name = "";
            if (id == 1) {
                name = "aijia";
            } else if (id == 2) {
                name = "aiqi";
            }
            return engine.setVoice(name);
        }
    }

    public void playSpeech(String text) {
        if (engine.shouldFallback()) {
            engine.playSound(text);
        } else {
            // playLocalInternal ignores the ready flag, so the text is played whether or not the
            // reset succeeded.
            engine.resetTts(success -> playLocalInternal(text, success));
        }
    }

    private void playLocalInternal(String text, boolean ready) {
        this.engine.playSound(text);
    }

    public void prepare() {
        engine.clearTts();
    }

    /**
     * Reports the engine's isReady state; isSpeaking reports its isPlaying state.
     */
    public boolean isPlaying() {
        return engine.isReady();
    }

    public void playJsonSpeech(String speechJson) {
        if (!TextUtils.isEmpty(speechJson)) {
            this.speakJsonArray(speechJson);
        }
    }

    public void pause() {
        this.engine.initTts();
    }

    public void resume() {
        this.engine.loadVoiceConfig();
    }


    public String getOption(String key, int action) {
        return engine.getInterruptTts(key, action);
    }

    public void setOption(String key, String value) {
        if (engine.shouldFallback()) {
            this.engine.playNaviSound(key, value);
        } else {
            // As with speaking, the ready flag from the reset is not checked before applying the
            // option.
            engine.resetTts(success -> setOptionInternal(key, value, success));
        }
    }

    private void setOptionInternal(String key, String value, boolean ready) {
        this.engine.playNaviSound(key, value);
    }

    public void setPlayListener(ITtsPlayListener listener) {
        this.engine.addSoundPlayListener(listener);
    }

    public void speak(String text) {
        if (engine.shouldFallback()) {
            this.engine.addInterruptPlay(text);
        } else {
            engine.resetTts(success -> speakInternal(text, success));
        }
    }

    private void speakInternal(String text, boolean ready) {
        this.engine.addInterruptPlay(text);
    }

    /**
     * Drops queued interrupt speech first, then queues each element of the array.
     */
    public void speakImmediately(String speechJson) {
        if (!TextUtils.isEmpty(speechJson)) {
            this.clearPending();
            this.speakJsonArray(speechJson);
        }
    }

    public boolean isSpeaking() {
        return engine.isPlaying();
    }

    public void clearPending() {
        this.engine.clearInterruptPlay();
    }

    public void cancel() {
        this.engine.saveConfig();
    }

    public void addPlayListener(ITtsPlayListener listener) {
        // Removes the listener from the engine; setPlayListener is the method that adds one.
        engine.removeSoundPlayListener(listener);
    }

    /**
     * For example, ["a","b"] leads to speak("a") and then speak("b"), and each call may trigger
     * its own reset. Malformed JSON is ignored silently.
     */
    public final void speakJsonArray(String jsonArray) {
        try {
            JSONArray array = new JSONArray(jsonArray);
            for (int i = 0; i < array.length(); i++) {
                this.speak(array.getString(i));
            }
        } catch (JSONException ignored) {
        }
    }

    /**
     * As an inner class, it reads the owning controller's current functionCallback on each event.
     */
    public class NaviCallback implements INaviPlayCallback {
        @Override
        public void onCallback(String key) {
            if (functionCallback != null) {
                functionCallback.callback(key);
            }
        }
    }

}
