package unnamed;

import android.util.Log;

import com.autonavi.minimap.ajx3.util.LogHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * <br></br> 文件上传
 */
public class UploadRequest extends FileEntryStore {

    /**
     * isMultipart 为 true 时，用 bodyParams 构建 multipart 请求体。
     */
    public UploadRequest(String url, Map<String, String> params, Map<String, String> bodyParams, boolean isMultipart) {
        // bodyParams entries overwrite params entries that share a key.
        Map<String, String> param = new HashMap<String, String>();
        if (params != null) {
            param.putAll(params);
        }
        if (bodyParams != null) {
            param.putAll(bodyParams);
        }
        // Only the multipart path sets a request body, and it uses bodyParams alone; otherwise the
        // merged params go into the url's query.
        if (isMultipart) {
            MultipartBuilder builder = new MultipartBuilder(url);
            if (bodyParams != null) {
                for (Map.Entry<String, String> entry : bodyParams.entrySet()) {
                    builder.addParam(entry.getKey(), entry.getValue());
                }
            }
            setRequestBody(builder.build("UTF-8"));
        } else {
            MultipartBuilder builder = new MultipartBuilder(url);
            for (Map.Entry<String, String> entry : param.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            url = builder.toEncodedString("UTF-8");
        }
        setUrl(url);
        // Runs whether or not the request is multipart.
        setCookieHeader();
    }

    /**
     * 解析 key 到文件路径的 JSON，并逐个加入待上传文件
     */
    public void addFilesFromJson(String param) {
        // Malformed JSON is logged and dropped; files added before the failure stay added.
        try {
            JSONObject jsonObject = new JSONObject(param);
            Iterator iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                String value = jsonObject.optString(key);
                if (value.startsWith("file://")) {
                    int index = value.indexOf("file://");
                    value = value.substring(index + 7);
                }
                File file = new File(value);
                addEntry(key, file);
            }
        } catch (Exception e) {
            LogHelper.showErrorMsg(Log.getStackTraceString(e), null);
        }
    }

    /**
     * Keeps the form-encoded body on the request's record, where the clients keep a request's body.
     */
    public void setRequestBody(byte[] body) {
        state.body = body;
    }

    /**
     * 增加cookie支持
     */
    public final void setCookieHeader() {
        String cookie = CookieManager.getInstance().getCookie();
        addHeader("Cookie", cookie);
    }
}
