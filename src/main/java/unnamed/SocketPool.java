package unnamed;

import java.util.Hashtable;

/**
 * The idle sockets kept for reuse, by the lookup ("host:port") they connect to. A socket that
 * closes leaves its lookup's list ({@link SocketEntryReleaseListener}); a lookup with none left is dropped.
 */
public class SocketPool {
    /** One idle socket. */
    public static final class Entry {
        public final AsyncSocket socket;

        public Entry(AsyncSocket socket) {
            this.socket = socket;
        }
    }

    public final Hashtable<String, EntryList> lookups = new Hashtable<>();

    public synchronized void releaseTag(String lookup) {
        EntryList entries = lookups.get(lookup);
        if (entries != null && entries.isEmpty()) {
            lookups.remove(lookup);
        }
    }
}
