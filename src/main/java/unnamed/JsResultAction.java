/*
 * Answers a JavaScript action with its name, adding result "0" when state is 1 or 2, or state is 0
 * with a non-empty id.
 */
package unnamed;

import android.text.TextUtils;

import com.valdevia.jsaction.JavaScriptMethods;

import org.json.JSONException;
import org.json.JSONObject;

public class JsResultAction extends JsAction {

	@Override
	public void execute(JSONObject jsActionObj,final TextPair req) throws JSONException {
		final JavaScriptMethods jsMethods = getJsMethods();
		if(jsMethods==null){
             return;
		}
		String bmid = jsActionObj.optString("id");
		int state = jsActionObj.optInt("state");
		JSONObject returnjs = new JSONObject();
		returnjs.put("_action",req.first);
		// For example, state 0 with an empty id sends only "_action".
		boolean isOk= (0==state&&!TextUtils.isEmpty(bmid));
		if(isOk||1==state||2==state){
			returnjs.put("result", "0");
		}
		jsMethods.callJs(req.second,returnjs.toString());
	}
	
}
