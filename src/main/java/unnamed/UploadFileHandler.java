/*
 * Handles a JavaScript request to upload a local file. It checks that the page is still alive and
 * hosted by a PageView, reads url, method, filePath, header and isBase64 from the JSON, loads the
 * file and sends it through the network service. A missing url or path, or a file that does not
 * exist, answers the JavaScript callback with code -1. The upload result answers it later, with
 * the body on status 200 or code -2 otherwise. Earlier failed checks return with no callback at
 * all.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.valdevia.android.network.api.INetworkService;
import com.valdevia.jsaction.JavaScriptMethods;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadFileHandler extends JsAction {

  @Override
  public void execute(JSONObject jsonObject, TextPair request) throws JSONException {
    JavaScriptMethods ajs = getJavaScriptMethods();
    if (ajs == null) {
      return;
    }
    LifecycleHost context = ajs.getJsActionContext();
    if (context == null || !context.isAlive()) {
      return;
    }
    Object tag = context.getTag();
    if (!(tag instanceof PageView)) {
      return;
    }
    if (jsonObject == null) {
      return;
    }
    String url = jsonObject.optString("url", "");
    String method = jsonObject.optString("method", "");
    String uploadPath = jsonObject.optString("filePath", "");
    int isBase64 = jsonObject.optInt("isBase64", 0);

    if (TextUtils.isEmpty(url) || TextUtils.isEmpty(uploadPath)) {
      sendParamError(ajs, request);
      return;
    }
    JSONObject header = jsonObject.optJSONObject("header");
    if (uploadPath.startsWith("file:///")) {
      uploadPath = uploadPath.replace("file:///", "/");
    }
    File uploadFile = new File(uploadPath);
    if (!uploadFile.exists()) {
      sendParamError(ajs, request);
      return;
    }
    final byte[] data = FileUtil2.readFileBytes(uploadFile);
    // With isBase64 equal to 1 the bytes sent are the Base64 text in UTF-8 with no line breaks;
    // any other value sends the raw bytes.
    byte[] dataFinal = isBase64 == 1 ? Base64.encodeToString(data, Base64.NO_WRAP).getBytes(
        StandardCharsets.UTF_8) : data;

    final JSONObject extraInfo = new JSONObject();
    extraInfo.put("url", url);
    extraInfo.put("method", method);
    extraInfo.put("headers", header);
    extraInfo.put("isNew", true);
    // The current time in milliseconds, as text, names this upload for the network service.
    final String key = System.currentTimeMillis() + "";
    INetworkService networkService = ServiceLocator.getDefaultImpl(INetworkService.class);
    networkService.binaryUpload(key, extraInfo.toString(), dataFinal, result -> {
      try {
        int statusCode = result.getStatusCode();
        String content = result.getResponse();
        JSONObject callBack = new JSONObject();
        // request.first is echoed back as _action and request.second names the JavaScript
        // callback, the same pair that sendParamError uses.
        callBack.put("_action", request.first);
        if (statusCode == 200) {
          // A 200 with no body still answers, with an empty content string.
          if (!TextUtils.isEmpty(content)) {
            callBack.put("content", content);
          } else {
            callBack.put("content", "");
          }
        } else {
          JSONObject dataError = new JSONObject();
          dataError.put("code", "-2");
          dataError.put("msg", "网络请求错误");
          callBack.put("content", dataError);
        }
        ajs.callJs(request.second, callBack.toString());
      } catch (JSONException e) {
        ImLog.logException(e);
      }
    });
  }

  public final void sendParamError(JavaScriptMethods ajs, TextPair request) {
    try {
      JSONObject callBack = new JSONObject();
      callBack.put("_action", request.first);
      JSONObject paramError = new JSONObject();
      paramError.put("code", "-1");
      paramError.put("msg", "参数错误");
      callBack.put("content", paramError);
      ajs.callJs(request.second, callBack.toString());
    } catch (JSONException e) {
      ImLog.logException(e);
    }
  }
}
