/*
 * Holds at most one ResultListener and forwards results to it; notifying while none is set does
 * nothing.
 */
package unnamed;

public class CallbackHolder {
    public ResultListener mVoiceTaskResultListener;


    public void setCallback(ResultListener resultListener) {
        mVoiceTaskResultListener = resultListener;
    }

    public void notifyCallback(int i, String s, long j) {
        // Read into a local once so that the null check and the call use the same listener, even
        // if setCallback runs in between.
        ResultListener listener = mVoiceTaskResultListener;
        if (listener != null) {
            listener.onResult(i, s, j);
        }
    }
}
