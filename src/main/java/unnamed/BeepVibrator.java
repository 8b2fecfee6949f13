/*
 * Plays a short bundled sound and a 200 ms vibration, each gated by its own flag, whenever
 * playBeep is called. The constructor builds the player and fetches the vibrator. Both flags start
 * false, so nothing happens until the setters enable them. A player error closes and rebuilds the
 * player, and close releases it until initPlayer runs again. The synchronized methods share one
 * monitor, so the player is never released in the middle of playBeep.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.autonavi.minimap.common.R;

import java.io.Closeable;

public final class BeepVibrator implements MediaPlayer.OnErrorListener, Closeable {

    public final Context mContext;

    public MediaPlayer mPlayer = null;

    public Vibrator mVibrator;

    public boolean mVibrateEnabled;

    public boolean mPlayBeepEnabled;

    public BeepVibrator(Context activity) {
        mContext = activity;
        initPlayer();
    }

    public final MediaPlayer buildMediaPlayer(Context activity) {
        MediaPlayer player = new MediaPlayer();
        try {
            AssetFileDescriptor file = activity.getResources().openRawResourceFd(R.raw.qr_beep);
            player.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            player.setOnErrorListener(this);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setLooping(false);
            // Prepares synchronously; on any failure the player is released and null is returned,
            // so playBeep just skips the sound.
            player.prepare();
            return player;
        } catch (Exception e) {
            player.release();
            return null;
        }
    }

    @Override
    public synchronized void close() {
        if (mPlayer == null) {
            return;
        }
        try {
            mPlayer.release();
            mPlayer = null;
        } catch (Exception e) {
        }
    }

    public void setBeepEnabled(boolean playBeepEnabled) {
        mPlayBeepEnabled = playBeepEnabled;
    }

    @SuppressLint("MissingPermission")
    public synchronized void playBeep() {
        if (mPlayBeepEnabled) {
            // With looping off, starting again after playback completes replays the clip from the
            // beginning.
            if (mPlayer != null) {
                // 播放已经有的媒体资源
                mPlayer.start();
            }
        }
        if (mVibrateEnabled) {
            mVibrator.vibrate(200);
        }
    }

    public void setVibrateEnabled(boolean vibrateEnabled) {
        mVibrateEnabled = vibrateEnabled;
    }

    public final synchronized void initPlayer() {
        if (mPlayer == null) {
            mPlayer = buildMediaPlayer(mContext);
        }
        if (mVibrator == null) {
            mVibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        }
    }

    @Override
    public synchronized boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true after the rebuild marks the error as handled, so no completion callback
        // follows.
        close();
        initPlayer();
        return true;
    }
}
