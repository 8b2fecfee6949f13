// Stand-in for the liveness-detection SDK's AudioType (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class AudioType {
    public static final int AUDIO_TYPE_CLOSER = 3;
    public static final int AUDIO_TYPE_FARER = 4;
    public static final int AUDIO_TYPE_HOLD_ON = 2;
    public static final int AUDIO_TYPE_NONE = 5;
    public static final int AUDIO_TYPE_SLOWLY_APPROACH = 1;
    public AudioType() {
    }
}
