/*
 * Declares the app-wide environment contract: debug and initialization flags, extra request
 * parameters and the server URL.
 */
package unnamed;

import java.util.Map;

public interface AppEnvironment {
    boolean isDebug();

    boolean isInitialized();

    void setExtraParams(Map<String, String> params);

    void setServerUrl(String url);
}
