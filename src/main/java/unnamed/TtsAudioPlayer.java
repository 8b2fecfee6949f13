/*
 * Plays synthesized speech through a single streaming AudioTrack, created on the first play at 16
 * kHz, mono, 16-bit PCM with a 20480-byte buffer. Empty input, a track that is not initialized,
 * and write errors are logged through EmptyEventLogger instead of being thrown. stop halts and
 * flushes the track but keeps it for reuse, while release frees it so that the next play creates a
 * new one.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;

import com.iflytek.tts.TtsService.TtsPlayer;

public class TtsAudioPlayer implements TtsPlayer {
    public AudioTrack audioTrack;

    @Override
    public void play(byte[] audio) {
        if (audio == null || audio.length == 0) {
            EmptyEventLogger.logEvent("P0009", "E003", "07");
            return;
        }
        if (audioTrack == null) {
            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                    16000,
                    AudioFormat.CHANNEL_CONFIGURATION_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    20480, AudioTrack.MODE_STREAM);
        }

        try {
            // State 1 is AudioTrack.STATE_INITIALIZED; in any other state nothing is played and
            // the state value is logged.
            if (audioTrack.getState() == 1) {
                // Each chunk is written into the stream before play is called, and play is called
                // again after every write.
                audioTrack.write(audio, 0, audio.length);
                audioTrack.play();
            } else {
                EmptyEventLogger.logEvent("P0009", "E003", "09:" + audioTrack.getState());
            }
        } catch (Throwable e) {
            EmptyEventLogger.logEvent("P0009", "E003", "08" + e);
        }
    }

    @Override
    public void stop() {
        if (audioTrack != null) {
            try {
                // Before Jelly Bean the track is paused instead of stopped; either way, the flush
                // that follows discards queued audio that has not played yet.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    this.audioTrack.pause();
                } else {
                    audioTrack.stop();
                }

                this.audioTrack.flush();
            } catch (IllegalStateException localIllegalStateException) {

            }
        }
    }

    @Override
    public void release() {
        if (this.audioTrack != null) {
            // The track is set to null after release so that a later play builds a fresh
            // AudioTrack instead of using a released one.
            this.audioTrack.flush();
            this.audioTrack.release();
            this.audioTrack = null;
        }
    }

    @Override
    public void onStateChange(int state) {

    }
}
