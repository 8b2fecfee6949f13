// Stand-in for the push SDK's UmengMessageService (its service is not to be had here): only the members the project calls; nothing is ever registered or delivered.
package com.umeng.message;

public class UmengMessageService {
    public int NOTIFICATION_SERVICE;
    public UmengMessageService() {
    }
    public void onMessage(android.content.Context a0, android.content.Intent a1) {
    }
}
