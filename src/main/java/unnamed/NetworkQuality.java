package unnamed;

/**
 * How good the current network is, from the measured round trips.
 */
public enum NetworkQuality {
    UNKNOWN,
    POOR,
    MODERATE,
    GOOD,
    EXCELLENT
}
