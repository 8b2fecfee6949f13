/*
 * Plays the media at filePath through one MediaPlayer with volume 0 and no looping. Frames go
 * either into a SurfaceTexture built on a caller's GL texture id (initPlayer) or into a
 * caller-given Surface (initPlayerVk). The MediaPlayer callbacks and the frame listener only OR
 * event bits into mStatus under mLockEvent. The caller polls getStatus, which returns every bit
 * gathered since the previous poll and clears them. Calls go createPlayer, one init method, then
 * start, pause, seek or stop, with update() after a NEW_FRAME bit on the texture path, and finally
 * destroy, after which mPlayer is null.
 */
package com.autonavi.jni.ae.gmap.video;

import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.view.Surface;

import java.io.IOException;
import java.util.Objects;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

/**
 * These ProGuard annotations keep the class and its members under their own names, so private
 * members such as initPlayerVk are kept and can be found by name.
 */
@Keep
@KeepClassMembers
public class AmapVideoPlayer {

    private static final String TAG = "amapvideo";

    /**
     * Each status is a separate power of two, so several can wait in mStatus together: a new frame
     * and then completion between two polls yields 2 | 4 = 6.
     */
    private static final int STATUS_VIDEO_READY = 1;

    private static final int STATUS_VIDEO_NEW_FRAME = 2;

    private static final int STATUS_VIDEO_END = 4;

    private static final int STATUS_VIDEO_ERROR = 8;

    private static final double SECOND_TO_MILLSECOND = 1000;

    private static final double MILLSECOND_TO_SECOND = 0.001;

    public MediaPlayer mPlayer = new MediaPlayer();

    public SurfaceTexture mSurfaceTexture;

    private int mStatus = 0;

    private int mWidth = 0;

    private int mHeight = 0;

    private int mFrameRatio = 0;

    /**
     * Extra code from the latest error callback; it is written without the lock and cleared only
     * by destroy.
     */
    private int mRuntimeErrorCode = 0;

    private Object mLockEvent = new Object();

    public static AmapVideoPlayer createPlayer() {
        return new AmapVideoPlayer();
    }

    private void addEvent(int event) {
        synchronized(mLockEvent){
            mStatus |= event;
        }
    }

    public void initPlayer(String filePath, int textureId) {
        try {
            mPlayer.setDataSource(filePath);
            mSurfaceTexture = new SurfaceTexture(textureId);
            Surface surface = new Surface(mSurfaceTexture);
            mPlayer.setSurface(surface);
            mPlayer.setLooping(false);
            mSurfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
                @Override
                public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                    addEvent(STATUS_VIDEO_NEW_FRAME);
                }
            });
            // prepare blocks until the source is ready, and the size and track info read by
            // updateVideoInfo are valid only after it.
            mPlayer.prepare();
            mPlayer.setVolume(0, 0);
            mSurfaceTexture.setDefaultBufferSize(mWidth, mHeight);
            mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    addEvent(STATUS_VIDEO_ERROR);
                    mRuntimeErrorCode = i1;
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
            addEvent(STATUS_VIDEO_READY);
        } catch (IOException | IllegalStateException e) {
            addEvent(STATUS_VIDEO_ERROR);
            e.toString();
        }
    }

    /**
     * Same setup as initPlayer, but frames go to a caller-owned Surface with no frame listener, so
     * this path never reports NEW_FRAME and mSurfaceTexture stays null, leaving update() unusable.
     */
    private void initPlayerVk(String filePath, Surface surface) {
        Objects.toString(surface);
        try {
            mPlayer.setDataSource(filePath);
            mPlayer.setSurface(surface);
            mPlayer.setLooping(false);
            mPlayer.prepare();
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    addEvent(STATUS_VIDEO_END);
                }
            });
            mPlayer.setVolume(0, 0);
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

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getFrameRatio() {
        return mFrameRatio;
    }

    /**
     * MediaPlayer reports milliseconds, which are scaled to seconds: 12500 ms gives 12.5.
     */
    public double getDuration() {
        double duration = mPlayer.getDuration();
        return MILLSECOND_TO_SECOND * duration;
    }

    public double getPosition() {
        double currentPosition = mPlayer.getCurrentPosition();
        return MILLSECOND_TO_SECOND * currentPosition;
    }

    /**
     * Seconds become whole milliseconds by truncation: 2.3456 s gives 2345.6, which is cast to
     * 2345 ms.
     */
    public void seek(double seekSecond) {
        mPlayer.seekTo((int) (seekSecond * SECOND_TO_MILLSECOND));
    }

    public void setMute(boolean bMute) {
        if (bMute) {
            mPlayer.setVolume(0, 0);
        } else {
            mPlayer.setVolume(1.0f, 1.0f);
        }
    }

    public void start() {
        mPlayer.start();
    }

    public void pause() {
        mPlayer.pause();
    }

    public void stop() {
        mPlayer.stop();
    }

    /**
     * The texture is released before the player, and the null checks make a second call do
     * nothing. Methods that use mPlayer afterwards throw NullPointerException, and mStatus is not
     * cleared.
     */
    public void destroy() {
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
        if (mPlayer != null) {
            mPlayer.setOnErrorListener(null);
            mPlayer.setOnCompletionListener(null);
            mPlayer.setSurface(null);
            mPlayer.release();
            mPlayer = null;
            mRuntimeErrorCode = 0;
        }
    }

    /**
     * Latches the newest frame into the GL texture; it must run on the thread whose GL context
     * owns textureId, and it needs the initPlayer path.
     */
    public void update() {
        mSurfaceTexture.updateTexImage();
    }

    /**
     * Read and reset happen in one locked step, so no bit set by a callback between them is lost.
     */
    public int getStatus(){
        synchronized (mLockEvent){
            int status = mStatus;
            mStatus = 0;
            return status;
        }
    }

    /**
     * Frame rate is set only when the selected video track's format carries frame-rate; otherwise
     * mFrameRatio keeps its old value, which is 0 on a new player.
     */
    private void updateVideoInfo() {
        mWidth = mPlayer.getVideoWidth();
        mHeight = mPlayer.getVideoHeight();
        // getSelectedTrack returns a negative index when no video track is selected; both
        // bounds are checked here.
        int selectedTrack = mPlayer.getSelectedTrack(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO);
        MediaPlayer.TrackInfo[] trackInfo = mPlayer.getTrackInfo();
        if (trackInfo != null && selectedTrack >= 0 && trackInfo.length > selectedTrack) {
            MediaFormat format = trackInfo[selectedTrack].getFormat();
            if (format != null && format.containsKey("frame-rate")) {
                mFrameRatio = format.getInteger("frame-rate");
            }
        }
    }

    private int getRuntimeErrorCode() {
        return mRuntimeErrorCode;
    }
}
