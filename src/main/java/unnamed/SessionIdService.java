package unnamed;

import com.amap.api.services.support.HttpsDecision;

/**
 * Gives the current session id of a kind, and tells listeners when it changes.
 */
public interface SessionIdService {
    String getSessionId(int type);

    boolean registerSessionIdChangedListener(int type, HttpsDecision listener);

    boolean unregisterSessionIdChangedListener(int type);
}
