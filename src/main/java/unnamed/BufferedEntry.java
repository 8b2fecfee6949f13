package unnamed;

/**
 * Holds show, dismiss and hide times for one entry; each starts at zero.
 */
public abstract class BufferedEntry {
    public long firstShownTime;
    public long lastShownTime;
    public long lastDismissTime;
    public long lastHideTime;

    public BufferedEntry() {
    }
}
