package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What happened to one HTTP request, for logs and performance reports: its url, headers and body,
 * the times of each step (milliseconds), the outcome and the events along the way.
 */
public class RequestInfo {
    public String url;
    public String methodName;
    public Map<String, String> headers;
    public byte[] body;
    public long startTime;
    public long requestTime;
    public long sendStartTime;
    public long responseTime;
    public long parseTime;
    public long recvAjxTime;
    public long nativeRequestTime;
    public long nativeResponseTime;
    public int nativeRequestQueueLength;
    public int queuedCount;
    public int retryTimes;
    public String connectInfo;
    public int statusCode;
    public int resultStatus;
    public int resultCode;
    public long contentLength;
    public String responseBody;
    public final List<String> events = new ArrayList<>();

    /** Notes one step, with the time it happened. */
    public synchronized void addEvent(String event) {
        events.add(event + "@" + System.currentTimeMillis());
    }

    @Override
    public synchronized String toString() {
        return "RequestInfo{url=" + url + ", statusCode=" + statusCode + ", resultCode=" + resultCode
                + ", events=" + events + '}';
    }
}
