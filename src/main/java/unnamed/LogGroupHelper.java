package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The ALC log groups: each group name gets its own group id bit the first time it logs, and its
 * lines are tagged with the name.
 */
public final class LogGroupHelper {

    private static final Map<String, Long> groups = new LinkedHashMap<>();

    private LogGroupHelper() {
    }

    /**
     * Every named group may log; its id is assigned here.
     */
    public static synchronized boolean isGroupAllowed(String groupName, boolean consoleEnabled) {
        if (TextUtils.isEmpty(groupName)) {
            return false;
        }
        if (!groups.containsKey(groupName) && groups.size() < 63) {
            groups.put(groupName, 1L << groups.size());
        }
        return groups.containsKey(groupName);
    }

    public static String getGroupTag(String groupName) {
        return "[" + groupName + "]";
    }

    public static synchronized List<Long> getGroupIds() {
        return new ArrayList<>(groups.values());
    }
}
