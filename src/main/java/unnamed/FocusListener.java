package unnamed;

/**
 * Told when a focus of a {@link FocusController} strategy ends, and whether the camera focused.
 */
public interface FocusListener {
    void onFocusFinished(boolean success);
}
