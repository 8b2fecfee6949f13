package unnamed;

/**
 * Told when the city of the user's position changes: its adcode, and whether it is a new city.
 */
public interface ListenerChangeCallback {
    void onChanged(String adcode, boolean changed);
}
