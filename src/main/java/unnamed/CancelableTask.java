/*
 * Contract for a task that can be cancelled and queried for its state.
 */
package unnamed;

/**
 * 可取消任务的接口.
 */
public interface CancelableTask {

  boolean cancel();

  boolean isCancelled();

  boolean isDone();
}
