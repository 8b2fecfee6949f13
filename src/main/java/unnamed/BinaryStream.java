package unnamed;

/**
 * The audio service: plays queued audio, records one request at a time, and stops either by id.
 */
public interface BinaryStream {

    void stopPlay(long id);

    void cancelRecord(long id);

    void stopRecord(long id);

    void setVolume(short volume);

    long startRecord(ReadTarget request);

    long startPlay(CompositeEventSource task);

    void stopAllPlay();
}
