package com.autonavi.jni.media;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.view.Surface;

import java.io.IOException;

/**
 * Plays a video for the media engine with MediaPlayer into the engine's OES texture; the engine
 * pulls new frames with updateTexImage and hears of prepare, error and completion through the
 * receiver.
 */
public class VideoAdapterImpl implements IVideoAdapter {

    private final Context mContext;
    private final int mWidth;
    private final int mHeight;
    private final IAudioMix mAudioMix;

    private MediaPlayer mPlayer;
    private SurfaceTexture mSurfaceTexture;
    private Surface mSurface;
    private VideoReceiver mReceiver;
    private String mDataSource;
    private boolean mLooping;
    private float mRate = 1.0f;
    /** 0 mixes with other audio; other values take the audio focus while playing. */
    private int mAudioMixStrategy;
    private volatile boolean mFrameAvailable;

    public VideoAdapterImpl(Context context, int width, int height, IAudioMix audioMix) {
        mContext = context;
        mWidth = width;
        mHeight = height;
        mAudioMix = audioMix;
    }

    @Override
    public void setTextureId(int textureId) {
        releaseSurface();
        mSurfaceTexture = new SurfaceTexture(textureId);
        mSurfaceTexture.setDefaultBufferSize(mWidth, mHeight);
        mSurfaceTexture.setOnFrameAvailableListener(texture -> mFrameAvailable = true);
        mSurface = new Surface(mSurfaceTexture);
        if (mPlayer != null) {
            mPlayer.setSurface(mSurface);
        }
    }

    @Override
    public void setAudioMixStrategy(int strategy) {
        mAudioMixStrategy = strategy;
    }

    @Override
    public void setReceiver(VideoReceiver receiver) {
        mReceiver = receiver;
    }

    @Override
    public void setDataSource(String source) {
        mDataSource = source;
    }

    @Override
    public void seekTo(int time, boolean accurate) {
        if (mPlayer != null) {
            mPlayer.seekTo(time, accurate ? MediaPlayer.SEEK_CLOSEST : MediaPlayer.SEEK_PREVIOUS_SYNC);
        }
    }

    @Override
    public int getCurrentTime() {
        return mPlayer != null ? mPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void setRate(float rate) {
        mRate = rate;
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.setPlaybackParams(new PlaybackParams().setSpeed(rate));
        }
    }

    @Override
    public void setLooping(boolean looping) {
        mLooping = looping;
        if (mPlayer != null) {
            mPlayer.setLooping(looping);
        }
    }

    /**
     * Prepares the data source; the receiver hears onPrepare, or onError when it can't be opened.
     */
    @Override
    public void open(int streamType) {
        close();
        mPlayer = new MediaPlayer();
        mPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setLegacyStreamType(streamType).build());
        mPlayer.setLooping(mLooping);
        if (mSurface != null) {
            mPlayer.setSurface(mSurface);
        }
        mPlayer.setOnPreparedListener(player -> {
            if (mReceiver != null) {
                mReceiver.onPrepare();
            }
        });
        mPlayer.setOnErrorListener((player, what, extra) -> {
            if (mReceiver != null) {
                mReceiver.onError(what, "MediaPlayer error " + what + "/" + extra);
            }
            return true;
        });
        mPlayer.setOnCompletionListener(player -> {
            abandonFocus();
            if (mReceiver != null) {
                mReceiver.onComplete();
            }
        });
        try {
            mPlayer.setDataSource(mContext, android.net.Uri.parse(mDataSource));
            mPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            if (mReceiver != null) {
                mReceiver.onError(-1, String.valueOf(e.getMessage()));
            }
        }
    }

    @Override
    public void start() {
        if (mPlayer != null) {
            requestFocus();
            if (mPlayer.getPlaybackParams().getSpeed() != mRate) {
                mPlayer.setPlaybackParams(new PlaybackParams().setSpeed(mRate));
            }
            mPlayer.start();
        }
    }

    @Override
    public void pause() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
            abandonFocus();
        }
    }

    @Override
    public void resume() {
        start();
    }

    @Override
    public void stop() {
        if (mPlayer != null) {
            mPlayer.stop();
            abandonFocus();
        }
    }

    @Override
    public void close() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
            abandonFocus();
        }
    }

    /**
     * True when a new frame was latched into the texture.
     */
    @Override
    public boolean updateTexImage() {
        if (mSurfaceTexture == null || !mFrameAvailable) {
            return false;
        }
        mFrameAvailable = false;
        mSurfaceTexture.updateTexImage();
        return true;
    }

    public void destroy() {
        close();
        releaseSurface();
        mReceiver = null;
    }

    private void requestFocus() {
        if (mAudioMix != null && mAudioMixStrategy != 0) {
            mAudioMix.requestAudioFocus(true);
        }
    }

    private void abandonFocus() {
        if (mAudioMix != null && mAudioMixStrategy != 0) {
            mAudioMix.abandonAudioFocus();
        }
    }

    private void releaseSurface() {
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
    }
}
