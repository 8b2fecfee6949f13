/*
 * Callback interface receiving log output either as text or as a string-keyed map.
 */
package unnamed;

import java.util.Map;

public interface LogSink {
    public void onLogText(String text);

    public void onLogMap(Map<String, String> data);
}
