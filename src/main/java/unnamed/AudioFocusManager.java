/*
 * Shares one audio focus grant among callers identified by string tags, and forwards focus changes
 * and call-state changes to registered listeners. requestFocus asks the AudioManager only when no
 * grant is held, then records the tag. releaseFocus removes a tag and, once none remain, schedules
 * abandonFocusTask 500 ms later; a new request cancels that task. currentFocusState is shared by
 * the request path, the delayed abandon and the focus-loss callback, all under the instance lock.
 * Adding a listener also starts telephony call-state listening once, on the main thread, and its
 * callbacks go to the same listeners.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

public class AudioFocusManager {
    public AudioFocusRequest focusRequest;
    public AudioManager audioManager;
    /**
     * Last result of requestAudioFocus, or -1 when no focus is held. Any value above zero (granted
     * or delayed) lets requestFocus skip a new system request.
     */
    public int currentFocusState = -1;
    public final int maxVolume;
    public final CopyOnWriteArraySet<FocusListener> listeners = new CopyOnWriteArraySet<>();
    public PhoneStateListener phoneStateListener;
    /**
     * Set once call-state listening is registered, so later listeners don't register the telephony
     * listener again.
     */
    public AtomicBoolean listening = new AtomicBoolean(false);

    /**
     * Tags of callers that currently hold focus; focus is abandoned only when this set is empty.
     */
    public final CopyOnWriteArraySet<String> activeTags = new CopyOnWriteArraySet<>();

    // Gives up audio focus once no tag holds it any more
    public Runnable abandonFocusTask = new Runnable() {
        @Override
        public void run() {
            synchronized (AudioFocusManager.this) {
                // If requestFocus ran between the release and this task, it added a tag, so the
                // abandon is skipped.
                if (!activeTags.isEmpty()) {
                    return;
                }
                // From API 26 on, focus is abandoned through the same AudioFocusRequest object
                // used to request it; older versions abandon by listener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (focusRequest != null) {
                        audioManager.abandonAudioFocusRequest(focusRequest);
                    }
                } else {
                    audioManager.abandonAudioFocus(focusChangeListener);
                }
                // Resetting to -1 makes the next requestFocus ask the system again.
                currentFocusState = -1;
            }
        }
    };

    public AudioManager.OnAudioFocusChangeListener focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Only a permanent loss clears the state. After a transient loss, requestFocus still
            // returns the held state without asking again.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                synchronized (AudioFocusManager.this) {
                    currentFocusState = -1;
                }
            }
            if (listeners.isEmpty()) {
                return;
            }
            Set<FocusListener> listenersSet = new HashSet<>(listeners);
            // Listeners get every change, including transient losses and gains.
            for (FocusListener listener : listenersSet) {
                listener.onFocusChange(focusChange);
            }
        }
    };

    public AudioFocusManager() {
        // The application context comes from the AppContextProvider found through ServiceLookup.
        // maxVolume is read once for the music stream and later scales volume ratios.
        AudioManager audioManager = (AudioManager) ((AppContextProvider) ServiceLookup.getDefaultImpl(AppContextProvider.class)).getAppContext().getApplication().getSystemService(Context.AUDIO_SERVICE);
        this.audioManager = audioManager;
        this.maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public static AudioFocusManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /** Same as releaseFocus. */
    public boolean abandonFocus(String tag) {
        return releaseFocus(tag);
    }

    /**
     * Returns whether the tag was held. The abandon is scheduled whenever no tags remain, even if
     * the tag was absent. It is delayed 500 ms so that a quick re-request keeps focus without
     * another system call.
     */
    public synchronized boolean releaseFocus(String tag) {
        boolean removed = activeTags.remove(tag);
        if (activeTags.isEmpty()) {
            AudioExecutor.getInstance().executeDelayed(abandonFocusTask, 500L);
        }
        return removed;
    }

    public int getMaxVolume() {
        return this.maxVolume;
    }

    public int getCurrentVolume() {
        return this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public void setVolumeRatio(float ratio) {
        // The product is truncated: ratio 0.5 with maxVolume 15 gives 7. Flag 4 is
        // AudioManager.FLAG_PLAY_SOUND.
        int targetVolume = (int) (ratio * this.maxVolume);
        this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, 4);
    }

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, so the
     * constructor's service lookup runs at that point.
     */
    public static class InstanceHolder {
        public static final AudioFocusManager instance = new AudioFocusManager();

        public static AudioFocusManager getInstance() {
            return instance;
        }
    }

    /**
     * Returns the held or newly returned focus state. A tag is recorded only when that state is
     * above zero (AUDIOFOCUS_REQUEST_GRANTED 1 or AUDIOFOCUS_REQUEST_DELAYED 2), so a failed
     * request (0) leaves activeTags unchanged.
     */
    public synchronized int requestFocus(@NonNull String tag, boolean allowDuck) {
        // Cancelling first stops a pending abandon from dropping focus that this call is about to
        // reuse.
        AudioExecutor.getInstance().cancel(this.abandonFocusTask);
        if (this.currentFocusState > 0) {
            this.activeTags.add(tag);
            return this.currentFocusState;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 3 is AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK and 2 is AUDIOFOCUS_GAIN_TRANSIENT.
            int focusGain = allowDuck ? 3 : 2;
            // The request is built once and then reused, so on these versions the gain chosen by
            // the first call stays for every later request. Usage 1 is media and content type 2 is
            // music. Because a delayed gain is accepted, the result can be 2.
            if (this.focusRequest == null) {
                this.focusRequest = new AudioFocusRequest.Builder(focusGain).setAudioAttributes(new AudioAttributes.Builder().setUsage(1).setContentType(2).build()).setAcceptsDelayedFocusGain(true).setOnAudioFocusChangeListener(this.focusChangeListener).build();
            }
            this.currentFocusState = this.audioManager.requestAudioFocus(this.focusRequest);
        } else {
            int focusGain2 = allowDuck ? 3 : 2;
            // Stream 3 is STREAM_MUSIC.
            this.currentFocusState = this.audioManager.requestAudioFocus(this.focusChangeListener, 3, focusGain2);
        }
        if (this.currentFocusState > 0) {
            this.activeTags.add(tag);
        }
        return this.currentFocusState;
    }

    public void onFocusStateChanged(int state) {
    }

    /**
     * Returns false for null or for an already registered listener. Every non-null call, a
     * duplicate included, schedules the call-state start, which does nothing once listening is
     * set.
     */
    public boolean addListener(FocusListener listener) {
        if (listener != null) {
            synchronized (this.listeners) {
                boolean result = this.listeners.add(listener);
                schedulePhoneStateListening();
                return result;
            }
        }
        return false;
    }

    public final void schedulePhoneStateListening() {
        HandlerSchedulers.mainThread().scheduleDirect(() -> {
            startPhoneStateListening();
        });
    }

    private void startPhoneStateListening() {
        synchronized (this.listeners) {
            // Listening starts only when there is at least one listener, and only once. If
            // registration throws, the flag stays false and the next addListener tries again.
            if (!this.listeners.isEmpty() && !this.listening.get()) {
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) ((AppContextProvider) ServiceLookup.getDefaultImpl(AppContextProvider.class)).getAppContext().getApplication().getSystemService("phone");
                    if (telephonyManager != null) {
                        // 32: listen for call state changes
                        telephonyManager.listen(getPhoneStateListener(), 32);
                        this.listening.set(true);
                    }
                } catch (Throwable e) {
                    Logger7.logException(e);
                }
            }
        }
    }

    /**
     * Created lazily under the instance lock and then reused, so every registration hands
     * TelephonyManager the same listener.
     */
    public final synchronized PhoneStateListener getPhoneStateListener() {
        if (this.phoneStateListener == null) {
            this.phoneStateListener = new PhoneStateListener() {
                @Override
                public void onCallStateChanged(int state, String incomingNumber) {
                    if (listeners.isEmpty()) {
                        return;
                    }
                    Set<FocusListener> listenersSet = new HashSet<>(listeners);
                    for (FocusListener listener : listenersSet) {
                        listener.onCallStateChanged2(state, incomingNumber);
                    }
                }
            };
        }
        return this.phoneStateListener;
    }

    /**
     * Callbacks receive raw AudioManager focus-change values, and TelephonyManager call states
     * with the incoming number.
     */
    public interface FocusListener {
        void onFocusChange(int i);

        void onCallStateChanged2(int i, String str);
    }
}
