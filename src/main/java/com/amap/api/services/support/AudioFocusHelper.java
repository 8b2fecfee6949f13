/*
 * Wraps AudioManager focus calls so that failures come back as 0 or false instead of exceptions.
 * create() picks AudioFocusHandler on Android O and later and this base class otherwise. Each
 * final method looks up AudioManager from the given context and returns early when the context,
 * listener or service is missing.
 */
package com.amap.api.services.support;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

public class AudioFocusHelper {
    /**
     * The SDK check runs on every call, so each call returns a new instance.
     */
    public static AudioFocusHelper create() {
        AudioFocusHelper audioFocusHelper;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioFocusHelper = new AudioFocusHandler();
        } else {
            audioFocusHelper = new AudioFocusHelper();
        }
        return audioFocusHelper;
    }

    /**
     * The base version of the AudioFocusRequest form does nothing and returns 0.
     */
    public int requestAudioFocus(Context context, AudioFocusRequest audioFocusRequest) {
        return 0;
    }

    public int abandonAudioFocusRequest(Context context, AudioFocusRequest audioFocusRequest) {
        return 0;
    }

    /**
     * True only when the context is non-null and yields an AudioManager; an exception during the
     * lookup counts as false.
     */
    public final boolean canRequestAudioFocus(Context context) {
        if (context == null) {
            return false;
        }
        AudioManager audioManager = null;
        try {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        } catch (Exception e) {
            e.getMessage();
        }
        if (audioManager == null) {
            return false;
        }
        return true;
    }

    /**
     * i and i2 go to AudioManager.requestAudioFocus as the stream type and duration hint. 0 is the
     * same value as the failed-request result, and it is also returned for a null context, a null
     * listener, a missing service or an exception.
     */
    public final int requestAudioFocus(Context context, AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener, int i, int i2) {
        if (context == null) {
            return 0;
        }
        if (onAudioFocusChangeListener == null) {
            return 0;
        }
        AudioManager audioManager = null;
        try {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        } catch (Exception e) {
            e.getMessage();
        }
        if (audioManager == null) {
            return 0;
        }
        try {
            return audioManager.requestAudioFocus(onAudioFocusChangeListener, i, i2);
        } catch (Exception e2) {
            e2.getMessage();
            return 0;
        }
    }

    /**
     * Unlike the request, this does not check the listener; a null one is passed on to
     * AudioManager.
     */
    public final int abandonAudioFocus(Context context, AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener) {
        AudioManager audioManager = null;
        if (context == null) {
            return 0;
        }
        try {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        } catch (Exception e) {
            e.getMessage();
        }
        if (audioManager == null) {
            return 0;
        }
        try {
            return audioManager.abandonAudioFocus(onAudioFocusChangeListener);
        } catch (Exception e2) {
            e2.getMessage();
            return 0;
        }
    }
}
