// Stand-in for the outside SDK class AppMonitor (not served by any registry reached here): only the members the project calls.
package anet.channel.appmonitor;

public class AppMonitor {
    public AppMonitor() {
    }
    public static android.content.Context getInstance() {
        return null;
    }
}
