package unnamed;

import androidx.annotation.Nullable;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * Wrap the HTTP response.
 */
public interface HttpStackResponse {

    /**
     * Get status code of the request.
     *
     * @return status code
     */
    public int getStatusCode();

    /**
     * Get headers of the response
     *
     * @return headers
     */
    public Map<String, List<String>> getHeaders();

    /**
     * Get a specified header.
     *
     * @param key the header's key
     * @return value of the specified header
     */
    @Nullable
    public String getHeader(String key);

    /**
     * Get content's length.
     *
     * @return content length
     */
    public long getContentLength();

    /**
     * Get the body's InputStream
     *
     * @return body's inputs stream
     */
    public InputStream getBodyInputStream();
}
