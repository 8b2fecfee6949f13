package unnamed;

import java.util.Set;

/**
 * How an image request may use the network cache (flags of one request), and the process-wide
 * network settings from the cloud config: IPv6 off, and the hosts that keep it.
 */
public enum NetworkPolicy {
    /** Skip the disk cache when reading. */
    NO_CACHE(1),
    /** Don't write the response to the disk cache. */
    NO_STORE(1 << 1),
    /** Only the disk cache, never the network. */
    OFFLINE(1 << 2);

    public static volatile boolean disableIpv6;

    /**
     * Hosts that keep IPv6 when it is disabled; null for none.
     */
    public static volatile Set<String> whiteList;

    public final int code;

    NetworkPolicy(int code) {
        this.code = code;
    }
}
