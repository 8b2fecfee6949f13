/*
 * A router-registered singleton service that forwards ITtsService calls to a TtsController. The
 * controller is created only after privacy agreement, and only when the app config value isDriver
 * is true. Until then the void methods do nothing. The query methods return a fallback: -1, false,
 * or the input text unchanged. Each call re-checks the field, so behaviour switches to the
 * controller as soon as initTtsIfDriver has run.
 */
package unnamed;

import com.valdevia.android.tts.api.inter.ITtsPlayListener;
import com.valdevia.android.tts.api.inter.ITtsService;
import com.valdevia.android.tts.api.inter.TtsFunctionCallback;
import com.valdevia.router.interfaces.annotation.RouterService;

@RouterService(interfaces = {ITtsService.class, AppLifecycleCallback.class}, priority = 2200, singleton = true)
public class TtsServiceImpl extends BaseService implements ITtsService {

    // Stays null until initTtsIfDriver runs with isDriver set to true, and it is never reset to
    // null afterwards.
    public TtsController ttsEngine;

    public TtsServiceImpl(AppContext environment) {
        super(environment);
    }

    @Override
    public void addSdkTts(String text) {
        if (ttsEngine != null) {
            ttsEngine.playJsonSpeech(text);
        }
    }

    @Override
    public void addSoundPlayListener(ITtsPlayListener listener) {
        if (ttsEngine != null) {
            ttsEngine.setPlayListener(listener);
        }
    }

    @Override
    public void changeSdkTts(String text) {
        if (ttsEngine != null) {
            ttsEngine.speakImmediately(text);
        }
    }

    @Override
    public void clear() {
        if (ttsEngine != null) {
            ttsEngine.prepare();
        }
    }

    @Override
    public void clearInterruptPlay() {
        if (ttsEngine != null) {
            ttsEngine.clearPending();
        }
    }

    @Override
    public int getAliTtsVoice() {
        // Returns -1 when no controller exists.
        return ttsEngine != null ? ttsEngine.getSavedVoiceType() : -1;
    }

    @Override
    public void getHistoryAliVoiceConfig() {
        if (ttsEngine != null) {
            ttsEngine.resume();
        }
    }

    @Override
    public String getInterruptTtS(String text, int type) {
        // Without a controller the input text is returned unchanged.
        return ttsEngine != null ? ttsEngine.getOption(text, type) : text;
    }

    @Override
    public boolean isAliTts() {
        // False when no controller exists.
        return ttsEngine != null && ttsEngine.isPlaying();
    }

    @Override
    public boolean isPlaying() {
        return ttsEngine != null && ttsEngine.isSpeaking();
    }

    /**
     * 仅在车机配置下创建并初始化Tts控制器
     * */
    public final void initTtsIfDriver() {
        // Boolean.parseBoolean is true only for "true", ignoring case, so a missing or other value
        // leaves the service without a controller.
        String isDriverStr = mAppContext.getConfig().getConfigValue("isDriver");
        if (Boolean.parseBoolean(isDriverStr)) {
            // An existing controller is reused, so a repeated call does not replace it.
            if (ttsEngine == null) {
                ttsEngine = new TtsController(mAppContext);
            }
            // pause runs on every qualifying call, for a new or an existing controller.
            ttsEngine.pause();
        }
    }

    @Override
    public void onAgreePrivacy() {
        // The base class handles the privacy callback first, then the controller is set up.
        super.onAgreePrivacy();
        initTtsIfDriver();
    }

    @Override
    public void playNaviSound(String text, String extra) {
        if (ttsEngine != null) {
            ttsEngine.setOption(text, extra);
        }
    }

    @Override
    public void playSound(String text) {
        if (ttsEngine != null) {
            ttsEngine.playSpeech(text);
        }
    }

    @Override
    public void removeSoundPlayListener(ITtsPlayListener listener) {
        if (ttsEngine != null) {
            ttsEngine.addPlayListener(listener);
        }
    }

    @Override
    public void saveHistoryAliVoiceConfig() {
        if (ttsEngine != null) {
            ttsEngine.cancel();
        }
    }

    @Override
    public int setAliTtsVoice(String voice) {
        // Returns -1 when no controller exists.
        return ttsEngine != null ? ttsEngine.setVoiceType(voice) : -1;
    }

    @Override
    public void setNaviCallBack(TtsFunctionCallback callback) {
        if (ttsEngine != null) {
            ttsEngine.setFunctionCallback(callback);
        }
    }
}
