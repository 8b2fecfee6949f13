package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Where the TTS voices lie: one file per voice name in the TTS assets folder
 * (TtsAssetManager.getTtsDir); "aijia" is the default voice.
 */
public final class VoiceFiles {
    public static final String DEFAULT_VOICE = "aijia";

    private VoiceFiles() {
    }

    public static File getVoiceFile(Context context, String voice) {
        return new File(TtsAssetManager.getTtsDir(context), voice);
    }

    public static File getDefaultVoiceFile(Context context) {
        return getVoiceFile(context, DEFAULT_VOICE);
    }
}
