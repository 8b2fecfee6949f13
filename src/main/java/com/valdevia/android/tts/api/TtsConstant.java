/*
 * Shared TTS constants: priority, type and expiry values for navigation speech, plus two
 * play-result codes.
 */
package com.valdevia.android.tts.api;

public class TtsConstant {
    public static final int NAVI_TTS_PRIORITY = 1000;
    public static final int NAVI_TTS_TYPE = 1;
    public static final int NAVI_TTS_EXPDATE = 90000;

    public static final int PLAY_TTS_SUCCESS = 30001;
    public static final int PLAY_TTS_FAILED = 30002;
}
