package unnamed;

/**
 * A recording request to the audio service ({@link BinaryStream#startRecord}): how to encode and
 * where to write, its priority against a running recording, the delay after which a started
 * recording is stopped (0 for none), and the callbacks that the recording reports to.
 */
public abstract class ReadTarget extends AudioEventSource {
    public int encodeType = 1;
    public int outputFormat = 1;
    public String filePath;
    public int priority;
    public long startDelay;

    public int getEncodeType() {
        return encodeType;
    }

    public int getOutputFormat() {
        return outputFormat;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getPriority() {
        return priority;
    }

    public long getStartDelay() {
        return startDelay;
    }

    public abstract void onStart();

    public abstract void onFinished(MediaItem recordFile);

    public abstract void onCancel();

    public abstract void onError(ErrorCodeException error);
}
