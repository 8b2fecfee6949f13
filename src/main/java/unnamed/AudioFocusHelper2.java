/*
 * Requests and releases transient audio focus through static fields shared by both methods.
 * requestAudioFocus caches the AudioManager and stores the listener and, on Android O and later,
 * the AudioFocusRequest that it hands to the system. abandonAudioFocus must later pass back those
 * same objects, because the system releases focus by matching them. Both methods swallow every
 * exception, so a failure leaves them returning silently with the fields in whatever state they
 * reached.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

public class AudioFocusHelper2 {
    /**
     * Cached on first use by either method and kept for the process, so later calls skip the
     * system-service lookup.
     */
    public static AudioManager audioManager;
    public static AudioManager.OnAudioFocusChangeListener focusListener;
    /**
     * Only assigned on Android O and later, so it stays null on older releases, where the listener
     * alone identifies the request.
     */
    public static AudioFocusRequest focusRequest;


    /**
     * 释放audiofocus
     */
    @TargetApi(8)
    public static void abandonAudioFocus(Context context) {
        // A null context returns before any lookup, leaving the cached listener and request
        // untouched.
        if (context == null) {
            return;
        }
        try {
            if (audioManager == null) {
                audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            }
            if (audioManager == null) {
                return;
            }
            // The release path must match the API used when requesting: the request object on O
            // and later, the bare listener before that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (focusRequest != null) {
                    audioManager.abandonAudioFocusRequest(focusRequest);
                }
                focusRequest = null;
            } else {
                if (focusListener != null) {
                    audioManager.abandonAudioFocus(focusListener);
                }
            }
            // Cleared on both paths, so a second abandon without a new request does nothing.
            focusListener = null;
        } catch (Exception ignored) {
        }
    }

    /**
     * 申请audio focus
     *
     * @param bHoldAudioFocus true 时申请可压低音量的临时焦点，false 时申请独占的临时焦点
     */
    @TargetApi(8)
    public static void requestAudioFocus(Context context, boolean bHoldAudioFocus) {
        if (context == null) {
            return;
        }
        try {
            if (audioManager == null) {
                audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            }
            if (audioManager == null) {
                return;
            }
            // Each request builds a fresh listener that ignores focus changes and overwrites the
            // stored one. After two requests, abandon releases only the second.
            focusListener = new AudioManager.OnAudioFocusChangeListener() {

                @Override
                public void onAudioFocusChange(int focusChange) {
                }
            };
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // For example, true gives AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK, where other audio
                // lowers its volume, and false gives AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE. The
                // pre-O branch below picks between the same two modes.
                focusRequest = new AudioFocusRequest.Builder(bHoldAudioFocus ?
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK :
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE)
                        .setAudioAttributes(new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .build())
                        .setAcceptsDelayedFocusGain(true)
                        .setOnAudioFocusChangeListener(focusListener)
                        .build();
                audioManager.requestAudioFocus(focusRequest);
            } else {
                if (bHoldAudioFocus) {
                    audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
                } else {
                    audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE);
                }
            }


        } catch (Exception ignored) {
        }

    }

}
