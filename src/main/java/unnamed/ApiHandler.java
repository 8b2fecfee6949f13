package unnamed;

import android.content.Context;

import com.dtf.face.network.APICallback;

import java.util.Map;

/**
 * Sends the face-verification SDK's server calls: each takes the call's parameters and answers
 * through the callback; false when it does not take the call.
 */
public interface ApiHandler {
    /** Starts a verification on the server (registers the device for it). */
    boolean handleRequest(Map<String, Object> params, APICallback<Map<String, Object>> callback);

    /** Reports an uploaded file to the server. */
    boolean handleUpload(Map<String, Object> params, APICallback<Map<String, Object>> callback);

    /** Sends the collected device logs. */
    boolean handleDownload(Map<String, Object> params, APICallback<Map<String, Object>> callback);

    /** Asks the server for the verification's result. */
    boolean handleResponse(Map<String, Object> params, APICallback<Map<String, Object>> callback);

    /** Takes the network settings (endpoint, credentials) to send with. */
    void init(Context context, Map<String, Object> params);
}
