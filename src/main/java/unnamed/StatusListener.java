/*
 * A pair of callbacks, with no arguments, for a start and a stop.
 */
package unnamed;

public interface StatusListener {
    public void onStarted();

    public void onStopped();
}
