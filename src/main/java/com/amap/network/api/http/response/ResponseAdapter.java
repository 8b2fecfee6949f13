/*
 * Adapts a core-layer HttpResponse to the public Response and ResponseBody API by forwarding each
 * call to the wrapped response when it is made. The body adapter is built once in the constructor,
 * shares the same HttpResponse, and is returned by every getBody call. Header lookup first tries
 * the exact key, then scans the map ignoring case, so callers can pass any casing.
 */
package com.amap.network.api.http.response;

import android.text.TextUtils;

import com.amap.api.services.support.ListFromEndUtil;
import com.autonavi.core.network.inter.response.HttpResponse;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class ResponseAdapter extends Response {

    /**
     * Single source for status, headers and body; this adapter and its body adapter both read the
     * same instance.
     */
    private final HttpResponse<?> mResponse;
    private final ResponseBodyAdapter mResponseBody;

    public ResponseAdapter(HttpResponse<?> response) {
        mResponse = response;
        mResponseBody = new ResponseBodyAdapter(response);
    }

    @Override
    public ResponseBody getBody() {
        return mResponseBody;
    }

    /**
     * 获取 HTTP 响应头中指定 name 的值
     *
     * @param name 需要获取值的 name（不区分大小写）
     * @return 如果没找到，返回 null，否则返回匹配到的值
     */
    @Override
    public String getHeader(String name) {
        return getHeader(getHeaders(), name);
    }

    @Override
    public Map<String, List<String>> getHeaders() {
        return mResponse.getHeaders();
    }

    @Override
    public int getStatusCode() {
        return mResponse.getStatusCode();
    }

    /**
     * Returns null for an empty name or a null or empty map. Example: asking for "content-type"
     * when the map key is "Content-Type" misses the exact get, then matches in the loop.
     */
    private static String getHeader(Map<String, List<String>> headers, String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        if (headers == null || headers.isEmpty()) {
            return null;
        }

        //1、尝试从完全匹配的地方拿
        List<String> list = headers.get(name);
        if (list != null && !list.isEmpty()) {
            // Which element ListFromEndUtil.getFromEnd picks with index 1 is decided by ListFromEndUtil, not here; both branches use
            // the same call so exact and case-insensitive matches return the same position.
            return (String) ListFromEndUtil.getFromEnd(list, 1);
        }

        //2、不区分大小写地比较 headers
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            if (name.equalsIgnoreCase(entry.getKey())) {
                List<String> values = entry.getValue();
                if (values != null && !values.isEmpty()) {
                    return (String) ListFromEndUtil.getFromEnd(values, 1);
                }
                // The first case-insensitive key match ends the search even when its values are
                // null or empty, so null is returned and later keys differing only in case are not
                // tried.
                break;
            }
        }

        return null;
    }

    public static class ResponseBodyAdapter extends ResponseBody {

        private final HttpResponse<?> mResponse;

        public ResponseBodyAdapter(HttpResponse<?> response) {
            mResponse = response;
        }

        /**
         * Each body accessor forwards directly with no caching here, so repeated calls return
         * whatever HttpResponse returns each time.
         */
        @Override
        public byte[] getByteData() {
            return mResponse.getResponseBodyData();
        }

        @Override
        public long getContentLength() {
            return mResponse.getContentLength();
        }

        @Override
        public InputStream getInputStreamData() {
            return mResponse.getBodyInputStream();
        }

        @Override
        public String getStringData() {
            return mResponse.getResponseBodyString();
        }
    }
}
