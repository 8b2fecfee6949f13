package unnamed;

import android.content.Context;
import android.media.AudioManager;

import com.autonavi.annotation.BundleInterface;
import com.cynetia.navisdk.assembly.LanguageManager;
import com.cynetia.navisdk.audio.CynetiaVoiceIpHelper;
import com.valdevia.global.AMapAppGlobal;

/**
 * The audio bundle's service: the voice that the navigation speaks in (the voice of the current
 * language, as the audio delegate picks it) and the system's audio output state.
 */
@BundleInterface(AudioBundleService.class)
public class AudioBundleServiceImpl implements AudioBundleService {

    @Override
    public String getSubName() {
        return CynetiaVoiceIpHelper.getVoiceIpName(CynetiaVoiceIpHelper.getVoiceIp(LanguageManager.getLanguageWithoutDefault()));
    }

    @Override
    public boolean isSpeakerOn() {
        AudioManager audioManager = audioManager();
        return audioManager != null && audioManager.isSpeakerphoneOn();
    }

    @Override
    public int getAudioMode() {
        AudioManager audioManager = audioManager();
        return audioManager == null ? AudioManager.MODE_INVALID : audioManager.getMode();
    }

    private static AudioManager audioManager() {
        Context context = AMapAppGlobal.getApplication();
        return context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
}
