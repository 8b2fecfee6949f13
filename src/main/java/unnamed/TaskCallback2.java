package unnamed;

/**
 * Reports whether a task became ready or failed.
 */
public abstract interface TaskCallback2 {
	public abstract void onPrepared();

	public abstract void onFailed();

}
