package com.amap.media.codec;

import android.view.Surface;

import com.autonavi.wing.IBundleService;

/**
 * The video recording service of the media bundle, looked up by the native recorder through
 * VideoRecorderJniHelper. Its callbacks come back through the two nested contracts.
 */
public interface IVideoRecorderService extends IBundleService {

    /**
     * Events of a running encoder: what happened and, on failure, the error.
     */
    interface ICodecEvent {
        void onEvent(int event, int errorCode, String msg);
    }

    /**
     * Answer to a request for the encoder's input surface; null with a non-zero code on failure.
     */
    interface ICodecInputRequest {
        void onSurfaceReady(int errorCode, Surface surface);
    }
}
