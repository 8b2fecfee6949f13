// Stand-in for the network SDK's AppMonitor (not served by any registry reached here): only the members the project calls; no monitor service is here, so statistics are not sent.
package anet.channel.appmonitor;

public class AppMonitor {
    private static final AppMonitor INSTANCE = new AppMonitor();

    public AppMonitor() {
    }
    public static AppMonitor getInstance() {
        return INSTANCE;
    }
    public void commitStat(Object statistic) {
    }
}
