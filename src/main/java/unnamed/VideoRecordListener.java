package unnamed;

/**
 * Hears what goes wrong while a video is recorded: the longest length reached, a tap where a long
 * press is needed, or a recorder error.
 */
public interface VideoRecordListener {
    void onMaxDurationReached(int duration);

    void onLongPressRequired();

    void onError(int errorCode);
}
