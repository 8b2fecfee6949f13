package unnamed;

/**
 * Gets the ASR sample audio of the security sensors: the samples and their count, the start and
 * end time, the audio id, the sample's data id and its extra info.
 */
public interface RecordListener {
    void onRecord(short[] data, int len, long startTime, long endTime, int audioId, String dataId, String extra);
}
