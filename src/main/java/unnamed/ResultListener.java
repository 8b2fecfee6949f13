/*
 * Receives a call's outcome as an error code, data string and call id.
 */
package unnamed;

public interface ResultListener {

    void onResult(int errorCode, String data, long callId);
}
