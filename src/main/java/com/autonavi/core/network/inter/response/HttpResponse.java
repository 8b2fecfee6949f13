package com.autonavi.core.network.inter.response;

import androidx.annotation.Nullable;

import com.autonavi.core.network.inter.dependence.INetResponse;
import com.autonavi.core.network.inter.request.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * A response of the network core over the transport's response: status, headers and body, and
 * the result that a subclass parses from the body (once, on first use).
 */
public abstract class HttpResponse<T> implements Closeable {
    private INetResponse impl;
    private HttpRequest request;
    private byte[] bodyData;
    private T result;
    private boolean parsed;

    /**
     * The result this kind of response makes of its body.
     */
    public abstract Object parseResult();

    public void setImpl(INetResponse impl) {
        this.impl = impl;
        this.bodyData = null;
        this.result = null;
        this.parsed = false;
    }

    public HttpRequest getRequest() {
        return request;
    }

    public void setRequest(HttpRequest request) {
        this.request = request;
    }

    public int getStatusCode() {
        return impl == null ? 0 : impl.getStatusCode();
    }

    public Map<String, List<String>> getHeaders() {
        return impl == null ? null : impl.getHeaders();
    }

    @Nullable
    public String getHeader(String name) {
        return impl == null ? null : impl.getHeader(name);
    }

    public long getContentLength() {
        return impl == null ? 0L : impl.getContentLength();
    }

    @Nullable
    public InputStream getBodyInputStream() {
        return impl == null ? null : impl.getBodyInputStream();
    }

    /**
     * The whole body; it is read from the body stream the first time and kept.
     */
    @Nullable
    public synchronized byte[] getResponseBodyData() {
        if (bodyData == null) {
            InputStream in = getBodyInputStream();
            if (in == null) {
                return null;
            }
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                bodyData = out.toByteArray();
            } catch (IOException e) {
                return null;
            } finally {
                try {
                    in.close();
                } catch (IOException ignore) {
                }
            }
        }
        return bodyData;
    }

    @Nullable
    public String getResponseBodyString() {
        byte[] data = getResponseBodyData();
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    @SuppressWarnings("unchecked")
    public synchronized T getResult() {
        if (!parsed) {
            result = (T) parseResult();
            parsed = true;
        }
        return result;
    }

    @Override
    public void close() throws IOException {
        InputStream in = getBodyInputStream();
        if (in != null) {
            in.close();
        }
    }
}
