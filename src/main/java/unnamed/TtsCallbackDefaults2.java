/*
 * Holds a no-op default for the stream-input TTS log-track callback, taking the callback instance
 * as its first argument.
 */
package unnamed;

import com.alibaba.mit.nui.Constants;
import com.alibaba.mit.nui.INativeStreamInputTtsCallback;

public final class TtsCallbackDefaults2 {
   public static void $default$onStreamInputTtsLogTrackCallback(INativeStreamInputTtsCallback callback, Constants.LogLevel level, String message) {
   }
}
