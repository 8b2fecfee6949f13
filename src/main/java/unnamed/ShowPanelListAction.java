/*
 * Reads a list from the JSON argument and, when action is "showPanellist" and a current activity
 * exists, shows the list as a choice dialog along with the hiddenNativePop flag, which defaults to
 * 0. Each entry becomes a single string, with object entries joined as title$content and other
 * entries taken as their text. Nothing happens when no JavaScriptMethods instance is available or
 * when the list is missing or empty.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowPanelListAction extends JsAction {
    @Override
    public void execute(JSONObject jSONObject, TextPair selection) {
        if (getJavaScriptMethods() != null) {
            JSONArray optJSONArray = jSONObject.optJSONArray("list");
            String optString = jSONObject.optString("action");
            int optInt = jSONObject.optInt("hiddenNativePop", 0);
            if (optJSONArray != null && optJSONArray.length() > 0) {
                int length = optJSONArray.length();
                ArrayList arrayList = new ArrayList(length);
                for (int i = 0; i < length; i++) {
                    try {
                        // The test looks at the entry's text, so {"title":"A","content":"B"}
                        // becomes A$B, while a plain string entry is added as it is.
                        if (optJSONArray.optString(i).contains("title")) {
                            JSONObject jSONObject2 = optJSONArray.getJSONObject(i);
                            String string = jSONObject2.getString("content");
                            StringBuilder sb = new StringBuilder();
                            sb.append(optJSONArray.getJSONObject(i).getString("title"));
                            sb.append("$");
                            sb.append(string);
                            arrayList.add(sb.toString());
                        } else {
                            arrayList.add(optJSONArray.optString(i));
                        }
                    } catch (JSONException e) {
                        ExceptionUtils.rethrowUnlessIgnorable(e);
                    }
                }
                // The list is always built first, so any other action value parses the entries but
                // shows nothing.
                if ("showPanellist".equals(optString) && ActivityInitializer.getActivity() != null) {
                    PhoneActionHelper.getInstance().showChoiceDialog(arrayList, ActivityInitializer.getActivity(), optInt);
                }
            }
        }
    }
}
