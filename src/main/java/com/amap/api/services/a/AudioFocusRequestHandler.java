/*
 * Sends API 26 AudioFocusRequest calls on to the system AudioManager after checking the inputs.
 * Both methods follow the same path: reject a null context or request, look up the audio service,
 * then delegate. They return 0 instead of the system result when an input or the service is
 * missing, or when the system call throws.
 */
package com.amap.api.services.a;

import com.amap.api.services.support.AudioFocusHelper;
import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

import androidx.annotation.RequiresApi;

@RequiresApi(api = 26)
public final class AudioFocusRequestHandler extends AudioFocusHelper {

    @Override
    public final int abandonAudioFocusRequest(Context context, AudioFocusRequest arg) {
        if (context == null) {
            return 0;
        }
        if (arg == null) {
            return 0;
        }

        AudioManager audioManager = null;
        try {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager == null) {
                return 0;
            }
            // The AudioManager result code is returned unchanged to the caller.
            return audioManager.abandonAudioFocusRequest(arg);
        } catch (Exception e) {
            try {
                e.getMessage();
            } catch (Exception e2) {
                e2.getMessage();
            }
        }

        // Reached only when the lookup or the system call throws, and it reports 0 just as the
        // null-input cases do.
        return 0;
    }

    @Override
    public final int requestAudioFocus(Context context, AudioFocusRequest audioFocusRequest) {
        if (context == null) {
            return 0;
        }
        if (audioFocusRequest == null) {
            return 0;
        }

        AudioManager audioManager = null;
        try {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager == null) {
                return 0;
            }
            // Passes the request straight to AudioManager and returns its result code unchanged.
            return audioManager.requestAudioFocus(audioFocusRequest);
        } catch (Exception e) {
            try {
                e.getMessage();
            } catch (Exception e2) {
                e2.getMessage();
            }
        }

        return 0;
    }
}
