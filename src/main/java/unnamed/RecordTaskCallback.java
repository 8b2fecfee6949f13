package unnamed;

/**
 * Told by a Recorder how its recording goes: started, finished with its file (whose code is the
 * stop reason), failed, or cancelled.
 */
public interface RecordTaskCallback {
    void onStart();

    void onFinished(MediaItem recordFile);

    void onError(ErrorCodeException exception);

    void onCancel();
}
