// Stand-in for the push SDK's PushAgent (its service is not to be had here): only the members the project calls; nothing is ever registered or delivered.
package com.umeng.message;

import com.umeng.message.api.UPushRegisterCallback;

public class PushAgent {
    private static PushAgent instance;
    private boolean packageListenerEnable = true;
    private boolean smartEnable = true;
    private Class<?> pushIntentServiceClass;

    public PushAgent() {
    }
    public static synchronized PushAgent getInstance(android.content.Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }
    public void setPackageListenerEnable(boolean enable) {
        packageListenerEnable = enable;
    }
    public void setSmartEnable(boolean enable) {
        smartEnable = enable;
    }
    public void setPushIntentServiceClass(Class<?> serviceClass) {
        pushIntentServiceClass = serviceClass;
    }
    /** No push service is reachable here: registration always fails and no id is handed out. */
    public void register(UPushRegisterCallback callback) {
        if (callback != null) {
            callback.onFailure("-1", "push service not available");
        }
    }
    public String getRegistrationId() {
        return "";
    }
}
