/*
 * Callback pair: a start notice, then a result delivered as a String.
 */
package unnamed;

public interface VideoRecordCallback {
	void onStart();
	void onResult(String result);

}
