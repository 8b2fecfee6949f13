// Stand-in for the outside SDK class RequestStatistic (not served by any registry reached here): only the members the project calls.
package anet.channel.statist;

public class RequestStatistic {
    public boolean isDone;
    public java.lang.Object msg;
    public java.lang.Object rspEnd;
    public java.lang.Object span;
    public java.lang.Object statusCode;
    public RequestStatistic() {
    }
}
