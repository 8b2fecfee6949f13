/*
 * Supplies a no-op default for the native TTS log callback, discarding level and message.
 */
package unnamed;

import com.alibaba.mit.nui.Constants;
import com.alibaba.mit.nui.INativeTtsCallback;

public final class TtsCallbackDefaults {
    public static void $default$onTtsLogTrackCallback(INativeTtsCallback callback, Constants.LogLevel level, String message) {
    }
}
