/*
 * Merges a video encode fraction and an audio progress value into one figure for a listener.
 * Callers set the optional scale and the start and end times first, because updateEncodeProgress
 * divides by their difference. Each encode timestamp or audio update then reports the average of
 * the two parts.
 */
package unnamed;

public class EncodeProgressTracker {

    public Float mScale;
    public FloatProgressListener mListener;
    /**
     * 编码进度
     */
    public float mEncodeProgress;
    /**
     * 复用音频进度
     */
    public float mAudioProgress;
    /**
     * 转码的起止时间
     */
    public int mStartMs;
    public int mEndMs;

    public EncodeProgressTracker(FloatProgressListener listener) {
        mListener = listener;
    }

    public void setScale(Float scale) {
        mScale = scale;
    }

    public void setStartTime(int startMs) {
        mStartMs = startMs;
    }

    public void setEndTime(int endMs) {
        mEndMs = endMs;
    }

    public void updateEncodeProgress(long timeStampUs) {
        if (mListener == null) return;

        // A scale multiplies the timestamp first, so 2,000,000 µs at scale 0.5 counts as 1,000,000
        // µs.
        timeStampUs = mScale != null ? (long) (timeStampUs * mScale) : timeStampUs;
        // Microseconds become milliseconds before dividing by the window length, so 5,000,000 µs
        // over a 0 to 10,000 ms window gives 0.5; the next two lines clamp the result into 0 to 1.
        mEncodeProgress = timeStampUs / 1000.0f / (mEndMs - mStartMs);
        mEncodeProgress = mEncodeProgress < 0.0f ? 0.0f : mEncodeProgress;
        mEncodeProgress = mEncodeProgress > 1.0f ? 1.0f : mEncodeProgress;
        // Each part counts for half, so a full encode with no audio progress reports 0.5.
        mListener.onProgress((mEncodeProgress + mAudioProgress) / 2.0f);
        FormattedDebugLog.logDebug("mEncodeProgress:" + mEncodeProgress);
    }

    public void setAudioProgress(float audioProgress) {
        mAudioProgress = audioProgress;
        if (mListener != null) mListener.onProgress((mEncodeProgress + mAudioProgress) / 2.0f);
        FormattedDebugLog.logDebug("mAudioProgress:" + mAudioProgress);
    }
}
