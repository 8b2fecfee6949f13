package com.amap.api.services.support;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

/**
 * Audio focus through AudioFocusRequest, from API 26.
 */
public final class AudioFocusHandler extends AudioFocusHelper {
    @Override
    public int requestAudioFocus(Context context, AudioFocusRequest audioFocusRequest) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am == null || audioFocusRequest == null) {
            return 0;
        }
        return am.requestAudioFocus(audioFocusRequest);
    }

    @Override
    public int abandonAudioFocusRequest(Context context, AudioFocusRequest audioFocusRequest) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am == null || audioFocusRequest == null) {
            return 0;
        }
        return am.abandonAudioFocusRequest(audioFocusRequest);
    }
}
