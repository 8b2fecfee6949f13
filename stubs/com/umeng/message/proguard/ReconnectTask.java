// Stand-in for the push SDK's ReconnectTask (its service is not to be had here): only the members the project calls; nothing is ever registered or delivered.
package com.umeng.message.proguard;

public class ReconnectTask {
    public ReconnectTask(com.umeng.message.proguard.ConnManager a0) {
    }
}
