/*
 * Callback with one argument-free method, run when some work completes.
 */
package unnamed;

public interface CompletionCallback3 {
    /**
     * on complete
     */
    void onComplete();
}
