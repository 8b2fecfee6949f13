/*
 * Implements ITtsManager by forwarding each call to TtsEngine.getInstance(), holding no state of
 * its own. Configuration, initialization, the init listener and the navigation play callback are
 * passed to the engine through separate calls. Play listeners can be added one at a time or as a
 * set, and removing, listing and clearing them all go through the engine. The interrupt calls add,
 * clear and apply interrupt entries in the engine, and isPlaying reports the engine's audio state.
 */
package unnamed;

import android.content.Context;

import com.valdevia.android.tts.api.inter.INaviPlayCallback;
import com.valdevia.android.tts.api.inter.ITtsInitListener;
import com.valdevia.android.tts.api.inter.ITtsManager;
import com.valdevia.android.tts.api.inter.ITtsPlayListener;

import java.util.Set;

public class TtsManagerImpl implements ITtsManager {

    @Override
    public void initConfig(Context context, String dataPackage) {
        TtsEngine.getInstance().setConfig(context, dataPackage);
    }

    @Override
    public void initTts() {
        TtsEngine.getInstance().init();
    }

    @Override
    public void setTtsInitListener(ITtsInitListener listener) {
        TtsEngine.getInstance().setInitListener(listener);
    }

    @Override
    public void setNaviPlayCallBack(INaviPlayCallback ttsNaviListener) {
        TtsEngine.getInstance().setNaviPlayCallback(ttsNaviListener);
    }

    @Override
    public int setVoice(String path) {
        return TtsEngine.getInstance().setVoice(path);
    }

    @Override
    public void playSound(String text) {
        TtsEngine.getInstance().playSound(text);
    }

    @Override
    public void playNaviSound(String text, String mark) {
        TtsEngine.getInstance().playNaviSound(text, mark);
    }

    @Override
    public void addInterruptPlay(final String type) {
        TtsEngine.getInstance().addInterruptSound(type);
    }

    @Override
    public void clearInterruptPlay() {
        TtsEngine.getInstance().clearInterruptSounds();
    }

    @Override
    public String getInterruptTts(String text, int priority) {
        // Passes the text and priority to the engine's applyInterrupts and returns whatever string
        // it produces.
        return TtsEngine.getInstance().applyInterrupts(text, priority);
    }

    @Override
    public void clear() {
        // clear stops the engine; it does not remove play listeners, which clearPlayListener does.
        TtsEngine.getInstance().stop();
    }

    @Override
    public boolean isPlaying() {
        return TtsEngine.getInstance().isAudioPlaying();
    }

    @Override
    public void addSoundPlayListener(Set<ITtsPlayListener> listeners) {
        TtsEngine.getInstance().addPlayListeners(listeners);
    }

    @Override
    public Set<ITtsPlayListener> getAllPlayListener() {
        return TtsEngine.getInstance().getPlayListeners();
    }

    @Override
    public void addSoundPlayListener(ITtsPlayListener listener) {
        TtsEngine.getInstance().addPlayListener(listener);
    }

    @Override
    public void removeSoundPlayListener(ITtsPlayListener listener) {
        TtsEngine.getInstance().removePlayListener(listener);
    }

    @Override
    public void clearPlayListener() {
        TtsEngine.getInstance().clearPlayListeners();
    }
}
