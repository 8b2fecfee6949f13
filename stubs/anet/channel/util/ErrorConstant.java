// Stand-in for the network SDK's ErrorConstant (not served by any registry reached here): only the members the project calls.
package anet.channel.util;

public class ErrorConstant {
    public static final int ERROR_REQUEST_TIME_OUT = -202;

    public ErrorConstant() {
    }
    public static String getErrMsg(int code) {
        if (code == ERROR_REQUEST_TIME_OUT) {
            return "request timed out";
        }
        return "unknown error";
    }
}
