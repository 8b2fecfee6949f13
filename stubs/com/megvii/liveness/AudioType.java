// Stand-in for the liveness-detection SDK's AudioType (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

/** The voice prompts of the distance liveness page. */
public enum AudioType {
    AUDIO_TYPE_SLOWLY_APPROACH, AUDIO_TYPE_HOLD_ON, AUDIO_TYPE_CLOSER, AUDIO_TYPE_FARER, AUDIO_TYPE_NONE
}
