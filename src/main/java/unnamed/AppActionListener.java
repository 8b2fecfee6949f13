package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's listener for actions the script engine reports (an action name with its JSON
 * parameters): each is written to the ALC log so it can be traced.
 */
public class AppActionListener {

    public void onAction(String action, String params) {
        Map<String, String> log = new HashMap<>();
        log.put("action", action == null ? "" : action);
        log.put("params", params == null ? "" : params);
        EventTracker.addLog("ajx_action", log);
    }
}
