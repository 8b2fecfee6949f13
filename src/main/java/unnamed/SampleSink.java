package unnamed;

/**
 * Simple interface for handlers of sample streams
 */
public interface SampleSink {
    /**
     * Handles a block of samples.
     * @param data sample data
     * @param count number of valid samples
     */
    void writeSamples(short[] data, int count);
}
