/*
 * Handles a JavaScript action by asking the web container's lifecycle host whether it is alive.
 */
package unnamed;

import com.valdevia.jsaction.JavaScriptMethods;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 判断 Web 容器界面的存活状态
 *
 */
public class AliveCheckAction extends JsAction {

	@Override
	public void execute(JSONObject jsObject, final TextPair actionRequest) throws JSONException {
		// A null payload, missing methods or a null context each end the action quietly, with no
		// reply to the page.
		if ( null == jsObject ) {
			return;
		}
		final JavaScriptMethods javaSciptMethods = this.getJavaScriptMethods();
		if ( null == javaSciptMethods ) {
			return;
		}
		LifecycleHost context = javaSciptMethods.getJsActionContext();
		if ( null != context ) {
			if ( context.isAlive() ) {
				jsObject.optInt( "type", 0 );
			}
		}
	}
}
