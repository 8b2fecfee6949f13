package unnamed;

import com.dalberen.securitydefence.delegate.ILogDelegate;

import java.util.HashMap;

/**
 * The security SDK's log delegate: its log lines go to SecurityManager's log and its behaviour
 * records to the host's log map, under the record's name as action.
 */
public class SecurityCallbackImpl implements ILogDelegate {

    @Override
    public void error(String tag, String message) {
        SecurityManager.getInstance().log("E/" + tag + ": " + message);
    }

    @Override
    public void warn(String tag, String message) {
        SecurityManager.getInstance().log("W/" + tag + ": " + message);
    }

    @Override
    public void info(String tag, String message) {
        SecurityManager.getInstance().log("I/" + tag + ": " + message);
    }

    @Override
    public void debug(String tag, String message) {
        SecurityManager.getInstance().log("D/" + tag + ": " + message);
    }

    @Override
    public void record(String logName, HashMap<String, String> hashMap) {
        HashMap<String, String> map = hashMap == null ? new HashMap<>() : new HashMap<>(hashMap);
        map.put("action", logName);
        SecurityManager.getInstance().sendRequest(map);
    }
}
