// Stand-in for the network SDK's AnalysisFactory (not served by any registry reached here): only the members the project calls; no full-link trace service is here, so stages are not recorded.
package anet.channel.fulltrace;

public class AnalysisFactory {
    private static final Analysis V3 = new Analysis();

    public AnalysisFactory() {
    }
    public static Analysis getV3Instance() {
        return V3;
    }

    /** The trace sink: with no trace service present it drops what it is given. */
    public static class Analysis {
        public void log(Object span, String stage, Object extra) {
        }
    }
}
