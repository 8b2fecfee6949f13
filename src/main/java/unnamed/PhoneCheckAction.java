/*
 * Sends the phone number, check results and request data held in phoneCheckData back to the
 * JavaScript callback, tagged with the action name.
 */
package unnamed;

import android.text.TextUtils;

import com.valdevia.jsaction.JavaScriptMethods;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneCheckAction extends JsCheckAction {

	@Override
	public void execute(JSONObject jsActionObj,final TextPair req) {
		final JavaScriptMethods jsMethods = getJsMethods();
		if(jsMethods==null){
			return;
		}
		//验证数据
		PhoneCheckData data = phoneCheckData;
		String phone  = data.phoneNumber;
		String uid = data.requestData;
		String result = data.checkResults;
		// With no check results, nothing is sent to JavaScript.
		if (TextUtils.isEmpty(result)) {
			return;
		}
		try {
			JSONObject resultJs = new JSONObject();
			resultJs.put("_action", req.first);
			resultJs.put("phoneNumber", phone);
			resultJs.put("checkResults", result);
			resultJs.put("requestData", uid);
			jsMethods.callJs(req.second, resultJs.toString());
		} catch (JSONException e) {
			// JSON errors go to ExceptionUtils instead of being declared by execute().
			ExceptionUtils.rethrowUnlessIgnorable(e);
		}
	}
}
