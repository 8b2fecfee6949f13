/*
 * Two-method callback reporting either that a task was prepared or that it failed.
 */
package unnamed;

public abstract interface PriorityTaskCallback {
	public abstract void onPrepared();

	public abstract void onFailed();

}
