/*
 * Builds a list of DataHolder entries from two JSON array strings. Each object in the first array
 * supplies a label from "name", plus optional start and end BundleInfo objects built from the
 * single entry of its "to" and "from" bundleMap arrays. Each object in the optional masked array
 * yields one entry labelled with the bundle's name, whose start and end are two separate
 * BundleInfo objects built from that same object. Any JSON error throws away everything parsed so
 * far and returns null.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonRouteParser {

    public static List<DataHolder> parseRoutes(Context context,String jsonb,String masked) {

        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(jsonb);

            BundleInfo bundleInfo;
            DataHolder dataHolder;
            int bundleCount = jsonArray.length();
            List<DataHolder> route = new ArrayList<>();
            for (int m = 0; m < bundleCount; m++) {

                JSONObject obj = jsonArray.getJSONObject(m);
                dataHolder = new DataHolder();
                // getString throws if "name" is missing, which ends the whole parse with null.
                dataHolder.label = obj.getString("name");

                JSONObject fromBDObject = obj.optJSONObject("from");
                if (fromBDObject != null) {
                    JSONArray bdmArray = fromBDObject.optJSONArray("bundleMap");
                    // A bundleMap with zero entries, or with more than one, is ignored and end
                    // stays null.
                    if (bdmArray != null && bdmArray.length() == 1) {
                        JSONObject bundleObejct = bdmArray.getJSONObject(0);
                        bundleInfo = new BundleInfo(context, bundleObejct.toString(), false);
                        // The "from" side fills end, while "to" below fills start.
                        dataHolder.end = bundleInfo;
                    }
                }

                JSONObject toBDObject = obj.optJSONObject("to");
                if (toBDObject != null) {
                    JSONArray bdmArry = toBDObject.optJSONArray("bundleMap");
                    if (bdmArry != null && bdmArry.length() == 1) {
                        JSONObject bundleObject = bdmArry.getJSONObject(0);
                        bundleInfo = new BundleInfo(context, bundleObject.toString(), false);
                        dataHolder.start = bundleInfo;
                    }
                }

                route.add(dataHolder);
            }


            // A null or empty masked string skips this step, and the list built from the first
            // array is still returned.
            if (!TextUtils.isEmpty(masked)) {
                jsonArray = new JSONArray(masked);
                bundleCount = jsonArray.length();
                for (int p = 0; p < bundleCount; p++) {
                    JSONObject object = jsonArray.getJSONObject(p);
                    dataHolder = new DataHolder();
                    bundleInfo = new BundleInfo(context, object.toString(), false);
                    dataHolder.label = bundleInfo.name;
                    // Only the end instance loses its extras; start is a second instance built
                    // from the same JSON, so clearing extras here leaves it alone.
                    bundleInfo.extras = null;
                    dataHolder.end = bundleInfo;
                    bundleInfo = new BundleInfo(context, object.toString(), false);
                    dataHolder.start = bundleInfo;

                    route.add(dataHolder);
                }
            }

            return route;
        } catch (JSONException e) {
            return null;
        }
    }

}
