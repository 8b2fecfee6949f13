// Stand-in for the network SDK's RequestStatistic (not served by any registry reached here): only the members the project calls; the statistics of one request.
package anet.channel.statist;

import java.util.concurrent.atomic.AtomicBoolean;

public class RequestStatistic {
    /** Set once by whichever path closes the request first. */
    public final AtomicBoolean isDone = new AtomicBoolean(false);
    public String msg;
    public long rspEnd;
    public Object span;
    public int statusCode;
    public RequestStatistic() {
    }
}
