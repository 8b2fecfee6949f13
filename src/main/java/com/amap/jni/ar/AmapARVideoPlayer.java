/*
 * Wraps a MediaPlayer that decodes one video into a SurfaceTexture or a caller's Surface, and
 * exposes playback control with times in seconds. Setup and listener callbacks set status bits
 * under a lock. getStatus returns and clears the bits gathered since the last call, so a polling
 * caller sees each event once. initPlayer must run before start, update and the size and
 * frame-rate getters give useful results. destroy releases both objects.
 */
package com.amap.jni.ar;

import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.view.Surface;

import java.io.IOException;
import java.util.Objects;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

/**
 * ProGuard keep annotations preserve this class and its member names through shrinking and
 * renaming.
 */
@Keep
@KeepClassMembers
public class AmapARVideoPlayer {
    private final static String TAG = "amapvideo";
    public MediaPlayer mPlayer = new MediaPlayer();
    public SurfaceTexture mSurfaceTexture;

    /**
     * MediaPlayer works in milliseconds and this class in seconds; e.g. 2500 ms reads as 2.5 s.
     */
    private final static double MILLSECOND_TO_SECOND = 0.001;
    private final static double SECOND_TO_MILLSECOND = 1000;

    /**
     * Status values are distinct bits so several events can be held at once; e.g. a new frame plus
     * the end reads as 2 | 4 = 6.
     */
    private static final int STATUS_VIDEO_READY = 1;
    private static final int STATUS_VIDEO_NEW_FRAME = 2;
    private static final int STATUS_VIDEO_END = 4;
    private static final int STATUS_VIDEO_ERROR = 8;

    /**
     * Bits set since the last getStatus; guarded by mLockEvent so setting a bit and
     * reading-and-clearing cannot interleave.
     */
    private int mStatus = 0;

    private int mWidth = 0;
    private int mHeight = 0;
    private int mFrameRatio = 0;

    /**
     * Extra code from the last MediaPlayer error callback; destroy resets it to 0.
     */
    private int mRuntimeErrorCode = 0;

    private Object mLockEvent = new Object();

    public static AmapARVideoPlayer createPlayer() {
        return new AmapARVideoPlayer();
    }

    private void addEvent(int event) {
        synchronized (mLockEvent) {
            mStatus |= event;
        }
    }

    /**
     * Frame rate is read only when the selected track index is valid and its format has the key;
     * otherwise mFrameRatio keeps its earlier value, 0 at first.
     */
    private void updateVideoInfo() {
        mWidth = mPlayer.getVideoWidth();
        mHeight = mPlayer.getVideoHeight();

        int trackIdx = mPlayer.getSelectedTrack(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO);
        MediaPlayer.TrackInfo[] trackInfoArr = mPlayer.getTrackInfo();
        if (trackInfoArr != null && trackIdx >= 0 && trackInfoArr.length > trackIdx) {
            MediaFormat format = trackInfoArr[trackIdx].getFormat();
            if (format != null && format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                mFrameRatio = format.getInteger(MediaFormat.KEY_FRAME_RATE);
            }
        }
    }

    public double getPosition() {
        return mPlayer.getCurrentPosition() * MILLSECOND_TO_SECOND;
    }

    public void seek(double position) {
        // Seconds to milliseconds, truncated; e.g. 1.2567 s seeks to 1256 ms.
        mPlayer.seekTo((int) (position * SECOND_TO_MILLSECOND));
    }

    public double getDuration() {
        return mPlayer.getDuration() * MILLSECOND_TO_SECOND;
    }

    public int getFrameRatio() {
        return mFrameRatio;
    }

    public void setMute(boolean mute) {
        if(mute) {
            mPlayer.setVolume(0, 0);
        } else {
            mPlayer.setVolume(1, 1);
        }
    }

    /**
     * Returns and clears the pending bits in one locked step.
     */
    public int getStatus() {
        synchronized (mLockEvent) {
            int status = mStatus;
            mStatus = 0;
            return status;
        }
    }

    private int getRuntimeErrorCode() {
        return mRuntimeErrorCode;
    }

    public void initPlayer(String url, int textureID) {
        try {
            mPlayer.setDataSource(url);
            // The SurfaceTexture wraps the caller's GL texture name, so decoded frames reach that
            // texture after update().
            mSurfaceTexture = new SurfaceTexture(textureID);
            Surface surface = new Surface(mSurfaceTexture);
            mPlayer.setSurface(surface);

            mPlayer.setLooping(false);
            mSurfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
                @Override
                public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                    addEvent(STATUS_VIDEO_NEW_FRAME);
                }
            });
            // prepare() is synchronous, so the video size is known once it returns.
            mPlayer.prepare();
            // Playback starts muted; setMute(false) restores full volume.
            mPlayer.setVolume(0,0);
            mSurfaceTexture.setDefaultBufferSize(mWidth, mHeight);
            mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    addEvent(STATUS_VIDEO_ERROR);
                    mRuntimeErrorCode = i1;
                    // Returning false leaves the error unhandled, and MediaPlayer then calls the
                    // completion listener, so STATUS_VIDEO_END normally follows an error.
                    return false;
                }
            });
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    addEvent(STATUS_VIDEO_END);
                }
            });
            updateVideoInfo();
            // READY is raised only after the size and frame rate have been read.
            addEvent(STATUS_VIDEO_READY);
        } catch (IOException | IllegalStateException e) {
            // Any setup failure is reported as STATUS_VIDEO_ERROR instead of being thrown.
            addEvent(STATUS_VIDEO_ERROR);
            e.toString();
        }
    }

    /**
     * Releases the texture, detaches the callbacks and surface, then releases the player; every
     * other method needs mPlayer, so none may be called afterwards.
     */
    public void destroy() {
        if(mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
        if(mPlayer != null) {
            mPlayer.setOnErrorListener(null);
            mPlayer.setOnCompletionListener(null);
            mPlayer.setSurface(null);
            mPlayer.release();
            mPlayer = null;
            mRuntimeErrorCode = 0;
        }
    }

    public void update() {
        // Latches the newest decoded frame into the texture; SurfaceTexture requires this on the
        // thread holding that texture's GL context.
        mSurfaceTexture.updateTexImage();
    }

    public void pause() {
        mPlayer.pause();
    }

    public void start() {
        mPlayer.start();
    }

    public void stop() {
       mPlayer.stop();
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    /**
     * Same setup as initPlayer but with a caller-supplied Surface and no frame listener, so this
     * path never raises STATUS_VIDEO_NEW_FRAME.
     */
    private void initPlayerVk(String url, Surface surface) {
        Objects.toString(surface);
        try {
            mPlayer.setDataSource(url);
            mPlayer.setSurface(surface);
            mPlayer.setLooping(false);
            mPlayer.prepare();
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    addEvent(STATUS_VIDEO_END);
                }
            });
            mPlayer.setVolume(0,0);
            mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    addEvent(STATUS_VIDEO_ERROR);
                    mRuntimeErrorCode = i1;
                    return false;
                }
            });

            updateVideoInfo();
            addEvent(STATUS_VIDEO_READY);
        } catch (IOException | IllegalStateException e) {
            addEvent(STATUS_VIDEO_ERROR);
            e.toString();
        }
    }
}
