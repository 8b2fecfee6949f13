/*
 * A no-op task that FeedSession posts after each shown guide.
 */
package unnamed;

public final class GuideShowTaskRunnable implements Runnable {

    @Override
    public void run() {
    }
}
