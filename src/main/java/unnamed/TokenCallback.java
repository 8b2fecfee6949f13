package unnamed;

/**
 * Gets the token (as JSON) that was asked for, or null when it could not be had.
 */
public interface TokenCallback {
    void onResult(String tokenJson);
}
