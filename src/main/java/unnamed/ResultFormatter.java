package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Texts and paths of the speech engines: the message for an engine result code, and the folder
 * where the engines write their debug logs.
 */
public class ResultFormatter {

    protected ResultFormatter() {
    }

    /** "start success", or "start failed, code 240052" for a non-zero code. */
    public static String formatResult(int code, String action) {
        return code == 0 ? action + " success" : action + " failed, code " + code;
    }

    /** The engines' debug log folder in the app's files, created when missing. */
    public static String getDebugPath(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "nui_debug");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
