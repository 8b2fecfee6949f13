package unnamed;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a rollback off the update server's answer: each bundle that the rollback info lists is
 * rolled back from the patch its entry names to the patch of the same bundle in the update's
 * group, or to its base when the group holds none.
 */
public final class RollbackPlanner {
    private RollbackPlanner() {
    }

    public static List<RollbackItem> buildRollbackList(Context context, String bundles, String groupBundles)
            throws JSONException {
        Map<String, BundleInfo> targets = new HashMap<>();
        if (!TextUtils.isEmpty(groupBundles)) {
            JSONArray group = new JSONArray(groupBundles);
            for (int i = 0; i < group.length(); i++) {
                BundleInfo target = new BundleInfo(context, group.getString(i), false);
                if (target.isValid()) {
                    targets.put(target.name, target);
                }
            }
        }
        List<RollbackItem> items = new ArrayList<>();
        JSONArray array = new JSONArray(bundles);
        for (int i = 0; i < array.length(); i++) {
            BundleInfo current = new BundleInfo(context, array.getString(i), false);
            if (TextUtils.isEmpty(current.name)) {
                continue;
            }
            RollbackItem item = new RollbackItem();
            item.name = current.name;
            // An entry that names no patch file has nothing to roll back from.
            item.current = current.isValid() ? current : null;
            item.target = targets.get(current.name);
            items.add(item);
        }
        return items;
    }
}
