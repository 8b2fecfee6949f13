// Stand-in for the push SDK's QtCallBack (its service is not to be had here): only the members the project calls; nothing is ever registered or delivered.
package com.sijla.callback;

public interface QtCallBack {
    default void uploadCallBack(org.json.JSONObject a0) {
    }
}
