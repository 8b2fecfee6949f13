package com.valdevia.android.multicloud.api.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Where one server api is reached: the base url (domain), the Host header to send (host) and the
 * api's path. A request goes to domain + path.
 */
public class ApiRequestConfig {
    public String domain = "";
    public String host = "";
    public String path = "";

    public ApiRequestConfig() {
    }

    public ApiRequestConfig(String domain, String host, String path) {
        this.domain = domain == null ? "" : domain;
        this.host = host == null ? "" : host;
        this.path = path == null ? "" : path;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain == null ? "" : domain;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host == null ? "" : host;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path == null ? "" : path;
    }

    public static ApiRequestConfig fromJson(JSONObject json) {
        return new ApiRequestConfig(json.optString("domain"), json.optString("host"), json.optString("path"));
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("domain", domain);
            json.put("host", host);
            json.put("path", path);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
