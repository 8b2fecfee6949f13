/*
 * Builds the voice config directory path by joining the app files directory and "voice" with the
 * platform separator.
 */
package com.cynetia.navisdk.audio;

import com.amap.api.services.a.StringAppendHelper;
import com.amap.bundle.blutils.FileUtil;

import java.io.File;

public class CynetiaAudioFileUtil {
    public CynetiaAudioFileUtil() {
    }

    public static String getVoiceSqureConfigPath() {
        return StringAppendHelper.appendPair(new StringBuilder().append(FileUtil.getFilesDir()), File.separator, "voice");
    }
}
