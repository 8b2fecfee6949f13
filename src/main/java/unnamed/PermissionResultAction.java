/*
 * Registers a result listener on the map activity and forwards each result it receives to the
 * JavaScript callback named by req.second, tagged with the action name. The listener is only added
 * when the JS context is alive, the request is present and the API level is at least M; otherwise
 * nothing is sent.
 */
package unnamed;

import android.os.Build;

import com.valdevia.activity.NewMapActivity;
import com.valdevia.global.AMapAppGlobal;
import com.valdevia.jsaction.JavaScriptMethods;

import org.json.JSONException;
import org.json.JSONObject;

public class PermissionResultAction extends JsAction {
	@Override
	public void execute(JSONObject jsActionObj,final TextPair req) throws JSONException {
		final JavaScriptMethods jsMethods = getJsMethods();
		if(jsMethods==null){
			return;
		}

		LifecycleHost jsActionContext = jsMethods.getJsActionContext();
		if(jsActionContext != null && jsActionContext.isAlive()){
			if(req != null){
				NewMapActivity activity = AMapAppGlobal.getNewMapActivity();
				// The instanceof test also rejects a null activity.
				if(activity instanceof NewMapActivity){
					if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
						// The listener fires later, so it captures req and jsMethods to build the
						// reply then.
						activity.addResultListener(result -> {
							try {
								JSONObject resultJs = new JSONObject();
								resultJs.put("_action", req.first);
								resultJs.put("result", result);
								jsMethods.callJs(req.second, resultJs.toString());
							} catch (JSONException e) {
								ImLog.logException(e);
							}
						});
					}
				}
			}
		}
	}
}
