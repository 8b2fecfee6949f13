/*
 * Adapts an AIM conversation-service completion listener to an ImCallback. Success is forwarded as
 * is, while a failure is wrapped in an IMException, forwarded, and then logged with an optional
 * prefix.
 */
package unnamed;

import com.alibaba.dingpaas.aim.AIMConvServiceCompleteListener;
import com.alibaba.dingpaas.base.DPSError;

public class AimConvCompleteListenerProxy implements AIMConvServiceCompleteListener {
    public final ImCallback callback;
    public String logPrefix;

    public AimConvCompleteListenerProxy(ImCallback callback) {
        this.callback = callback;
    }

    public void setLogPrefix(String logPrefix) {
        this.logPrefix = logPrefix;
    }

    @Override
    public void onFailure(DPSError error) {
        // The callback may be null. The failure is still logged below.
        if (this.callback != null) {
            this.callback.onFailure(new IMException(error));
        }
        // A null prefix logs the error text alone.
        ImLog.logInfo("AIMConvCompleteListenerProxy", (this.logPrefix == null ? "" : this.logPrefix) + error.toString());
    }

    @Override
    public void onSuccess() {
        if (this.callback != null) {
            this.callback.onSuccess();
        }
    }
}
