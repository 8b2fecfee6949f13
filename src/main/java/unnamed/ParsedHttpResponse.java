/*
 * Wraps a raw HTTP stack response for one request, exposing status, headers and body, and holds
 * the value a subclass parses from it. parseData must run before getData returns anything but
 * null. getBodyBytes reads the body stream once into cachedBody, so later calls and getBodyString
 * reuse those bytes. setRawResponse must come before any getter, since they all go through
 * rawResponse.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <br></br>请求回包
 */
public abstract class ParsedHttpResponse<T> {
    public HttpStackResponse rawResponse;
    /**
     * Filled lazily by getBodyBytes; it stays null when there is no stream or the read fails, and
     * then the next call tries to read again.
     */
    public byte[] cachedBody;
    public T parsedData;
    public NetworkClientRequest request;

    /**
     * parseResponse 由子类定义如何实现
     */
    public abstract T parseResponse();

    public NetworkClientRequest getRequest() {
        return request;
    }

    public void setRequest(NetworkClientRequest request) {
        this.request = request;
    }

    /**
     * Runs the subclass parser and stores its result; calling this again parses again and
     * overwrites the result.
     */
    public void parseData() {
        parsedData = parseResponse();
    }

    public
    @Nullable
    T getData() {
        return parsedData;
    }

    public
    @Nullable
    byte[] getBodyBytes() {
        if (cachedBody == null) {
            InputStream isStream = getBodyStream();
            if (null != isStream) {
                BufferedInputStream is = new BufferedInputStream(isStream);
                byte[] buf = new byte[512];
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                try {
                    int len = 0;
                    while ((len = is.read(buf)) != -1) {
                        output.write(buf, 0, len);
                    }
                    // The whole body is buffered in memory, read 512 bytes at a time.
                    cachedBody = output.toByteArray();
                } catch (Exception e) {
                    // Bytes read before the failure are discarded, so callers get null rather than
                    // a truncated body; the error is logged only when NetworkConfig enables it.
                    cachedBody = null;
                    if (NetworkConfig.shouldUploadReadErrors()) {
                        logException(e);
                    }
                } finally {
                    // Closing the buffered wrapper also closes the underlying stream, so
                    // cachedBody is the lasting copy of the body.
                    AppStorageUtils.closeQuietly(is);
                }
            }
        }
        return cachedBody;
    }

    public
    @Nullable
    InputStream getBodyStream() {
        return rawResponse.getBodyInputStream();
    }

    public long getContentLength() {
        return rawResponse.getContentLength();
    }

    public
    @Nullable
    String getBodyString() {
        String bodyString = null;

        byte[] data = getBodyBytes();
        if (data != null) {
            try {
                // Uses the charset HttpCharsetUtil picks from the headers; if that charset is
                // unsupported, the platform default charset is used.
                bodyString = new String(data, HttpCharsetUtil.getCharsetOrUtf8(this.getHeaders()));
            } catch (UnsupportedEncodingException e) {
                bodyString = new String(data);
            }
        }
        return bodyString;
    }

    public int getStatusCode() {
        return rawResponse.getStatusCode();
    }

    public String getHeader(String key) {
        return rawResponse.getHeader(key);
    }

    public Map<String, List<String>> getHeaders() {
        return rawResponse.getHeaders();
    }

    public void setRawResponse(HttpStackResponse rawResponse2) {
        this.rawResponse = rawResponse2;
    }

    public final void logException(Exception exception) {
        String contentEncoding = getHeader("Content-Encoding");
        JSONObject responseObject = new JSONObject();
        // The report holds the Content-Encoding header, the message, the request url when a
        // request is set, and the stack trace; a JSONException drops the whole report.
        try {
            responseObject.put("encoding", contentEncoding);
            responseObject.put("message", exception.getMessage());
            if (request != null) {
                responseObject.put("requestUrl", request.getUrl());
            }
            StackTraceElement[] elements = exception.getStackTrace();
            if (elements.length > 0) {
                StringBuilder sb = new StringBuilder();
                int counter = 0;
                for (StackTraceElement element : elements) {
                    counter++;
                    sb.append(element.toString()).append("\n");

                    // The check comes after the append, so up to uploadExceptionMaxCount + 1
                    // frames are kept; with a maximum of 10, frames 1 through 11 are sent.
                    if (counter > NetworkConfig.uploadExceptionMaxCount)
                        break;

                }
                responseObject.put("exception", sb.toString());
            }
            PaasLogger.logFatal("network_sdk", responseObject.toString());
        } catch (JSONException e2) {
            //ignore
        }
    }
}
