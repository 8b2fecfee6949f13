// Stand-in for the push SDK's BaseWorkService (its service is not to be had here): only the members the project calls; nothing is ever registered or delivered.
package com.umeng.message.proguard;

public class BaseWorkService {
    public BaseWorkService() {
    }
    public void onHandleWork(android.content.Intent a0) {
    }
    public void onCreate() {
    }
    public java.lang.Object getApplicationContext() {
        return null;
    }
    public String getTag() {
        return null;
    }
}
