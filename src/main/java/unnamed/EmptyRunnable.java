/*
 * Runnable whose run method does nothing, for callers that need one.
 */
package unnamed;

public class EmptyRunnable implements Runnable {

    @Override
    public void run() {
        // Do nothing.
    }
}
