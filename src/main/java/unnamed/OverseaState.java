package unnamed;

/**
 * Whether the SDK runs for a region outside the mainland, as the SDK manager was told at start.
 */
public final class OverseaState {

    public static volatile boolean oversea;

    private OverseaState() {
    }
}
