// Stand-in for the push SDK's ReportTokenTask (its service is not to be had here): only the members the project calls; nothing is ever registered or delivered.
package com.umeng.message.proguard;

public class ReportTokenTask {
    public ReportTokenTask(com.umeng.message.proguard.ConnManager a0, java.lang.String a1) {
    }
    public void run() {
    }
}
