/*
 * Provides a default handler for file-transcription log-track callbacks that ignores all of its
 * arguments.
 */
package unnamed;

import com.alibaba.mit.nui.Constants;
import com.alibaba.mit.nui.INativeFileTransCallback;

public final class FileTransLogDefaults {

    public static void onFileTransLogTrackCallback(INativeFileTransCallback callback, Constants.LogLevel level, String message) {
    }
}
