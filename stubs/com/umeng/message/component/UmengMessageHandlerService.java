// Stand-in for the push SDK's UmengMessageHandlerService (its service is not to be had here): only the members the project calls; nothing is ever registered or delivered.
package com.umeng.message.component;

public class UmengMessageHandlerService {
    public UmengMessageHandlerService() {
    }
}
