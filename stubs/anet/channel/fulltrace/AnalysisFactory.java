// Stand-in for the outside SDK class AnalysisFactory (not served by any registry reached here): only the members the project calls.
package anet.channel.fulltrace;

public class AnalysisFactory {
    public AnalysisFactory() {
    }
    public static java.lang.Object getV3Instance() {
        return null;
    }
}
