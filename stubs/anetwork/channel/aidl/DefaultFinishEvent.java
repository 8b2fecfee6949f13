// Stand-in for the outside SDK class DefaultFinishEvent (not served by any registry reached here): only the members the project calls.
package anetwork.channel.aidl;

public class DefaultFinishEvent {
    public DefaultFinishEvent() {
    }
}
