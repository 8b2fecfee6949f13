package unnamed;

import android.content.Context;

import com.valdevia.android.tts.api.inter.INaviPlayCallback;
import com.valdevia.android.tts.api.inter.ITtsInitListener;
import com.valdevia.android.tts.api.inter.ITtsManager;
import com.valdevia.android.tts.api.inter.ITtsPlayListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The iFlytek ("xfYun") speech engine behind the navigation voice. Stand-in: the iFlytek offline
 * TTS engine (a native library) is not here, so initialisation reports failure to its listener
 * and nothing is spoken; listeners are kept so they move on with the manager as with a real
 * engine.
 */
public class XfTtsEngine implements ITtsManager {
    /** The error level reported when the engine cannot start. */
    public static final int ERROR_ENGINE_MISSING = -1;

    private final Set<ITtsPlayListener> playListeners = new CopyOnWriteArraySet<>();
    private ITtsInitListener initListener;
    private INaviPlayCallback naviPlayCallback;
    private String serviceName;

    @Override
    public void initConfig(Context context, String serviceName) {
        this.serviceName = serviceName;
    }

    @Override
    public void initTts() {
        ITtsInitListener listener = initListener;
        if (listener != null) {
            listener.onFinish(false, ERROR_ENGINE_MISSING, "xf tts engine not available: " + serviceName);
        }
    }

    @Override
    public void playSound(String soundText) {
    }

    @Override
    public void playNaviSound(String soundText, String type) {
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void addInterruptPlay(String originMsg) {
    }

    @Override
    public void clearInterruptPlay() {
    }

    /** No interrupt text is held, so the text is returned as given. */
    @Override
    public String getInterruptTts(String sourceInterruptStr, int type) {
        return sourceInterruptStr;
    }

    @Override
    public void addSoundPlayListener(ITtsPlayListener listener) {
        if (listener != null) {
            playListeners.add(listener);
        }
    }

    @Override
    public void addSoundPlayListener(Set<ITtsPlayListener> listeners) {
        if (listeners != null) {
            playListeners.addAll(listeners);
        }
    }

    @Override
    public void removeSoundPlayListener(ITtsPlayListener listener) {
        playListeners.remove(listener);
    }

    @Override
    public void clearPlayListener() {
        playListeners.clear();
    }

    @Override
    public Set<ITtsPlayListener> getAllPlayListener() {
        return playListeners;
    }

    @Override
    public void clear() {
    }

    @Override
    public void setNaviPlayCallBack(INaviPlayCallback callBack) {
        naviPlayCallback = callBack;
    }

    /** No voice can be loaded without the engine. */
    @Override
    public int setVoice(String voice) {
        return -1;
    }

    @Override
    public void setTtsInitListener(ITtsInitListener listener) {
        initListener = listener;
    }
}
