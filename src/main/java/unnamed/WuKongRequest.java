/*
 * A plain holder that pairs a bridge key string with an IWuKongBridge listener. Both fields are
 * public and can be reassigned after construction.
 */
package unnamed;

import com.alibaba.security.ccrc.service.IWuKongBridge;

public class WuKongRequest {
    public String bridgeKey;
    public IWuKongBridge.OnWuKongBridgeListener listener;

    public WuKongRequest(String bridgeKey, IWuKongBridge.OnWuKongBridgeListener listener) {
        this.bridgeKey = bridgeKey;
        this.listener = listener;
    }
}
