// Stand-in for the liveness-detection SDK's RecordListenerBase (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

/** One frame recorder: the camera thread hands it frames under syncLock while it is running. */
public abstract class RecordListenerBase {
    public final Object syncLock = new Object();
    public volatile boolean started;
    public volatile boolean stopped;
    public CacheType cacheType = CacheType.VIDEO;
    public int frameCount;

    /** Which native frame cache a recorder fills. */
    public enum CacheType {
        VIDEO, FLASH, WHITE_BALANCE, ACTION, MOVE, ALL_FRAMES
    }

    /** The recorder's life, reported to its owner. */
    public interface Callback {
        void onPrepared(RecordListenerBase encoder);

        void onStopped(RecordListenerBase encoder);

        void onReleased(RecordListenerBase encoder);
    }
}
