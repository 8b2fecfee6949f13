/*
 * A JS action that opens an app link from request data. It logs the request, then builds an intent
 * from "andh" when the JS context's tag is a PageView, optionally limiting the intent to
 * "package". If andh is empty or no activity handles the intent, it falls back to "wapUrl". That
 * URL is opened externally when "isout" is "1"; otherwise it is wrapped as a web page item with
 * OpenPageOptions and passed to the SequenceListener module.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.valdevia.android.toast.api.IToastService;
import com.valdevia.jsaction.JavaScriptMethods;

import org.json.JSONObject;

public class OpenAppUrlAction extends JsAction {

    public OpenAppUrlAction() {

    }

    @Override
    public void execute(JSONObject data, TextPair request) {

        // Every call is reported before any early return below. The string concatenation turns a
        // null data into the text "null" instead of failing.
        JSONObject sb = new JSONObject();
        try {
            sb.put("action", "doAction");
            sb.put("data", data + "");
            AlcLogger.reportLogString("native", "jsActionOpenAppUrl", sb.toString());
        } catch (Exception e) {
            Logger7.logException(e);

        }

        JavaScriptMethods jsMethod = getJsMethods();
        // With no JS methods, no action context, or a tag that is not a PageView, there is no view
        // to launch from, so nothing opens.
        if (jsMethod == null) {
            return;
        }
        LifecycleHost jsActionContext = jsMethod.getJsActionContext();

        if (null == jsActionContext) {
            return;
        }

        if (jsActionContext.getTag() instanceof PageView) {
            PageView callbackView = (PageView) jsActionContext.getTag();

            try {
                String app = data.optString("package");
                String andh = data.optString("andh");
                String wapUrl = data.optString("wapUrl");
                boolean isShowClose = data.optBoolean("isShowClose", false);
                String appName = data.optString("appName");
                int loading = data.optInt("loadingTime");
                // Any nonzero loadingTime, negatives included, becomes true. The raw number is
                // passed on as well.
                Boolean loadingTime = (loading != 0) ? true : false;
                // The default of "0" sends the fallback to the in-app page path rather than an
                // external view.
                String isout = data.optString("isout", "0");

                Intent intent = new Intent();
                // Without a package, any app that matches the data may handle the intent.
                if (!TextUtils.isEmpty(app)) {
                    intent.setPackage(app);
                }
                //是否需要启动应用特殊处理
                try {
                    // An empty andh is sent into the same fallback as an unresolvable intent by
                    // throwing ActivityNotFoundException.
                    if (TextUtils.isEmpty(andh)) {
                        throw new ActivityNotFoundException();
                    }

                    if (andh.startsWith("http://")) {
                        intent.setAction(Intent.ACTION_VIEW);
                    } else {
                        String scheme = Uri.parse(andh).getScheme();

                        if (!SchemeValidator.isValidScheme(scheme)) {
                            String localScheme = "scheme 不一致，当前应用的scheme是: " + AppConfigs.getAppScheme();
                            ((IToastService) ServiceLookup.getDefaultImpl(IToastService.class)).showLongToast("当前版本不支持该功能");
                            return;
                        }
                    }
                    intent.setData(Uri.parse(andh));
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed from a context that is not
                    // an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //启动时候在新的task中
                    if (callbackView.getContext() != null) {
                        callbackView.getContext().startActivity(intent);
                    }

                } catch (ActivityNotFoundException e) {
                    JSONObject sb1 = new JSONObject();
                    try {
                        sb1.put("action", "ActivityNotFoundException");
                        sb1.put("msg", e.getMessage());
                        AlcLogger.reportLogString("native", "jsActionOpenAppUrl", sb1.toString());
                    } catch (Exception e1) {
                        Logger7.logException(e1);
                    }

                    final Uri uri = Uri.parse(wapUrl);
                    if ("1".equals(isout)) {
                        //外部链接
                        callbackView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        return;
                    }
                    // showButton may be null, in which case ButtonConfig gives no label and
                    // reports clicks as unhandled.
                    JSONObject startJson = data.optJSONObject("showButton");
                    // These flags come from wapUrl's query, with getUriParam re-parsing the query
                    // when the normal lookup finds nothing.
                    String hideTitle = getUriParam(uri, "hide_title");
                    String openImmersion = getUriParam(uri, "open_immersion");
                    String hideProgress = getUriParam(uri, "hide_progress");
                    WebPageConfigItem sequenceItem = new WebPageConfigItem(wapUrl);
                    sequenceItem.setPayload(new OpenPageOptions(this, startJson, loadingTime, appName, loading, isShowClose, hideTitle, openImmersion, hideProgress));
                    SequenceListener sequenceListener = ModuleManager.getInstance().getModule(SequenceListener.class);
                    if (null != sequenceListener) {
                        sequenceListener.onStatusChanged(callbackView, sequenceItem);
                    }
                }
            } catch (Exception e) {
                // Unless ExceptionUtils rethrows it, the exception is reported under the same log
                // tag and then swallowed.
                ExceptionUtils.rethrowUnlessIgnorable(e);
                JSONObject sb1 = new JSONObject();
                try {
                    sb1.put("action", "Exception");
                    sb1.put("msg", e.getMessage());
                    AlcLogger.reportLogString("native", "jsActionOpenAppUrl", sb1.toString());

                } catch (Exception e1) {
                    Logger7.logException(e1);
                }
            }
        }
    }

    /**
     * Returns the query parameter, or re-reads it from the text after the first "?" attached to
     * the app's base URL. For example, "page#x?hide_title=1" has its "?" inside the fragment, so
     * the first lookup is empty, and the fallback parses "hide_title=1" and returns "1". A "?" at
     * index 0, or none at all, leaves the empty or null first result.
     */
    public final String getUriParam(Uri data, String key) {
        String hideProgress = data.getQueryParameter(key);
        if (TextUtils.isEmpty(hideProgress)) {//处理自定义 scheme 的情况：重新拼接到基础地址上解析问号后面的 query key-value
            String url = data.toString();
            int index = url.indexOf("?");
            if (index > 0) {
                String query = url.substring(index + 1);
                Uri f = Uri.parse(AppConfigs.getBaseUrl() + "?" + query);
                hideProgress = f.getQueryParameter(key);
            }
        }
        return hideProgress;
    }
}
