// Stand-in for the push SDK's EnableTask (its service is not to be had here): only the members the project calls; nothing is ever registered or delivered.
package com.umeng.message.proguard;

public class EnableTask {
    public EnableTask(com.umeng.message.proguard.ConnManager a0) {
    }
    public void run() {
    }
}
