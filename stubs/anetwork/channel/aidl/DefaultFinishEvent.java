// Stand-in for the outside SDK class DefaultFinishEvent (not served by any registry reached here): only the members the project calls; how a request ended.
package anetwork.channel.aidl;

public class DefaultFinishEvent {
    public int code;
    public String desc;
    public Object request;

    public DefaultFinishEvent() {
    }

    public DefaultFinishEvent(int code, String desc, Object request) {
        this.code = code;
        this.desc = desc;
        this.request = request;
    }
}
