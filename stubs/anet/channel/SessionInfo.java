// Stand-in for the outside SDK class SessionInfo (not served by any registry reached here): only the members the project calls.
package anet.channel;

public class SessionInfo {
    public SessionInfo() {
    }
}
