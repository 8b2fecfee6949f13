/*
 * Plays one audio file or http(s) URL at a time through a single reused MediaPlayer and reports to
 * an optional TaskListener. play resets the player, registers this object as completion and error
 * listener, signals onStart, then prepares synchronously and starts. Completion is reported as
 * onProgress(1) and playback errors as onError. Each notify method unregisters its own MediaPlayer
 * listener, so the next play must register them again, which it does right after reset.
 */
package unnamed;

import android.media.MediaPlayer;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;

public class AudioFilePlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    public MediaPlayer player = new MediaPlayer();
    public TaskListener listener;

    public AudioFilePlayer() {
    }

    public void play(@NonNull String path, double volumeRatio) throws ErrorCodeException {
        AudioLogger.logDebug("AudioFilePlayer", "play: " + path);
        // Remote URLs are not checked here, but a local path must exist or code -6 is thrown
        // before the player is touched.
        if (!(path.startsWith("http://") || path.startsWith("https://") || (new File(path)).exists())) {
            throw new ErrorCodeException(-6, "AudioFilePlayer file not found: " + path);
        }
        // reset returns the player to idle so that setDataSource can be called again after an
        // earlier playback.
        this.player.reset();
        this.player.setOnCompletionListener(this);
        this.player.setOnErrorListener(this);
        // onStart fires before preparation, so a listener can see onStart followed by an
        // ErrorCodeException thrown from this method.
        this.notifyStart();

        try {
            this.player.setDataSource(path);
            this.player.prepare();
            // Ratios outside the open interval (0, 1) fall back to 0.8. For example, 0 or 1.0
            // become 0.8, while 0.5 is used as is.
            float volume = volumeRatio <= (double) 0 || volumeRatio >= (double) 1 ? 0.8F : (float) volumeRatio;
            AudioFocusManager.getInstance().onFocusStateChanged(3);
            AudioFocusManager.getInstance().setVolumeRatio(volume);
            this.player.setVolume(volume, volume);
            this.player.start();
        } catch (IOException e) {
            // setDataSource or prepare failures surface as code -9 wrapping the IOException.
            throw new ErrorCodeException(-9, e);
        }
    }

    public void resume() {
        if (!this.player.isPlaying()) {
            this.player.start();
        }

    }

    public boolean stop() {
        AudioLogger.logDebug("AudioFilePlayer", "stop.");
        MediaPlayer player = this.player;
        if (player.isPlaying()) {
            player.stop();
            return true;
        } else {
            return false;
        }
    }

    public boolean isPlaying() {
        return this.player.isPlaying();
    }

    public void pause() {
        if (this.player.isPlaying()) {
            this.player.pause();
        }

    }

    public final void notifyError(ErrorCodeException exception) {
        this.player.setOnErrorListener(null);
        if (this.listener != null) {
            this.listener.onError(exception);
        }

    }

    public final void notifyStart() {
        if (this.listener != null) {
            this.listener.onStart();
        }

    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        this.notifyComplete();
    }

    public final void notifyComplete() {
        this.player.setOnCompletionListener( null);
        if (this.listener != null) {
            this.listener.onProgress(1);
        }

    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        this.notifyError(new ErrorCodeException(-1, "play error: " + what + "/" + extra));
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    public void setListener(TaskListener listener) {
        this.listener = listener;
    }
}
