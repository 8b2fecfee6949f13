/*
 * Single-method callback that is handed a ProgressListener.
 */
package unnamed;

public interface ItemListener {
	
	void onItem(ProgressListener progressListener);
}
