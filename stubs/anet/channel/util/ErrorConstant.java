// Stand-in for the outside SDK class ErrorConstant (not served by any registry reached here): only the members the project calls.
package anet.channel.util;

public class ErrorConstant {
    public ErrorConstant() {
    }
    public static java.lang.Object getErrMsg(java.lang.Object a0) {
        return null;
    }
}
