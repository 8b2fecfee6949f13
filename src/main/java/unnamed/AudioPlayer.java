package unnamed;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * Plays the TTS engine's 16-bit mono PCM through a streaming AudioTrack at the rate it is built
 * with. write queues data while playing; reset stops and drops what is queued.
 */
public class AudioPlayer {
    public final int sampleRate;
    public AudioTrack track;

    public AudioPlayer(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    /** Starts playback, creating the track on first use; false when the track can't play. */
    public synchronized boolean play() {
        if (track == null) {
            int minSize = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, sampleRate), AudioTrack.MODE_STREAM);
        }
        if (track.getState() != AudioTrack.STATE_INITIALIZED) {
            return false;
        }
        track.play();
        return true;
    }

    public synchronized void write(byte[] data) {
        if (track != null) {
            track.write(data, 0, data.length);
        }
    }

    public synchronized boolean isPlaying() {
        return track != null && track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING;
    }

    public synchronized void reset() {
        if (track != null) {
            track.pause();
            track.flush();
            track.stop();
        }
    }
}
