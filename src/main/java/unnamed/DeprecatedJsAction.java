/*
 * JavaScript action that ignores its parameters and request and sends no reply back to the page.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 已废弃的 js action，调用时不做任何操作
 */
@Deprecated
public class DeprecatedJsAction extends JsAction {
    @Override
    public void execute(JSONObject param, TextPair request) {
        // 什么也不做
    }
}
