package unnamed;

/**
 * The two system bars whose colour the app sets.
 */
public enum SystemBarType {
    STATUS_BAR,
    NAVIGATION_BAR
}
