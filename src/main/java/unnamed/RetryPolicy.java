/*
 * Decides whether a failed request is retried, based on the attempt count, the HTTP method and the
 * exception type.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.URISyntaxException;
import java.util.HashSet;

import org.json.JSONException;

/**
 * <br></br>等待回包次数（重试次数）
 */
public class RetryPolicy {
    public int maxRetries;

    /**
     * Matching is by exact class, since contains is given getClass(), so a subclass of one of
     * these exceptions is still retried.
     */
    public static HashSet<Class<?>> noRetryExceptions;

    static {
        noRetryExceptions = new HashSet<>();
        noRetryExceptions.add(MalformedURLException.class);
        noRetryExceptions.add(URISyntaxException.class);
        noRetryExceptions.add(NoRouteToHostException.class);
        noRetryExceptions.add(PortUnreachableException.class);
        noRetryExceptions.add(NullPointerException.class);
        noRetryExceptions.add(FileNotFoundException.class);
        noRetryExceptions.add(JSONException.class);
    }

    public boolean shouldRetry(Throwable throwable, int retryCount, RequestConfig request) {
        boolean retry = false;

        // Retrying is allowed while retryCount is at most maxRetries; with maxRetries 2, counts 0
        // to 2 may retry and count 3 stops.
        if (retryCount > maxRetries || request == null)
            return false;

        if ("POST".equals(request.getMethod())) {
            // POST 由请求参数决定是否重试
            HttpRequestSettings params = request.getParams();
            // For POST the exception is ignored, and only non-null params with isQeParser false
            // allow a retry.
            retry = params != null && !params.isQeParser();
        } else if ("GET".equals(request.getMethod())) {
            // GET 遇到不可恢复的异常时不重试
            retry = !noRetryExceptions.contains(throwable.getClass());
        }
        // Methods other than POST and GET are never retried.
        return retry;
    }

    public RetryPolicy(int maxNumRetries) {
        maxRetries = maxNumRetries;
    }
}
